/*
 * Supplies the main pager with one page per title: position 0 gives the general fragment, 1 the
 * hardware fragment, and any higher position the general fragment again. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed, and titles are read
 * straight from the array by position.
 */
package de.ixvotro.android.mydevice.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import de.ixvotro.android.mydevice.fragment.GeneralFragment
import de.ixvotro.android.mydevice.fragment.HardwareFragment

class MainViewPagerAdapter(
        fm: FragmentManager,
        private val pageTitles: Array<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = pageTitles.size

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> GeneralFragment()
        1 -> HardwareFragment()
        else -> GeneralFragment()
    }

    override fun getPageTitle(position: Int) = pageTitles[position]
}
