/*
 * Supplies one page fragment per entry of categories to a ViewPager2, so the page count and each
 * position both index that list. createFragment first asks the activity's fragment manager for a
 * fragment already tagged for this pager and position, and creates one only if none is found.
 * ACTIVITY, CARBS and STEPS each get their own fragment type, and every other category gets
 * BgTestFragment. Every new fragment receives the same historyConfig.
 */
package app.goals.history;

import app.content.FieldType;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.goals.history.steps.GoalStepsFragment;
import com.fenvevik.reveal.goals.history.carblogs.CarBlogsFragment;
import com.fenvevik.reveal.goals.history.activities.GoalHistoryPageFragment;
import com.fenvevik.reveal.goals.history.bgtest.BgTestFragment;

import java.util.List;

public class HistoryPagerAdapter extends FragmentStateAdapter {
    private FragmentActivity fragmentManager;
    private final List<FieldType> categories;
    private final HistoryActions historyConfig;

    public HistoryPagerAdapter(FragmentActivity fm, List<FieldType> categories, HistoryActions historyConfig) {
        super(fm);

        this.fragmentManager = fm;
        this.categories = categories;
        this.historyConfig = historyConfig;
    }

    /**
     * Builds tags of the form android:switcher:<viewId>:<position>, where the first number is the
     * goal_history_pages view id.
     */
    private String makeFragmentTag(int currentItemId, int id) {
        return "android:switcher:" + currentItemId + ":" + id;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        FieldType category = categories.get(position);
        // The lookup is by position, so a fragment already registered under that tag is returned
        // instead of a new one.
        Fragment newFragment = fragmentManager.getSupportFragmentManager().findFragmentByTag(makeFragmentTag(R.id.goal_history_pages, position));

        if (newFragment == null) {
            switch (category) {
                case ACTIVITY:
                    newFragment = GoalHistoryPageFragment.newInstance(historyConfig);
                    break;
                case CARBS:
                    newFragment = CarBlogsFragment.newInstance(historyConfig);
                    break;
                case STEPS:
                    newFragment = GoalStepsFragment.newInstance(historyConfig);
                    break;
                default:
                    newFragment = BgTestFragment.newInstance(historyConfig);
            }
        }

        return newFragment;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
