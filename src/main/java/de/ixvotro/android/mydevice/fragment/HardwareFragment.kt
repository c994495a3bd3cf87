/*
 * Shows display, CPU, memory, storage and battery details for the device. onCreateView fills the
 * fixed values once through Util, then registers an observer on BatteryWatcher.batteryIntent, tied
 * to viewLifecycleOwner. onViewCreated later calls BatteryWatcher.getBatteryInformation, so the
 * observer is already in place when that call runs. Each intent the observer receives has its
 * extras decoded into the battery text views. The extras cover level, charging state, voltage,
 * temperature and health.
 */
package de.ixvotro.android.mydevice.fragment

import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.ixvotro.android.mydevice.R
import de.ixvotro.android.mydevice.databinding.FragmentHardwareBinding
import de.ixvotro.android.mydevice.format
import de.ixvotro.android.mydevice.util.BatteryWatcher
import de.ixvotro.android.mydevice.util.Util

class HardwareFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHardwareBinding.inflate(inflater)

        val displayMetrics = resources.displayMetrics
        binding.tvDisplayDensity.text = Util.getDisplayResolution(activity!!)
        binding.tvDisplaySize.text = Util.getDisplaySize(activity!!)
        // Shows the raw density scale factor through the format extension with an argument of 1.
        // Util's density string for these metrics follows in parentheses.
        binding.tvDisplayMultiplier.text =
            "${displayMetrics.density.format(1)} (${Util.getDensityString(
                displayMetrics,
                context!!
            )})"

        binding.tvCpuArchitecture.text = Util.getSupportedAbis()
        binding.tvCpuFrequency.text = Util.getCpuFrequencies(context!!)

        binding.tvMemory.text = Util.getMemory(context!!)
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // memoryClass is the per-app heap limit in megabytes. If the service lookup yields no
        // ActivityManager, the as? cast gives null and the text shows 0.
        binding.tvMemoryClass.text = (activityManager?.memoryClass ?: 0).toString()

        binding.tvInternalStorage.text = Util.getInternalStorage(context!!)
        binding.tvExternalStorage.text = Util.getExternalStorage(context!!)

        bindBatteryInfo(binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after bindBatteryInfo has attached its observer in onCreateView.
        BatteryWatcher.getBatteryInformation(context!!)
    }

    private fun bindBatteryInfo(binding: FragmentHardwareBinding) {
        // Because the observer is bound to viewLifecycleOwner, it stops receiving updates once the
        // view is destroyed, so this binding is not written after that. Null intents and intents
        // without extras are skipped.
        BatteryWatcher.batteryIntent.observe(viewLifecycleOwner, Observer { intent ->
            if (intent != null) {
                val batteryInfo = intent.extras ?: return@Observer

                // EXTRA_LEVEL is read with no default, so a missing value shows as 0. The level is
                // shown as a percentage as-is, without scaling by EXTRA_SCALE.
                val level = batteryInfo.getInt(BatteryManager.EXTRA_LEVEL)
                binding.tvBatteryLevel.text = getString(R.string.int_percentage, level)

                val status = batteryInfo.getInt(
                    BatteryManager.EXTRA_STATUS,
                    -1
                )
                // A full battery counts as charging, so a plugged-in full battery still gets the
                // charging text.
                val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL

                val chargePlug =
                    batteryInfo.getInt(BatteryManager.EXTRA_PLUGGED, -1)
                // The plug type picks the speed label: USB is slow and AC is fast. Any other
                // value, including the -1 default, falls through to unknown.
                val chargeSlow = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
                val chargeFast = chargePlug == BatteryManager.BATTERY_PLUGGED_AC

                binding.tvBatteryStatus.text =
                    if (isCharging) getString(
                        R.string.battery_charging,
                        when {
                            chargeSlow -> getString(R.string.battery_charging_slow)
                            chargeFast -> getString(R.string.battery_charging_fast)
                            else -> getString(R.string.unknown)
                        }
                    ) else getString(R.string.battery_discharging)

                // EXTRA_VOLTAGE is in millivolts and is divided by 1000f to give volts: 4200
                // becomes 4.2. A missing value gives -0.001.
                binding.tvBatteryVoltage.text =
                    getString(
                        R.string.voltage,
                        batteryInfo.getInt(BatteryManager.EXTRA_VOLTAGE, -1) / 1000f
                    )

                // The temperature arrives in tenths of a degree Celsius. For example, 315 becomes
                // 31.5 °C, and 31.5 * 9 / 5 + 32 gives 88.7 °F.
                val temp = batteryInfo.getInt(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f
                binding.tvBatteryTemperature.text =
                    getString(
                        R.string.celsius_fahrenheit,
                        temp,
                        (temp * 9 / 5) + 32
                    )

                // Any health code not listed, including the -1 default, maps to unknown.
                binding.tvBatteryHealth.text = when (batteryInfo.getInt(
                    BatteryManager.EXTRA_HEALTH,
                    -1
                )) {
                    BatteryManager.BATTERY_HEALTH_COLD -> getString(R.string.battery_health_cold)
                    BatteryManager.BATTERY_HEALTH_DEAD -> getString(R.string.battery_health_dead)
                    BatteryManager.BATTERY_HEALTH_GOOD -> getString(R.string.battery_health_good)
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> getString(R.string.battery_health_overheat)
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> getString(R.string.battery_health_over_voltage)
                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> getString(R.string.battery_health_unspecified_failure)
                    else -> getString(R.string.unknown)
                }
            }
        })
    }
}
