/*
 * Supplies the two settings pages of a ViewPager2, with app settings first and user settings
 * second.
 */
package app.ui.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvevik.reveal.settings.app.AppSettingsFragment
import com.fenvevik.reveal.settings.user.UserSettingsFragment

class SettingsPagerAdapter(fm: FragmentActivity, private val bundle: Bundle) : FragmentStateAdapter(fm) {
    override fun getItemCount(): Int = MAX_PAGES

    override fun createFragment(position: Int): Fragment {
        // Position 1 gives user settings without arguments. Position 0 and any other value give
        // app settings, which receive the bundle passed to the adapter.
        return when(position){
            //User Settings
            1 -> {
                UserSettingsFragment()
            }
            //App Settings
            else -> {
                val appSettingFragment = AppSettingsFragment()
                appSettingFragment.arguments = bundle
                appSettingFragment
            }
        }
    }

    companion object {
        private const val MAX_PAGES = 2
    }
}
