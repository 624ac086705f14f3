/*
 * Runs the bolus tutorial under Robolectric and checks its navigation: an overview pager of topic
 * cards inside a NavHostFragment. A card opens its content fragment and the toolbar back arrow
 * returns to the overview. The quick-use card opens the tour dialog, and paging to the last card
 * brings up the questions content. shown idles the main looper before reading the host's primary
 * navigation fragment, so every lookup sees the destination reached after pending navigation has
 * run. The last test checks that the overview's binding fields are the heading views in its
 * layout.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.content.HelpTopic;
import app.databinding.AbstractCollapsingListBinding;
import app.databinding.CardItemBinding;
import app.databinding.ViewPagerLayoutBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.OnboardingTourDialog;
import com.fenvevik.reveal.fragments.BolusTutorialContentFragment;
import com.fenvevik.reveal.fragments.BolusTutorialFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bolus tutorial: topic cards, a card's content and back, the quick-use tour, the questions at the end. */
@RunWith(RobolectricTestRunner.class)
public class BolusTutorialActivityTest {

    /**
     * Navigation commits its fragment transaction through the main looper; without idling first,
     * the previous destination would still be primary.
     */
    private static Fragment shown(NavHostFragment host) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aTopicCardOpensItsContentAndBackReturnsToTheCards() {
        BolusTutorialActivity screen = Robolectric.buildActivity(BolusTutorialActivity.class,
                BolusTutorialActivity.Launcher.createIntent(ApplicationProvider.getApplicationContext())).setup().get();
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.bolus_tutorial_host);
        // The pager belongs to the overview destination's view, so it is looked up there rather
        // than in the activity.
        ViewPager pager = shown(host).requireView().findViewById(R.id.viewPager);
        String title = screen.getString(HelpTopic.TERMINOLOGY.getTextTitle());
        View card = null;
        // The card is found by its shown title rather than by position; only pages the ViewPager
        // has already created are its children, and the terminology card is expected among them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            CardItemBinding page = DataBindingUtil.getBinding(pager.getChildAt(i));
            if (title.equals(page.titleText.getText().toString())) {
                card = pager.getChildAt(i);
            }
        }
        card.performClick();

        Fragment content = shown(host);
        assertTrue(content instanceof BolusTutorialContentFragment);
        AbstractCollapsingListBinding page = DataBindingUtil.getBinding(content.requireView());
        assertEquals(title, page.titleText.getText().toString());
        assertTrue(page.recyclerView.getAdapter().getItemCount() > 0);
        for (int i = 0; i < page.toolbar.getChildCount(); i++) {
            if (page.toolbar.getChildAt(i) instanceof ImageButton) {
                // Clicks each ImageButton in the toolbar; the navigation arrow is the one such
                // button expected there.
                page.toolbar.getChildAt(i).performClick(); // the back arrow
            }
        }
        // Back pops the content destination, so the overview fragment is primary again.
        assertTrue(shown(host) instanceof BolusTutorialFragment);
    }

    @Test
    public void theQuickUseCardOpensTheTourAndTheLastCardLeadsToTheQuestions() {
        BolusTutorialActivity screen = Robolectric.buildActivity(BolusTutorialActivity.class,
                BolusTutorialActivity.Launcher.createIntent(ApplicationProvider.getApplicationContext())).setup().get();
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.bolus_tutorial_host);
        Fragment overview = shown(host);
        ViewPager pager = overview.requireView().findViewById(R.id.viewPager);
        pager.getChildAt(0).performClick(); // the first card: quick use
        shadowOf(Looper.getMainLooper()).idle();
        // The tour is added to the overview's parent fragment manager, so it is the second
        // fragment there, after the overview destination itself.
        assertTrue(overview.getParentFragmentManager().getFragments().get(1) instanceof OnboardingTourDialog);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1); // each card's summary is written as it comes in
        // Reaching the last page leads on to the questions content, and 200 ms of idled looper
        // time lets that navigation run before the destination is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AbstractCollapsingListBinding page = DataBindingUtil.getBinding(shown(host).requireView());
        // The destination now shows the FAQs topic's title.
        assertEquals(screen.getString(HelpTopic.FAQs.getTextTitle()), page.titleText.getText().toString());
    }

    @Test
    public void theFirstTitleIsTheHeadingAndTheSecondTheSubHeading() {
        BolusTutorialActivity screen = Robolectric.buildActivity(BolusTutorialActivity.class,
                BolusTutorialActivity.Launcher.createIntent(ApplicationProvider.getApplicationContext())).setup().get();
        View overview = shown((NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.bolus_tutorial_host)).requireView();
        // The binding is recovered from the overview's root view; assertSame shows that firstTitle
        // is the stepHeading view and secondTitle is the stepSubHeading view.
        ViewPagerLayoutBinding binding = DataBindingUtil.getBinding(overview);
        assertSame(overview.findViewById(R.id.stepHeading), binding.firstTitle);
        assertSame(overview.findViewById(R.id.stepSubHeading), binding.secondTitle);
    }
}
