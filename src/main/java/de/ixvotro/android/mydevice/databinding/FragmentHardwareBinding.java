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
 * View Binding class generated for the layout resource {@code R.layout.fragment_hardware}.
 * @see androidx.viewbinding.ViewBinding
 */
public final class FragmentHardwareBinding implements ViewBinding {

  /** Root view of this binding. */
  private final ScrollView rootView;

  /** View: {@link TextView} */
  public final TextView tvBatteryHealth;

  /** View: {@link TextView} */
  public final TextView tvBatteryLevel;

  /** View: {@link TextView} */
  public final TextView tvBatteryStatus;

  /** View: {@link TextView} */
  public final TextView tvBatteryTemperature;

  /** View: {@link TextView} */
  public final TextView tvBatteryVoltage;

  /** View: {@link TextView} */
  public final TextView tvCpuArchitecture;

  /** View: {@link TextView} */
  public final TextView tvCpuFrequency;

  /** View: {@link TextView} */
  public final TextView tvDisplayDensity;

  /** View: {@link TextView} */
  public final TextView tvDisplayMultiplier;

  /** View: {@link TextView} */
  public final TextView tvDisplaySize;

  /** View: {@link TextView} */
  public final TextView tvExternalStorage;

  /** View: {@link TextView} */
  public final TextView tvInternalStorage;

  /** View: {@link TextView} */
  public final TextView tvMemory;

  /** View: {@link TextView} */
  public final TextView tvMemoryClass;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each public
   * field is non-null for the life of the binding.
   */
  private FragmentHardwareBinding(
    @NonNull ScrollView rootView,
    @NonNull TextView tvBatteryHealth,
    @NonNull TextView tvBatteryLevel,
    @NonNull TextView tvBatteryStatus,
    @NonNull TextView tvBatteryTemperature,
    @NonNull TextView tvBatteryVoltage,
    @NonNull TextView tvCpuArchitecture,
    @NonNull TextView tvCpuFrequency,
    @NonNull TextView tvDisplayDensity,
    @NonNull TextView tvDisplayMultiplier,
    @NonNull TextView tvDisplaySize,
    @NonNull TextView tvExternalStorage,
    @NonNull TextView tvInternalStorage,
    @NonNull TextView tvMemory,
    @NonNull TextView tvMemoryClass
  ) {
    this.rootView = rootView;
    this.tvBatteryHealth = tvBatteryHealth;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvBatteryTemperature = tvBatteryTemperature;
    this.tvBatteryVoltage = tvBatteryVoltage;
    this.tvCpuArchitecture = tvCpuArchitecture;
    this.tvCpuFrequency = tvCpuFrequency;
    this.tvDisplayDensity = tvDisplayDensity;
    this.tvDisplayMultiplier = tvDisplayMultiplier;
    this.tvDisplaySize = tvDisplaySize;
    this.tvExternalStorage = tvExternalStorage;
    this.tvInternalStorage = tvInternalStorage;
    this.tvMemory = tvMemory;
    this.tvMemoryClass = tvMemoryClass;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this binding.
   * @param inflater the LayoutInflater instance to use
   * @return a new FragmentHardwareBinding instance
   */
  @NonNull
  public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams, and whichever
    // container adds the view later decides its size.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance, optionally attaching it to the given parent.
   * @param inflater the LayoutInflater instance to use
   * @param parent the parent view to attach to
   * @param attachToParent whether to attach the child view to the parent
   * @return a new FragmentHardwareBinding instance
   */
  @NonNull
  public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated ScrollView instead of parent.
    // parent still decides which LayoutParams type the root gets.
    View root = inflater.inflate(R.layout.fragment_hardware, parent, false);
    if (attachToParent) {
      // The view is added only after inflation. This requires a non-null parent whenever
      // attachToParent is true, or addView throws NullPointerException.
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
  public static FragmentHardwareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    // The fourteen lookups run in declaration order, and the first null one leaves the block. A
    // layout missing several views reports only the earliest one in this order. For example, if
    // tvMemory and tvMemoryClass are both absent, only tvMemory is named.
    missingId: {
      id = R.id.tvBatteryHealth;
      TextView tvBatteryHealth = rootView.findViewById(id);
      if (tvBatteryHealth == null) {
        break missingId;
      }

      id = R.id.tvBatteryLevel;
      TextView tvBatteryLevel = rootView.findViewById(id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tvBatteryStatus;
      TextView tvBatteryStatus = rootView.findViewById(id);
      if (tvBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tvBatteryTemperature;
      TextView tvBatteryTemperature = rootView.findViewById(id);
      if (tvBatteryTemperature == null) {
        break missingId;
      }

      id = R.id.tvBatteryVoltage;
      TextView tvBatteryVoltage = rootView.findViewById(id);
      if (tvBatteryVoltage == null) {
        break missingId;
      }

      id = R.id.tvCpuArchitecture;
      TextView tvCpuArchitecture = rootView.findViewById(id);
      if (tvCpuArchitecture == null) {
        break missingId;
      }

      id = R.id.tvCpuFrequency;
      TextView tvCpuFrequency = rootView.findViewById(id);
      if (tvCpuFrequency == null) {
        break missingId;
      }

      id = R.id.tvDisplayDensity;
      TextView tvDisplayDensity = rootView.findViewById(id);
      if (tvDisplayDensity == null) {
        break missingId;
      }

      id = R.id.tvDisplayMultiplier;
      TextView tvDisplayMultiplier = rootView.findViewById(id);
      if (tvDisplayMultiplier == null) {
        break missingId;
      }

      id = R.id.tvDisplaySize;
      TextView tvDisplaySize = rootView.findViewById(id);
      if (tvDisplaySize == null) {
        break missingId;
      }

      id = R.id.tvExternalStorage;
      TextView tvExternalStorage = rootView.findViewById(id);
      if (tvExternalStorage == null) {
        break missingId;
      }

      id = R.id.tvInternalStorage;
      TextView tvInternalStorage = rootView.findViewById(id);
      if (tvInternalStorage == null) {
        break missingId;
      }

      id = R.id.tvMemory;
      TextView tvMemory = rootView.findViewById(id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tvMemoryClass;
      TextView tvMemoryClass = rootView.findViewById(id);
      if (tvMemoryClass == null) {
        break missingId;
      }

      // All fourteen children are non-null here, and the constructor argument order must match the
      // parameter order exactly. Every argument is a TextView, so swapped arguments still compile.
      // The ScrollView cast throws ClassCastException if the root has another type.
      return new FragmentHardwareBinding((ScrollView) rootView, tvBatteryHealth, tvBatteryLevel,
          tvBatteryStatus, tvBatteryTemperature, tvBatteryVoltage, tvCpuArchitecture,
          tvCpuFrequency, tvDisplayDensity, tvDisplayMultiplier, tvDisplaySize, tvExternalStorage,
          tvInternalStorage, tvMemory, tvMemoryClass);
    }
    // Because id is set before each lookup, it names the view whose lookup failed. The resource
    // name gives a readable id in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
