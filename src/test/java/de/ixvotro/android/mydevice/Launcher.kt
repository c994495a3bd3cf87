/*
 * Starts MainActivity under Robolectric and prints its toolbar title, then each tab's name and the
 * texts that tab shows. It is a way to view the app's screens from the console and asserts
 * nothing.
 */
package de.ixvotro.android.mydevice

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.ixvotro.android.mydevice.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app in its host, Robolectric, and prints what the screen shows (see README):
 * mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Toolbar: ${activity.requireViewById<Toolbar>(R.id.toolbar).title}")
        val tabs = activity.requireViewById<TabLayout>(R.id.tabLayout)
        val pager = activity.requireViewById<ViewPager>(R.id.viewPager)
        // Each tab is selected and the main looper idled, so its page is built and filled before
        // its texts are read from the pager child with the same index.
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            println("== Tab: ${tabs.getTabAt(i)!!.text}")
            texts(pager.getChildAt(i)).forEach { println(it) }
        }
    }

    /**
     * Walks the view tree depth-first in child order and collects the text of each TextView. A
     * view that is not visible is skipped together with all of its children.
     */
    private fun texts(view: View): List<CharSequence> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
