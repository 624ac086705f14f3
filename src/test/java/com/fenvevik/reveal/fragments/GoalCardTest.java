/*
 * Syncs two readings, checks that the home card's test-goal row starts empty, then taps the card's
 * goal prompt and accepts it. It opens the settings screen from the intent that the prompt starts,
 * types a goal of 4 and commits it, then checks that the goal is stored in the provider. After
 * resuming the Summary, which was paused by hand, it checks that the row has one slot per test and
 * that today's two readings fill two of them.
 */
package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import app.content.FieldType;
import app.databinding.ScreenBinding;
import app.databinding.SettingsScreenBinding;
import app.provider.contract.UserGoalSettingsContract;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.dialogs.SettingsPromptDialog;
import com.fenvevik.reveal.settings.SettingsActivity;
import com.fenvevik.reveal.settings.app.AppSettingsFragment;

import com.fenvevik.reveal.services.PortalTestSupport;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Goals: the tracker card on the home timeline prompts for goals and shows one once set. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class GoalCardTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void aTestsGoalSetFromTheCardsPromptIsStoredAndDrawnOnTheCard() throws Exception {
        SummaryActivity summary = new SummaryScreens().reading(120, 1).reading(250, 2).sync().open();
        // firstRow is searched within the main container only, so a row of the same id elsewhere
        // on the screen is not picked up.
        ViewGroup row = summary.findViewById(R.id.main_fragment_container).findViewById(R.id.firstRow);
        assertEquals(0, row.getChildCount());

        // The walk goes up the parents to the first view with a data binding, the card's root,
        // whose binding exposes the prompt label.
        View card = row;
        while (DataBindingUtil.getBinding(card) == null) card = (View) card.getParent();
        ((ScreenBinding) DataBindingUtil.getBinding(card)).labelFive.performClick();
        SummaryScreens.settle();
        // The prompt is found by its tag, and its primary text accepts it and starts the settings
        // screen.
        SettingsPromptDialog prompt = (SettingsPromptDialog) summary.getSupportFragmentManager().findFragmentByTag(SettingsPromptDialog.TAG);
        prompt.requireView().findViewById(R.id.primaryText).performClick();
        Intent next = shadowOf(summary).getNextStartedActivity();
        // The Summary is paused by hand here and resumed after the goal is saved, so that its
        // resume code runs with the new goal.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(summary);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        SummaryScreens.settle();
        AppSettingsFragment appSettings = null;
        // The settings screen may hold several fragments, so the app settings page is picked out
        // by type.
        for (Fragment page : settings.getSupportFragmentManager().getFragments()) {
            if (page instanceof AppSettingsFragment) appSettings = (AppSettingsFragment) page;
        }
        assertNotNull("the goal settings page shows", appSettings);
        SettingsScreenBinding fields = DataBindingUtil.getBinding(appSettings.requireView());
        fields.secondInput.setText("4");
        // The focus-change listener is fired with hasFocus false, as when the user leaves the
        // field, which is when the typed value is taken.
        fields.secondInput.getOnFocusChangeListener().onFocusChange(fields.secondInput, false);
        SummaryScreens.settle();
        settings.finish();

        // Goals are stored by date, so sorting on dateRecorded descending reads the newest test
        // goal first.
        try (Cursor goal = summary.getContentResolver().query(UserGoalSettingsContract.CONTENT_URI, new String[]{"value"},
                "type = ?", new String[]{String.valueOf(FieldType.BG_TESTS.getValue())}, "dateRecorded DESC")) {
            goal.moveToFirst();
            assertEquals(4, goal.getInt(0));
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(summary);
        SummaryScreens.settle();
        // One slot per test of the goal, today's two tests filled.
        assertEquals(4, row.getChildCount());
        int filled = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            // A slot counts as filled when the ImageView that is its first child has a drawable.
            // The two readings synced today give 2.
            if (((ImageView) ((ViewGroup) row.getChildAt(i)).getChildAt(0)).getDrawable() != null) filled++;
        }
        assertEquals(2, filled);
    }
}
