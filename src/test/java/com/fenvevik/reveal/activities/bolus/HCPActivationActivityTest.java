package com.fenvevik.reveal.activities.bolus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ScreenSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

/** The bolus calculator unlocks only with an HCP code the backend knows; a wrong one shows the error. */
@RunWith(RobolectricTestRunner.class)
public class HCPActivationActivityTest {
    private static PortalServer server;

    /** Before the app starts, which reads the backend's URL once. */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = PortalServer.start();
    }

    private static void enterCode(Activity screen, String code) throws InterruptedException {
        int[] fields = {R.id.codeField1, R.id.codeField2, R.id.codeField3, R.id.codeField4, R.id.codeField5, R.id.codeField6};
        for (int i = 0; i < 6; i++) {
            ScreenSupport.type(screen, fields[i], code.substring(i, i + 1));
        }
        for (int i = 0; i < 1000 && screen.findViewById(R.id.progress_indicator).getVisibility() != View.GONE; i++) {
            ScreenSupport.alert(); // runs the main looper
            Thread.sleep(10);
        }
    }

    @Test
    public void unlocksWithAValidCodeOnly() throws Exception {
        assertTrue(ScreenSupport.logIn(server, "hcp@example.com", "Secret123!"));
        HCPActivationActivity screen = Robolectric.buildActivity(HCPActivationActivity.class,
                HCPActivationActivity.createIntent(ApplicationProvider.getApplicationContext(), 0x10001)).setup().get();

        enterCode(screen, "ZZZ999");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_message).getVisibility());
        assertFalse(screen.findViewById(R.id.set_up).isEnabled());

        screen.findViewById(R.id.reenter_office_code_text_view).performClick();
        enterCode(screen, "HCP123");
        assertEquals(View.GONE, screen.findViewById(R.id.error_message).getVisibility());
        assertFalse(screen.findViewById(R.id.set_up).isEnabled()); // changes not yet allowed
        ((CheckBox) screen.findViewById(R.id.allow_changes)).setChecked(true);
        assertTrue(screen.findViewById(R.id.set_up).isEnabled());
        screen.findViewById(R.id.set_up).performClick();
        assertEquals(HCPConfigurationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
