/*
 * Hosts a tabbed screen of device information and builds a plain-text specification report for
 * sharing. onCreate wires the pager adapter to the tab layout and registers a receiver for battery
 * change broadcasts, which onDestroy unregisters. The share menu item assembles a report from
 * Build constants, Util helpers and the battery intent held in BatteryWatcher, then offers it
 * through a chooser. The info item shows the version name and code in a dialog.
 */
package de.ixvotro.android.mydevice.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.ixvotro.android.mydevice.BuildConfig
import de.ixvotro.android.mydevice.R
import de.ixvotro.android.mydevice.adapter.MainViewPagerAdapter
import de.ixvotro.android.mydevice.broadcastreceiver.PowerConnectionReceiver
import de.ixvotro.android.mydevice.databinding.ActivityMainBinding
import de.ixvotro.android.mydevice.format
import de.ixvotro.android.mydevice.util.BatteryWatcher
import de.ixvotro.android.mydevice.util.Util

class MainActivity : AppCompatActivity() {

    /**
     * Kept as a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private var powerConnectionReceiver: PowerConnectionReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; setContentView below attaches its root once the toolbar,
        // pager and tabs are set up.
        val binding = ActivityMainBinding.inflate(LayoutInflater.from(this))

        setSupportActionBar(binding.toolbar)

        // The size of the title array sets how many pages the adapter reports.
        binding.viewPager.adapter = MainViewPagerAdapter(
                supportFragmentManager,
                resources.getStringArray(R.array.main_page_titles))

        // The tabs take their labels from the adapter's getPageTitle and stay in step with pager
        // swipes.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        setContentView(binding.root)

        // Listen to power connection changes.
        powerConnectionReceiver = PowerConnectionReceiver()
        // ACTION_BATTERY_CHANGED is a sticky broadcast that can only be received by a receiver
        // registered in code, not one declared in the manifest.
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(powerConnectionReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver is not leaked after the activity
        // is gone.
        unregisterReceiver(powerConnectionReceiver)
        powerConnectionReceiver = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Both handled items return true to mark the selection as consumed; every other id is passed
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menuInfo -> {
            AlertDialog.Builder(this).run {
                setTitle(R.string.menu_info)
                // A blank line comes before the version name and another between it and the
                // version code, both read from BuildConfig.
                setMessage("\n${getString(R.string.version, BuildConfig.VERSION_NAME)}\n\n${getString(R.string.version_code, BuildConfig.VERSION_CODE)}")
                setPositiveButton(android.R.string.ok, null)
                show()
            }
            true
        }

        R.id.menuShare -> {
            // ACTION_SEND with a text/plain type lets any app that accepts text receive the
            // subject and report, not only mail apps.
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
                putExtra(Intent.EXTRA_TEXT, createSpecificationString())
                type = "text/plain"
            }
            // If starting the chooser throws, a short toast says no app is available instead of
            // the activity crashing.
            try {
                startActivity(Intent.createChooser(intent, null))
            } catch (e: Exception) {
                Toast.makeText(this@MainActivity, R.string.email_no_app, Toast.LENGTH_SHORT).show()
            }
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Each entry is a label line, a value line and a blank line, in the order general, hardware,
     * then battery, after the subject line. Inside apply, this is the StringBuilder, so the Util
     * calls need this@MainActivity as their Context, while getString still resolves to the
     * activity.
     */
    private fun createSpecificationString(): String {
        val metrics = resources.displayMetrics
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE)
                as? ActivityManager
        // If the service lookup or the cast fails, the report shows a memory class of 0.
        val memoryClass = activityManager?.memoryClass ?: 0

        return StringBuilder(getString(R.string.email_subject)).apply {
            append("\n\n\n")

            // General
            append(getString(R.string.general_manufacturer))
            append("\n")
            append(Build.MANUFACTURER)
            append("\n\n")

            append(getString(R.string.general_model))
            append("\n")
            append(Build.MODEL)
            append("\n\n")

            append(getString(R.string.general_device))
            append("\n")
            append(Build.DEVICE)
            append("\n\n")

            append(getString(R.string.general_android_version))
            append("\n")
            append(Build.VERSION.RELEASE)
            append("\n\n")

            append(getString(R.string.general_sdk_int))
            append("\n")
            append(Build.VERSION.SDK_INT)
            append("\n\n")

            // Only API 23 and above get the security patch entry; on older releases the entry,
            // label included, is left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                append(getString(R.string.general_security_patch))
                append("\n")
                append(Util.getSecurityPatchDate(this@MainActivity))
                append("\n\n")
            }

