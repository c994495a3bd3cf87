/*
 * Checks under Robolectric that MainActivity starts with its toolbar title and two tabs. It also
 * checks that selecting the second tab moves the pager and resumes the Hardware fragment, and that
 * the General tab shows the Build values. Build fields are set through ShadowBuild before start(),
 * because the activity reads them while it is set up.
 */
package de.ixvotro.android.mydevice

import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.ixvotro.android.mydevice.activity.MainActivity
import de.ixvotro.android.mydevice.fragment.HardwareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun startsWithToolbarAndTabsAndSwitchesToHardware() {
        val activity = start()

        assertEquals("My Device", activity.requireViewById<Toolbar>(R.id.toolbar).title)
        val tabs = activity.requireViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("General", "Hardware"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        // Selecting a tab only posts the page change. Idling the main looper lets the pager switch
        // and lets the fragments move through their lifecycle.
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, activity.requireViewById<ViewPager>(R.id.viewPager).currentItem)
        // single fails if no fragment or more than one fragment is resumed, so this also checks
        // that only the page on screen is resumed.
        val resumed = activity.supportFragmentManager.fragments.single { it.isResumed }
        assertTrue(resumed is HardwareFragment)
    }

    @Test
    fun generalTabShowsBuildFacts() {
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setModel("Phone 9")
        ShadowBuild.setDevice("acme9")
        ShadowBuild.setVersionRelease("15")
        ShadowBuild.setId("AB1.2")
        // The patch date is given as year-month-day and must come back as the long form, March 5,
        // 2024.
        ShadowBuild.setVersionSecurityPatch("2024-03-05")

        val activity = start()

        assertEquals("Acme", activity.text(R.id.tvManufacturer))
        assertEquals("Phone 9", activity.text(R.id.tvModel))
        assertEquals("acme9", activity.text(R.id.tvDevice))
        assertEquals("15", activity.text(R.id.tvVersion))
        assertEquals(Build.VERSION.SDK_INT.toString(), activity.text(R.id.tvSdkInt))
        assertEquals("AB1.2", activity.text(R.id.tvBuild))
        assertEquals("March 5, 2024", activity.text(R.id.tvSecurityPatch))
        val label = activity.requireViewById<TextView>(R.id.tvSecurityPatchLabel)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Security patch", label.text.toString())

        // The kernel field is compared with the first output line of the real uname -a on the host
        // that runs the tests.
        val uname = ProcessBuilder("uname", "-a").start().inputStream.bufferedReader().readLine()
        assertEquals(uname, activity.text(R.id.tvKernel))
    }
}
