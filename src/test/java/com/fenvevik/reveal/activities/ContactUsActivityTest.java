/*
 * Drives the contact screen under Robolectric and checks the intent each tap starts. Each intent
 * is read from the shadow activity's queue of started activities, in the order the clicks happen.
 * The first test walks through e-mail, rating, licences and the embedded website, then checks that
 * back hides the web view instead of closing the screen. The second declares telephony before the
 * screen is built and checks that a tapped phone row dials its own number.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemTwoTextBinding;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contact us: each phone line dials a number, e-mail goes to an address, the website opens an https page, rating and licences open from their line; back closes the website. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void opensEachWayToContact() {
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();

        screen.findViewById(R.id.button_primary).performClick();
        // getNextStartedActivity takes the oldest unread intent, so each check must come right
        // after its own click. The mail intent arrives wrapped in a chooser, so the real send
        // intent is read from the chooser's EXTRA_INTENT extra.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String address = mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0];
        assertEquals(screen.getString(R.string.contact_email_field), address);
        // The address must equal the resource and also look like an e-mail: word, dot, plus or
        // dash characters, then an @, then at least two dot-separated labels. So "a@b" alone would
        // fail.
        assertTrue(address, address.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"));

        screen.findViewById(R.id.footer_text_5).performClick();
        // Rating opens a market: details URI for the app's own package id.
        assertEquals("market://details?id=com.fenvevik.reveal", shadowOf(screen).getNextStartedActivity().getDataString());

        screen.findViewById(R.id.message_text).performClick();
        assertEquals(LicensesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.list_title).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.web_view_3).getVisibility());
        String site = shadowOf((WebView) screen.findViewById(R.id.web_view_3)).getLastLoadedUrl();
        assertTrue(site, site.matches("https://[\\w-]+(\\.[\\w-]+)+(/\\S*)?"));
        // While the website is shown, back is used to hide the web view, and the activity must not
        // start finishing.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.web_view_3).getVisibility());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void listsThePhoneNumbersAndDialsTheOneTapped() {
        // The telephony feature is declared before the screen is built, so it is already present
        // when the screen is created. Idling the main looper then lets the RecyclerView lay out
        // its rows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView numbers = screen.findViewById(R.id.recycler_view_5);
        assertEquals(2, numbers.getChildCount()); // each with its label

        // The second row's number is read before the click. The dial URI must be tel: plus this
        // text with dashes and spaces removed, e.g. "+1 800-555-0100" becomes tel:+18005550100,
        // which also fits the 7-to-15-digit pattern.
        String number = ItemTwoTextBinding.bind(numbers.getChildAt(1)).valueText.getText().toString();
        numbers.getChildAt(1).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number.replace("-", "").replace(" ", ""), dial.getDataString());
        assertTrue(dial.getDataString(), dial.getDataString().matches("tel:\\+?\\d{7,15}"));
        // With no web view open, back is not used by the screen, so the screen finishes.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