            append(getString(R.string.general_build))
            append("\n")
            append(Build.ID)
            append("\n\n")

            append(getString(R.string.general_kernel))
            append("\n")
            append(Util.readKernelVersion())
            append("\n\n")

            // Hardware
            append(getString(R.string.hardware_display_density))
            append("\n")
            append(Util.getDisplayResolution(this@MainActivity))
            append("\n\n")

            append(getString(R.string.hardware_display_size))
            append("\n")
            append(Util.getDisplaySize(this@MainActivity))
            append("\n\n")

            append(getString(R.string.hardware_display_multiplier))
            append("\n")
            // The multiplier is printed with one decimal, so 2.625 becomes "2.6", followed by
            // Util's density name in parentheses.
            append("${metrics.density.format(1)} (${Util.getDensityString(metrics, this@MainActivity)})")
            append("\n\n")

            append(getString(R.string.hardware_cpu_architecture))
            append("\n")
            append(Util.getSupportedAbis())
            append("\n\n")

            append(getString(R.string.hardware_cpu_frequency))
            append("\n")
            append(Util.getCpuFrequencies(this@MainActivity))
            append("\n\n")

            append(getString(R.string.hardware_memory))
            append("\n")
            append(Util.getMemory(this@MainActivity))
            append("\n\n")

            append(getString(R.string.hardware_memory_class))
            append("\n")
            append(memoryClass.toString())
            append("\n\n")

            append(getString(R.string.hardware_flash_storage))
            append("\n")
            append(Util.getInternalStorage(this@MainActivity))
            append("\n\n")

            append(getString(R.string.hardware_sd_storage))
            append("\n")
            append(Util.getExternalStorage(this@MainActivity))
            append("\n\n")

            // Battery
            BatteryWatcher.batteryIntent.value?.extras?.run {
                // It is read without a default, so a missing extra gives 0.
                val level = getInt(BatteryManager.EXTRA_LEVEL)

                append(getString(R.string.battery_level))
                append("\n")
                append(getString(R.string.int_percentage, level))
                append("\n\n")

                val status = getInt(BatteryManager.EXTRA_STATUS, -1)
                // A full battery counts as charging, so a device still plugged in at 100% shows as
                // charging.
                val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                // A USB plug is labelled slow and an AC plug fast; any other plug type, or a
                // missing extra (-1), gives the unknown rate.
                val isSlowCharging = getInt(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_USB
                val isFastCharging = getInt(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_AC
                val charging = if (isCharging) {
                    val rateString = when {
                        isSlowCharging -> getString(R.string.battery_charging_slow)
                        isFastCharging -> getString(R.string.battery_charging_fast)
                        else -> getString(R.string.unknown)
                    }
                    getString(R.string.battery_charging, rateString)
                } else {
                    getString(R.string.battery_discharging)
                }

                append(getString(R.string.battery_status))
                append("\n")
                append(charging)
                append("\n\n")

                append(getString(R.string.battery_voltage))
                append("\n")
                // The extra is in millivolts, so 4123 becomes 4.123 V; a missing extra shows
                // -0.001.
                append(getString(R.string.voltage, getInt(BatteryManager.EXTRA_VOLTAGE, -1) / 1000.0f))
                append("\n\n")

                // The extra is in tenths of a degree Celsius: 287 gives 28.7 °C, and the
                // Fahrenheit value below is 9*28.7/5+32 = 83.66.
                val temperature = getInt(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f

                append(getString(R.string.battery_temperature))
                append("\n")
                append(getString(R.string.celsius_fahrenheit, temperature, (9 * temperature / 5) + 32f))
                append("\n\n")

                // Any value not listed, including -1 for a missing extra, maps to unknown.
                val health = when (getInt(BatteryManager.EXTRA_HEALTH, -1)) {
                    BatteryManager.BATTERY_HEALTH_COLD -> getString(R.string.battery_health_cold)
                    BatteryManager.BATTERY_HEALTH_DEAD -> getString(R.string.battery_health_dead)
                    BatteryManager.BATTERY_HEALTH_GOOD -> getString(R.string.battery_health_good)
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> getString(R.string.battery_health_overheat)
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> getString(R.string.battery_health_over_voltage)
                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> getString(R.string.battery_health_unspecified_failure)
                    else -> getString(R.string.unknown)
                }

                append(getString(R.string.battery_health))
                append("\n")
                append(health)
                append("\n\n")
            }
        }.toString()
    }
}
