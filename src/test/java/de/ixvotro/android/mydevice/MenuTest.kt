/*
 * Clicks the options menu items of a Robolectric-built MainActivity and checks what each one does.
 * The info item shows a dialog with version text, the share item starts a chooser carrying the
 * share text, and a toast appears when no app can take the share. The battery lines in the share
 * text come from the latest battery broadcast, so that test sends one and idles the looper before
 * clicking.
 */
package de.ixvotro.android.mydevice

import android.app.Dialog
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.widget.TextView
import de.ixvotro.android.mydevice.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun infoShowsVersionNameAndCode() {
        // Idling lets the dialog be shown before getLatestDialog reads it.
        shadowOf(activity).clickMenuItem(R.id.menuInfo)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.requireViewById<TextView>(android.R.id.message).text.toString()
        // Both values are checked as substrings of one message, so the wording around them may
        // vary.
        assertTrue(message, message.contains("Version: 1.2.0") && message.contains("Version code: 7"))
    }

    @Test
    fun shareSendsTheSpecificationWithLabelledBatteryStatus() {
        activity.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB))
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(activity).clickMenuItem(R.id.menuShare)

        // The menu action starts a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("My device specification", send.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // Each entry is a label, a newline and a value, followed by a blank line, and the heading
        // is followed by two blank lines. The kernel is only checked to start with Linux, since it
        // comes from the host.
        listOf(
            "My device specification\n\n\n",
            "Manufacturer\n${Build.MANUFACTURER}\n\n",
            "Model\n${Build.MODEL}\n\n",
            "Kernel\nLinux",
            "Display resolution\n",
            "Memory\n",
            "Battery level\n80 %\n\n",
            "Battery status\nCharging (USB)\n\n"
        ).forEach { assertTrue(it, text.contains(it)) }
        // A leftover %1$ would mean a format placeholder in the text was never filled in.
        assertFalse(text, text.contains("%1$"))
    }

    @Test
    fun shareWithNoAppShowsToastInsteadOfCrashing() {
        // Makes startActivity throw for an intent that no activity takes, as a device with no
        // sharing app would.
        shadowOf(activity.application).checkActivities(true)

        shadowOf(activity).clickMenuItem(R.id.menuShare)

        assertEquals("No app found to share with", ShadowToast.getTextOfLatestToast())
        // The failed share must not close the activity.
        assertFalse(activity.isFinishing)
    }
}
