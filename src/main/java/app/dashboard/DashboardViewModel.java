/*
 * Drives a dashboard of up to four category slots built from a list of FieldType entries, and
 * exposes the visibility, alpha, colour, resource and click-listener values the view binds to. The
 * alpha and resource getters tie each slot to a fixed category: 1 to BG_TESTS, 2 to STEPS, 3 to
 * CARBS and 4 to ACTIVITY. Clicking a slot sets selectedIndex, toggles selectedCategory and
 * reports the choice to the DashboardListener. For the selected category, progress and goal come
 * from the GoalRepository and are combined into a percentage.
 */
package app.dashboard;

import app.content.FieldType;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.GoalRepository;

import java.util.List;

import stats.DailyStats;
import viewmodel.BaseViewModel;

public class DashboardViewModel extends BaseViewModel {
    private DashboardListener listener;
    private final Context context;
    private final List<FieldType> categories;
    private final GoalRepository settings;
    /**
     * 0 means no slot is selected and 1 to 4 name a slot; the value is not checked against the
     * list size, so categoryAt may map it to NONE.
     */
    private int selectedIndex;
    private FieldType selectedCategory;

    public DashboardViewModel(Context context, DashboardListener listener,
                              GoalRepository settings,
                              List<FieldType> categories,
                              int selectedIndex) {
        this.context = context;
        this.listener = listener;
        this.settings = settings;
        this.categories = categories;
        // With zero or one category the passed index is discarded; for example, one category with
        // index 3 gives selectedIndex 0.
        this.selectedIndex = categories.size() > 1 ? selectedIndex : 0;

        // A lone category is still selected: categoryAt(1) returns it while selectedIndex stays 0,
        // so hasSelection reports false. With three categories and index 2, the second entry is
        // selected; with an empty list, NONE is selected.
        selectedCategory = categoryAt(categories.size() == 1 ? 1 : this.selectedIndex);
    }

    // Slots are numbered from 1; anything outside the list maps to NONE.
    private FieldType categoryAt(int index) {
        // For example, with [STEPS, CARBS], index 2 gives CARBS, while index 0 or 3 gives NONE.
        return index > 0 && index <= categories.size()
                ? categories.get(index-1) : FieldType.NONE;
    }

    private int lockedVisibility(int index) {
        // A slot is shown when setup is complete or the slot holds a category; otherwise it is
        // INVISIBLE, which keeps its layout space.
        return settings.isSetupComplete() || categoryAt(index) != FieldType.NONE ? View.VISIBLE : View.INVISIBLE;
    }

    public static int percent(int value, int max) {
        // Divides as floats, then truncates toward zero: percent(7, 8) is 87 (87.5 cut down) and
        // percent(30, 20) is 150, since nothing caps the result. A max of 0 gives Infinity or NaN,
        // which the int cast turns into Integer.MAX_VALUE or 0.
        return (int)(((float)value / (float)max) * 100f);
    }

    private void handleSlotClick(int index, View view) {
        selectSlot(index);
    }

    private void selectSlot(int index) {
        // With no categories the click only reports onEmptyClick. Otherwise the slot is stored
        // before the toggle, so that a deselect inside toggleCategory can still reset
        // selectedIndex to 0.
        if (hasTests()) {
            selectedIndex = index;
            // Clicking the slot that is already selected clears the selection, and the listener
            // then receives NONE.
            toggleCategory(categoryAt(index));

            if (listener != null) {
                listener.onCategoryChosen(selectedCategory);
            }
        } else {
            listener.onEmptyClick();
        }
    }

    private void onCategoryClick(View view) {
        listener.onCategorySelected(selectedCategory);
    }

    public boolean hasSelection() {
        return selectedIndex != 0;
    }

    public float getEnabledAlpha() {
        return hasTests() ? 1.f : 0.25f;
    }

    public int getSelectionColor() {
        return ContextCompat.getColor(context, hasTests() ? R.color.lowColorA60 : R.color.lowColorFill);
    }

    public int getProgress(final FieldType selectedCategory) {
        // getPeriodData(1) is read before the switch, so the repository is queried even when the
        // category falls through to the default.
        final DailyStats data = settings.getPeriodData(1);
        switch (selectedCategory) {
            case BG_TESTS:
                return data.getBgTests().size();
            case STEPS:
                return data.getSteps();
            case CARBS:
                return data.getCarbs().size();
            case ACTIVITY:
                return data.getActivity();
        }

        // Any other category, NONE included, falls through to 80 here and to 100 in getGoal, so
        // getPercent gives 80 for NONE while the app is on.
        return 80;
    }

    public int getGoal(final FieldType selectedCategory) {
        switch (selectedCategory) {
            case BG_TESTS:
                return settings.getBgTestsGoal();
            case STEPS:
                return settings.getStepsGoal();
            case CARBS:
                return settings.getCarbsGoal();
            case ACTIVITY:
                return settings.getActivityGoal();
        }

        return 100;
    }

