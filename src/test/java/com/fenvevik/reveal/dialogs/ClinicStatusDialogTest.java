/*
 * Builds a clinic from JSON with a given link status and shows its status dialog with callbacks
 * that record into one shared list. It then presses the positive button twice: for an accepted
 * request, where a dial intent to the clinic's number must start, and for a declined request. The
 * final list checks which callbacks fired and in what order across both dialogs.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.models.networking.ClinicListResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A clinic's request status: call an approved clinic, or send a declined request again. */
@RunWith(RobolectricTestRunner.class)
public class ClinicStatusDialogTest {

    /**
     * Shared by both dialogs in the test, so its final content holds the callbacks of the approved
     * dialog first, then those of the declined one.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Deserialises the clinic with Jackson, splicing the status into patientLinkStatus, then shows
     * the dialog. The idle lets it be created so getDialog is not null.
     */
    private AlertDialog show(FragmentActivity activity, String status) throws Exception {
        ClinicListResponse.Clinic clinic = new ObjectMapper().readValue(
                "{\"clinic\":{\"name\":\"Lakeside Clinic\"},\"clinicPhoneFormatted\":\"555-123 4567\","
                        + "\"patientClinic\":{\"id\":\"req-7\",\"patientLinkStatus\":\"" + status + "\"}}",
                ClinicListResponse.Clinic.class);
        // The id callback records the request id taken from patientClinic, here "req-7"; the
        // listener records each of its three events by name.
        ClinicStatusDialog dialog = ClinicStatusDialog.newInstance(clinic, id -> events.add("request " + id),
                new ClinicStatusDialog.ClinicActionListener() {
                    @Override
                    public void onRequestSent() {
                        events.add("sent");
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        events.add("offline");
                    }

                    @Override
                    public void onCallPlaced() {
                        events.add("called");
                    }
                });
        dialog.show(activity.getSupportFragmentManager(), "clinic_status");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void approvedClinicIsCalledAndDeclinedRequestIsSentAgain() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Makes the package manager report telephony support before the approved dialog's button
        // is pressed.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);

        AlertDialog approved = show(activity, "ACCEPTED");
        assertTrue(((TextView) approved.findViewById(android.R.id.message)).getText().toString()
                .endsWith("\n555-123 4567"));
        approved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI keeps only the digits: "555-123 4567" becomes "tel:5551234567".
        assertEquals("tel:5551234567", dial.getDataString());

        AlertDialog declined = show(activity, "DECLINED");
        declined.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "called" comes from the approved dialog. "request req-7" and then "sent" come from the
        // declined one, and nothing else was reported.
        assertEquals(List.of("called", "request req-7", "sent"), events);
    }
}
