/*
 * Drives MainActivity under Robolectric on a fixed 360 × 640 dp xhdpi screen and checks the text
 * views of the Hardware tab. Display, CPU, memory and storage values are read when an activity is
 * set up, so a test that changes the emulated storage builds its own activity after making that
 * change. Battery fields instead follow ACTION_BATTERY_CHANGED broadcasts. send delivers each
 * intent and runs the main looper, so the posted state reaches the views before the assertions
 * read them.
 */
package de.ixvotro.android.mydevice

import android.app.ActivityManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import de.ixvotro.android.mydevice.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * The qualifiers fix the density at xhdpi (factor 2.0, 320 dpi). So 360 × 640 dp is 720 × 1280 px,
 * and the diagonal is sqrt(2.25² + 4.0²) ≈ 4.59 inch, shown as 4.6 inch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HardwareTabTest {

    /**
     * JUnit makes a new instance of the class for each test, so every test gets its own freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /**
     * Builds a battery intent that holds only the given Int extras, so a test can leave out any
     * extra.
     */
    private fun battery(vararg extras: Pair<String, Int>) = Intent(Intent.ACTION_BATTERY_CHANGED).apply {
        extras.forEach { (name, value) -> putExtra(name, value) }
    }

    /**
     * sendBroadcast only queues the delivery. Idling the main looper runs the receiver and the
     * delivery of the posted value; without it the views would still show the previous state.
     */
    private fun send(intent: Intent) {
        activity.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun batteryTexts() = listOf(
        R.id.tvBatteryLevel, R.id.tvBatteryStatus, R.id.tvBatteryVoltage,
        R.id.tvBatteryTemperature, R.id.tvBatteryHealth
    ).map(::text)

    @Test
    fun fillsEveryHardwareField() {
        assertEquals("720 x 1280", text(R.id.tvDisplayDensity))
        assertEquals("4.6 inch", text(R.id.tvDisplaySize))
        assertEquals("2.0 (xhdpi)", text(R.id.tvDisplayMultiplier))
        assertEquals(Build.SUPPORTED_ABIS.joinToString("\n"), text(R.id.tvCpuArchitecture))
        // This path is checked on the host that runs the tests, so the expected text depends on
        // that machine. It is either one "count × frequency GHz" line per group or "Unknown".
        if (File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").exists()) {
            assertTrue(text(R.id.tvCpuFrequency).matches(Regex("(\\d+ × \\d+\\.\\d GHz\\n?)+")))
        } else {
            assertEquals("Unknown", text(R.id.tvCpuFrequency))
        }
        assertTrue(text(R.id.tvMemory).matches(Regex("\\d+\\.\\d\\d [GM]B")))
        val memoryClass = activity.getSystemService(ActivityManager::class.java)!!.memoryClass
        assertEquals(memoryClass.toString(), text(R.id.tvMemoryClass))
        assertTrue(text(R.id.tvInternalStorage).matches(Regex("\\d+\\.\\d\\d [GM]B")))
        // No removable storage is emulated in this test, so the external field shows its
        // placeholder.
        assertEquals("Not available", text(R.id.tvExternalStorage))
    }

    @Test
    fun mountedRemovableStorageShowsItsOwnSize() {
        // Each shadow block is 4096 bytes, so 512 × 1024 = 524288 blocks make 2147483648 bytes,
        // which is 2 GiB and is shown as 2.00 GB. The free and available counts are zero and do
        // not change the shown size.
        val card = Environment.getExternalStorageDirectory()
        ShadowEnvironment.setExternalStorageRemovable(card, true)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(card, 512 * 1024, 0, 0)
        // A second activity is needed because the field's activity already read storage before
        // these shadows were set.
        val mounted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("2.00 GB", mounted.requireViewById<TextView>(R.id.tvExternalStorage).text.toString())
    }

    @Test
    fun batteryBroadcastsUpdateTheOpenTab() {
        // Voltage arrives in millivolts and temperature in tenths of a degree. So 4200 becomes
        // 4.200 V, and 315 becomes 31.5 °C, which is 31.5 × 9/5 + 32 = 88.7 °F.
        send(battery(
            BatteryManager.EXTRA_LEVEL to 80,
            BatteryManager.EXTRA_STATUS to BatteryManager.BATTERY_STATUS_CHARGING,
            BatteryManager.EXTRA_PLUGGED to BatteryManager.BATTERY_PLUGGED_USB,
            BatteryManager.EXTRA_VOLTAGE to 4200,
            BatteryManager.EXTRA_TEMPERATURE to 315,
            BatteryManager.EXTRA_HEALTH to BatteryManager.BATTERY_HEALTH_GOOD
        ))
        assertEquals(listOf("80 %", "Charging (USB)", "4.200 V", "31.5 °C / 88.7 °F", "Good"), batteryTexts())

        // The second broadcast must replace every field. The plug suffix goes away when the status
        // is discharging and plugged is 0, and 250 gives 25.0 °C and 77.0 °F.
        send(battery(
            BatteryManager.EXTRA_LEVEL to 50,
            BatteryManager.EXTRA_STATUS to BatteryManager.BATTERY_STATUS_DISCHARGING,
            BatteryManager.EXTRA_PLUGGED to 0,
            BatteryManager.EXTRA_VOLTAGE to 3900,
            BatteryManager.EXTRA_TEMPERATURE to 250,
            BatteryManager.EXTRA_HEALTH to BatteryManager.BATTERY_HEALTH_OVERHEAT
        ))
        assertEquals(listOf("50 %", "Discharging", "3.900 V", "25.0 °C / 77.0 °F", "Overheat"), batteryTexts())
    }

    @Test
    fun chargingStatusFollowsStatusAndPlug() {
        // The suffix names only the AC and USB plugs, and wireless maps to Unknown. A FULL status
        // with a plug is still reported as Charging.
        val charging = BatteryManager.EXTRA_STATUS to BatteryManager.BATTERY_STATUS_CHARGING
        send(battery(charging, BatteryManager.EXTRA_PLUGGED to BatteryManager.BATTERY_PLUGGED_AC))
        assertEquals("Charging (AC)", text(R.id.tvBatteryStatus))
        send(battery(charging, BatteryManager.EXTRA_PLUGGED to BatteryManager.BATTERY_PLUGGED_WIRELESS))
        assertEquals("Charging (Unknown)", text(R.id.tvBatteryStatus))
        send(battery(
            BatteryManager.EXTRA_STATUS to BatteryManager.BATTERY_STATUS_FULL,
            BatteryManager.EXTRA_PLUGGED to BatteryManager.BATTERY_PLUGGED_USB
        ))
        assertEquals("Charging (USB)", text(R.id.tvBatteryStatus))
    }

    @Test
    fun unlistedHealthIsUnknownAndAnIntentWithoutExtrasChangesNothing() {
        // 99 is not one of the BatteryManager health constants, so the health text falls back to
        // Unknown.
        send(battery(BatteryManager.EXTRA_LEVEL to 30, BatteryManager.EXTRA_HEALTH to 99))
        assertEquals("Unknown", text(R.id.tvBatteryHealth))
        val before = batteryTexts()

        // An intent with no extras must leave the values shown before in place, not overwrite
        // them.
        send(Intent(Intent.ACTION_BATTERY_CHANGED))
        assertEquals(before, batteryTexts())
    }
}