    public int getPercent(final FieldType selectedCategory) {
        // Returns 0 while the app is off. The null check matters because switching on a null enum
        // throws NullPointerException. For example, STEPS with 4500 steps against a goal of 6000
        // gives 75.
        if (settings.isAppOn() && selectedCategory != null && categories != null) {
            final int progress = getProgress(selectedCategory);
            final int goal = getGoal(selectedCategory);
            return percent(progress, goal);
        }
        return 0;
    }

    public boolean isSelectionValid() {
        // True only when two or three slots hold a category and the selected category is one of
        // the four tracked ones.
        return getCountVisibility() == View.VISIBLE && (selectedCategory == FieldType.BG_TESTS
                || selectedCategory == FieldType.STEPS
                || selectedCategory == FieldType.CARBS
                || selectedCategory == FieldType.ACTIVITY);
    }

    public boolean hasTests() {
        return categories.size() > 0;
    }

    public FieldType getDefaultCategory() {
        return FieldType.STEPS;
    }

    public int getCountVisibility() {
        int count = 0;
        for (int i=0; i < categories.size(); ++i)
            if (categories.get(i) != FieldType.NONE)
                ++count;
        // Counts the non-NONE entries: [STEPS, NONE, CARBS] gives 2 and therefore VISIBLE, while
        // 0, 1, or 4 or more give GONE.
        return count <= 1 || count >= 4 ? View.GONE : View.VISIBLE;
    }

    public int getSingleVisibility() {
        // GONE only when there is exactly one category; an empty list still shows it.
        return hasTests() && categories.size() == 1 ? View.GONE : View.VISIBLE;
    }

    public int getStepsVisibility() {
        return selectedCategory == FieldType.STEPS ? View.VISIBLE : View.GONE;
    }

    public int getActivityVisibility() {
        return selectedCategory == FieldType.ACTIVITY ? View.VISIBLE : View.GONE;
    }

    public int getCarbsVisibility() {
        return selectedCategory == FieldType.CARBS ? View.VISIBLE : View.GONE;
    }

    public int getBgTestsVisibility() {
        return selectedCategory == FieldType.BG_TESTS ? View.VISIBLE : View.GONE;
    }

    public float getStepsAlpha() {
        // With nothing selected (0), every slot stays fully opaque; otherwise only the selected
        // slot, here 2, keeps 1.0 and the others dim to 0.25.
        return selectedIndex == 0 || selectedIndex == 2 ? 1.0f : 0.25f;
    }

    public float getActivityAlpha() {
        return selectedIndex == 0 || selectedIndex == 4 ? 1.0f : 0.25f;
    }

    public float getCarbsAlpha() {
        return selectedIndex == 0 || selectedIndex == 3 ? 1.0f : 0.25f;
    }

    public float getBgTestsAlpha() {
        return selectedIndex == 0 || selectedIndex == 1 ? 1.0f : 0.25f;
    }

    public int getStepsResId() {
        // Uses the resource of whatever category sits in slot 2, falling back to STEPS when that
        // slot is empty.
        return (categoryAt(2) != FieldType.NONE ? categoryAt(2) : FieldType.STEPS).getResId();
    }

    public int getActivityResId() {
        return (categoryAt(4) != FieldType.NONE ? categoryAt(4) : FieldType.ACTIVITY).getResId();
    }

    public int getCarbsResId() {
        return (categoryAt(3) != FieldType.NONE ? categoryAt(3) : FieldType.CARBS).getResId();
    }

    public int getBgTestsResId() {
        return (categoryAt(1) != FieldType.NONE ? categoryAt(1) : FieldType.BG_TESTS).getResId();
    }

    public int getSlot1Visibility() {
        return lockedVisibility(1);
    }

    public int getSlot2Visibility() {
        return lockedVisibility(2);
    }

    public int getSlot3Visibility() {
        return lockedVisibility(3);
    }

    public int getSlot4Visibility() {
        return lockedVisibility(4);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public FieldType getActivityCategory() {
        return FieldType.ACTIVITY;
    }

    public void toggleCategory(FieldType category) {
        // Categories are compared by resource id, so picking the current one again clears both
        // selectedCategory and selectedIndex; notifyChange runs in either branch.
        if (selectedCategory.getResId() != category.getResId())
            selectedCategory = category;
        else {
            selectedCategory = FieldType.NONE;
            selectedIndex = 0;
        }

        notifyChange();
    }

    public View.OnClickListener getEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reacts only while the list is empty; once categories exist, clicks here do
                // nothing.
                if (!hasTests()) {
                    listener.onEmptyClick();
                }
            }
        };
    }

    public View.OnClickListener getCategoryClickListener() {
        return this::onCategoryClick;
    }

    public View.OnClickListener createClickListener(int numIndex) {
        // The slot number is captured in the lambda, and the clicked view is not used.
        return view -> handleSlotClick(numIndex, view);
    }

    public View.OnClickListener getSlot1ClickListener() {
        return createClickListener(1);
    }

    public View.OnClickListener getSlot2ClickListener() {
        return createClickListener(2);
    }

    public View.OnClickListener getSlot3ClickListener() {
        return createClickListener(3);
    }

    public View.OnClickListener getSlot4ClickListener() {
        return createClickListener(4);
    }

}
