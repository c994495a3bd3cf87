package de.ixvotro.android.mydevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.ixvotro.android.mydevice.R;

/**
 * View Binding class generated for the layout resource {@code R.layout.fragment_general}.
 * @see androidx.viewbinding.ViewBinding
 */
public final class FragmentGeneralBinding implements ViewBinding {

  /** Root view of this binding. */
  private final ScrollView rootView;

  /** View: {@link TextView} */
  public final TextView tvBuild;

  /** View: {@link TextView} */
  public final TextView tvDevice;

  /** View: {@link TextView} */
  public final TextView tvKernel;

  /** View: {@link TextView} */
  public final TextView tvManufacturer;

  /** View: {@link TextView} */
  public final TextView tvModel;

  /** View: {@link TextView} */
  public final TextView tvSdkInt;

  /** View: {@link TextView} */
  public final TextView tvSecurityPatch;

  /** View: {@link TextView} */
  public final TextView tvSecurityPatchLabel;

  /** View: {@link TextView} */
  public final TextView tvVersion;

  /**
   * The constructor is reached only from bind, after every lookup has succeeded, so no public
   * field is ever null.
   */
  private FragmentGeneralBinding(
    @NonNull ScrollView rootView,
    @NonNull TextView tvBuild,
    @NonNull TextView tvDevice,
    @NonNull TextView tvKernel,
    @NonNull TextView tvManufacturer,
    @NonNull TextView tvModel,
    @NonNull TextView tvSdkInt,
    @NonNull TextView tvSecurityPatch,
    @NonNull TextView tvSecurityPatchLabel,
    @NonNull TextView tvVersion
  ) {
    this.rootView = rootView;
    this.tvBuild = tvBuild;
    this.tvDevice = tvDevice;
    this.tvKernel = tvKernel;
    this.tvManufacturer = tvManufacturer;
    this.tvModel = tvModel;
    this.tvSdkInt = tvSdkInt;
    this.tvSecurityPatch = tvSecurityPatch;
    this.tvSecurityPatchLabel = tvSecurityPatchLabel;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this binding.
   * @param inflater the LayoutInflater instance to use
   * @return a new FragmentGeneralBinding instance
   */
  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no LayoutParams until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance, optionally attaching it to the given parent.
   * @param inflater the LayoutInflater instance to use
   * @param parent the parent view to attach to
   * @param attachToParent whether to attach the child view to the parent
   * @return a new FragmentGeneralBinding instance
   */
  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the ScrollView root that
    // bind expects, not parent.
    View root = inflater.inflate(R.layout.fragment_general, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException, after the
      // layout has been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view hierarchy to this binding class.
   * @param rootView the root view of the layout
   * @return the binding instance
   */
  @NonNull
  public static FragmentGeneralBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    // The nine lookups run in field order, and only the first missing view is reported.
    // findViewById also matches rootView itself and searches all of its descendants.
    missingId: {
      id = R.id.tvBuild;
      TextView tvBuild = rootView.findViewById(id);
      if (tvBuild == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvKernel;
      TextView tvKernel = rootView.findViewById(id);
      if (tvKernel == null) {
        break missingId;
      }

      id = R.id.tvManufacturer;
      TextView tvManufacturer = rootView.findViewById(id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvSdkInt;
      TextView tvSdkInt = rootView.findViewById(id);
      if (tvSdkInt == null) {
        break missingId;
      }

      id = R.id.tvSecurityPatch;
      TextView tvSecurityPatch = rootView.findViewById(id);
      if (tvSecurityPatch == null) {
        break missingId;
      }

      id = R.id.tvSecurityPatchLabel;
      TextView tvSecurityPatchLabel = rootView.findViewById(id);
      if (tvSecurityPatchLabel == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Every child has been checked as non-null at this point. The ScrollView cast comes last, so
      // a wrong root type throws ClassCastException only when all ids resolve.
      return new FragmentGeneralBinding((ScrollView) rootView, tvBuild, tvDevice, tvKernel,
          tvManufacturer, tvModel, tvSdkInt, tvSecurityPatch, tvSecurityPatchLabel, tvVersion);
    }
    // id is the last id assigned before the break, which names the missing view. getResourceName
    // throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
