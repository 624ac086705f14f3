/*
 * Provides the two pages of the insulin overview pager, with a graph at position 0 and a
 * calculation page after it, along with their tab titles.
 */
package app.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.analytics.events.UiLabel
import com.fenvevik.reveal.fragments.InsulinCalculationFragment
import com.fenvevik.reveal.fragments.InsulinGraphFragment

class OverviewPagerAdapter(mFragmentManager: FragmentManager) : FragmentStatePagerAdapter(mFragmentManager) {
    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        // Positions other than 0 and 1 also produce the calculation page. create() is called each
        // time the pager needs a fragment for a page.
        return when (position) {
            0 -> InsulinGraphFragment.create()
            1 -> InsulinCalculationFragment.create()
            else -> InsulinCalculationFragment.create()
        }
    }

    /** The tab titles: the view modes the calculator's page changes are tracked under. */
    override fun getPageTitle(position: Int): CharSequence =
        (if (position == 0) UiLabel.LABEL_GRAPH else UiLabel.LABEL_LIST).labelName

    companion object
}
