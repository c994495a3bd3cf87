package de.ixvotro.android.mydevice;

/**
 * Automatically generated file - do not edit.
 * Contains build-time constants such as DEBUG, VERSION_NAME, and VERSION_CODE.
 */
public final class BuildConfig {

    /** Compilation mode flag. */
    public static final boolean DEBUG = false;

    /** Application identifier (package name). */
    public static final String APPLICATION_ID = "de.ixvotro.android.mydevice";

    /** Current build type (e.g. "debug" or "release"). */
    public static final String BUILD_TYPE = "release";

    /** Human-readable version name. */
    public static final String VERSION_NAME = "1.2.0";

    /** Machine-readable version code. */
    public static final int VERSION_CODE = 7;
}
