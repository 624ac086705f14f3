/*
 * Pages through one AverageReadingsFragment per SummaryPeriod constant, in enum order, and gives
 * each page the same string argument from the constructor.
 */
package app.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvevik.reveal.fragments.AverageReadingsFragment;
import com.fenvevik.reveal.services.ReadingSummaryService;

public class ModePagerAdapter extends FragmentStateAdapter {

    private String argument;

    public ModePagerAdapter(FragmentActivity manager, String argument) {
        super(manager);
        this.argument = argument;
    }

    @Override
    public int getItemCount() {
        // The page count equals the number of SummaryPeriod constants, so adding a constant adds a
        // page.
        return ReadingSummaryService.SummaryPeriod.values().length;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return AverageReadingsFragment.newInstance(
                ReadingSummaryService.SummaryPeriod.values()[position], this.argument);
    }
}
