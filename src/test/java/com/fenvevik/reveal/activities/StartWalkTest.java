/*
 * Walks a new user through the app by touch on a 360 by 740 dp screen. The walk runs from the
 * splash through country choice, consent, the sign-up form with its date picker and details
 * dialog, and pairing skipped twice around the terms notice. It ends with the Summary's tour,
 * every tab and the add menu. touch scrolls a view into sight and asserts it has a size and a
 * centre inside the window. It then dispatches a down and an up there through the root view and
 * idles, so a control that is 0 px or off the screen fails with its resource name. next and
 * started assert which activity an intent names and build it, chaining one screen to the next.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.databinding.FormScreenBinding;
import app.databinding.HomeBinding;
import app.databinding.SplashPagerBinding;

import com.fenvevik.reveal.fragments.AnalysisFragment;
import com.fenvevik.reveal.fragments.OverviewFragment;
import com.fenvevik.reveal.fragments.RecurringPatternsFragment;
import com.fenvevik.reveal.fragments.TabbedReadingsFragment;
import com.fenvevik.reveal.views.CustomTabLayout;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: each control the walk takes is
 * laid out (not 0 px), on the screen, and a touch at its centre reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** A finger on the view's centre, as the window gets it; scrolled into sight first, as a user would. */
    private static void touch(View view) {
        // Asks the parents to bring the view's whole bounds into sight at once (immediate is true)
        // before its position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        int[] at = new int[2];
        // Window coordinates are the ones the root view receives events in, so the point below is
        // what the dispatch uses.
        view.getLocationInWindow(at);
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // A 100 by 48 px view at (20, 300) is touched at (70, 324).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The centre must fall within the root's width and height, which is the window the events
        // go to.
        assertTrue(name + " is off the screen", x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0);
        long now = SystemClock.uptimeMillis();
        // Both events share the down time; the up comes 50 ms later, so the pair is a tap, not a
        // long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click handlers and whatever they post before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        return started(shadowOf(from).getNextStartedActivity(), expected);
    }

    private static <T extends Activity> T started(Intent intent, Class<T> expected) {
        // A null intent compares as null, so a missing start fails as a mismatch rather than a
        // NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The dialog a fragment of this tag shows, once shown. */
    private static android.app.Dialog dialog(AppCompatActivity activity, String tag) {
        // Idles first: showing a DialogFragment is a fragment transaction that commits on the main
        // looper, and until then the tag finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void aNewUserTouchesTheirWayThroughSignUpToEachSummaryTabAndAddingAReading() throws Exception {
        ScreenSupport.noCustomTabsService();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CountrySelectionActivity countries = started(SplashActivityTest.route(splash), CountrySelectionActivity.class);
        // Touches the first country in the list, then the logo image; the consent screen must be
        // what starts after that.
        touch(((ViewGroup) countries.findViewById(R.id.content_layout)).getChildAt(0));
        touch(countries.findViewById(R.id.logo_image));
        ConsentPersonalActivity consent = next(countries, ConsentPersonalActivity.class);
        touch(consent.findViewById(R.id.titleView));

        LandingActivity signUp = next(consent, LandingActivity.class);
        // The typed texts and field ids pair up by index; each field must gain focus from its
        // touch before its text is set.
        String[] typed = {"ola@example.com", "ola@example.com", "Secret123!", "Secret123!"};
        int[] fields = {R.id.phoneInput, R.id.passwordInput, R.id.zipInput, R.id.firstNameInput};
        for (int i = 0; i < fields.length; i++) {
            touch(signUp.findViewById(fields[i]));
            assertTrue(signUp.findViewById(fields[i]).hasFocus());
            ((TextView) signUp.findViewById(fields[i])).setText(typed[i]);
        }
        touch(signUp.findViewById(R.id.lastNameInput)); // the date of birth: a picker
        AlertDialog picker = (AlertDialog) dialog(signUp, "datePicker");
        ((DatePicker) picker.findViewById(R.id.alert_date_picker)).updateDate(1990, 4, 6);
        touch(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Pressing OK fills the field with the chosen date's text.
        assertFalse(((TextView) signUp.findViewById(R.id.lastNameInput)).getText().toString().isEmpty());
        CompoundButton remember = signUp.findViewById(R.id.passwordRememberCheckBox);
        touch(remember);
        assertTrue(remember.isChecked());
        touch(signUp.findViewById(R.id.submitBtn));
        // Submit sets the sign-up screen's private diagnosisDialog field. It is awaited until set,
        // and then its binding is read by reflection.
        FormScreenBinding details = ReflectionHelpers.getField(
                PortalTestSupport.await(() -> ReflectionHelpers.getField(signUp, "diagnosisDialog")), "binding");
        touch(details.nameInput);
        details.nameInput.setText("Ola");
        touch(details.dateInput);
        details.dateInput.setText("Nordmann");
        // Each of the two radio buttons must be checked by its touch.
        for (int id : new int[] {R.id.radio_button_female, R.id.radio_button_one}) {
            touch(details.getRoot().findViewById(id));
            assertTrue(((CompoundButton) details.getRoot().findViewById(id)).isChecked());
        }
        touch(details.heightInput); // the year of diagnosis: a picker
        // Touching second_text picks an entry in the year dialog; no value is asserted.
        touch(dialog(signUp, "DiabetesYearOfDiagnosisDialog").findViewById(R.id.second_text));
        touch(details.saveButton);
        // awaitAlert returns the alert's text, which must be the sign-up message; its positive
        // button dismisses it.
        assertEquals(signUp.getString(R.string.base_signup), ScreenSupport.awaitAlert());
        touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // Signed up: pairing, skipped; the updated terms, agreed; pairing again, skipped; the Summary's tour, to its end.
        SummaryActivity summary = skipPairing(started(ScreenSupport.awaitNextActivity(signUp, 100), PairingActivity.class));
        // The Summary reached by skipping pairing goes on to the terms notice.
        UpdateNoticeActivity notice = started(ScreenSupport.awaitNextActivity(summary, 100), UpdateNoticeActivity.class);
        // The check box is ticked before the button, which leads on to pairing again.
        touch(notice.findViewById(R.id.checkBox));
        touch(notice.findViewById(R.id.button));
        summary = skipPairing(next(notice, PairingActivity.class));
        // The tour is the first DialogFragment among the Summary's fragments; get() fails the test
        // if none is there.
        DialogFragment tour = (DialogFragment) summary.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        touch(tour.getDialog().findViewById(R.id.continue_button)); // to its last page
        ViewGroup pages = tour.getDialog().findViewById(R.id.pager);
        // A one-second idle lets the page change posted by the continue touch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = pages.getRootView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888))); // a frame: the pager's scroll moves as it is drawn
        // A pager can keep neighbouring pages as children, so only a decline button that is shown
        // is touched.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View done = pages.getChildAt(i).findViewById(R.id.decline_button); // on the last page only
            if (done != null && done.isShown()) {
                touch(done);
            }
        }
        // Touching that button dismisses the tour, so its fragment is no longer added.
        assertFalse(tour.isAdded());

        // Each tab shows its page; the add button opens its menu, whose glucose entry adds a reading.
        CustomTabLayout tabs = summary.findViewById(R.id.tabLayout);
        // Tabs and their expected fragments pair up by index; each tab's touch must swap
        // main_fragment_container to that fragment.
        ToggleButton[] tab = {tabs.getTbLogbook(), tabs.getTbPatterns(), tabs.getTbAverages(), tabs.getTbHome()};
        Class<?>[] page = {AnalysisFragment.class, RecurringPatternsFragment.class, TabbedReadingsFragment.class, OverviewFragment.class};
        for (int i = 0; i < tab.length; i++) {
            touch(tab[i]);
            assertEquals(page[i], summary.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container).getClass());
        }
        HomeBinding home = ReflectionHelpers.getField(summary, "binding");
        // The menu icon opens the floating menu, and fab2 must then start the add-event screen.
        touch(home.fabMenu.getMenuIconView());
        assertTrue(home.fabMenu.isOpened());
        touch(home.fab2);
        next(summary, AddAnEventActivity.class);
    }

    /** The pairing wizard's Skip, as a user without a meter at hand takes it: the Summary. */
    private static SummaryActivity skipPairing(PairingActivity pairing) {
        // The fragment in frame_root is bound to the splash-pager layout to reach its toolbar's
        // third button.
        Fragment meters = pairing.getSupportFragmentManager().findFragmentById(R.id.frame_root);
        touch(SplashPagerBinding.bind(meters.requireView()).toolbarBinding.thirdButton);
        return next(pairing, SummaryActivity.class);
    }
}
