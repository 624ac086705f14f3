package com.fenvevik.reveal.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import portal.PortalServer;

/** What the screen tests share: a device without a Custom Tabs service, typing, dialogs, the backend. */
public final class ScreenSupport {
    private ScreenSupport() {
    }

    /** As on a device, the app itself offers no Custom Tabs service to bind to. */
    public static void noCustomTabsService() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The message of the dialog shown last, or null when none is showing. */
    public static String alert() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Runs the main looper until a dialog with a message shows (up to five seconds); its message. */
    public static String awaitAlert() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            String message = alert();
            if (message != null && !message.isEmpty()) {
                return message;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Runs the main looper until the activity starts another one (up to ticks x 10 ms). */
    public static Intent awaitNextActivity(Activity activity, int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** A patient account on the local backend, registered as the signup screen does. */
    public static void register(PortalServer server, String email, String password) throws IOException {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "mobile/user/v3/register")
                .post(RequestBody.create("{\"emailAddress\":\"" + email + "\",\"password\":\"" + password + "\"}",
                        MediaType.get("application/json"))).build()).execute().close();
    }
}
