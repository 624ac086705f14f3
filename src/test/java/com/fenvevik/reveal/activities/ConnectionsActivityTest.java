/*
 * Drives ConnectionsActivity under Robolectric against a backend rule set up once for the class,
 * covering clinic connections and the fitbit link. Tests log in through PortalTestSupport, open
 * the screen with open and reach its views through the data binding that views recovers. rows
 * polls the clinic list until it holds the expected count and then lays it out. clinics and
 * fitbitConnected query the backend directly with the logged-in token to see what the server
 * holds. Waits are loops of up to 2000 rounds that call ScreenSupport.alert between 10 ms sleeps.
 */
package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.databinding.ActivityConnectionsBinding;
import app.ui.viewholder.MenuViewHolder;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dao.OfficeDao;
import com.fenvevik.reveal.entity.Office;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.PortalTestSupport;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Connections: my clinics and their requests, adding one by code, Fitbit. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    private static ActivityController<ConnectionsActivity> open() {
        return Robolectric.buildActivity(ConnectionsActivity.class,
                ConnectionsActivity.newIntent(ApplicationProvider.getApplicationContext(), false)).setup();
    }

    private static ActivityConnectionsBinding views(ConnectionsActivity screen) {
        // The layout is inflated with data binding, so the binding is recovered from the first
        // child of the content frame.
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The rows the clinic list shows, once it has shown the given number (up to five seconds). */
    private static RecyclerView rows(ConnectionsActivity screen, int count) throws InterruptedException {
        RecyclerView list = views(screen).itemList;
        // Polls the adapter count; if it never matches, the child-count assertion below fails
        // instead.
        for (int i = 0; i < 2000 && list.getAdapter().getItemCount() != count; i++) {
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        // Exact 1080 by 1920 measure specs and a matching layout make the RecyclerView create row
        // views, so its child count can be compared with count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(count, list.getChildCount());
        return list;
    }

    private static String clinics(String token) throws Exception {
        // Asks the backend which clinics the token's account is connected to, without going
        // through the app's local data.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/org/v1/clinics").header("token", token).build()).execute()) {
            return response.body().string();
        }
    }

    private static boolean fitbitConnected(String token) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/v1/fitbit/verify/connectivity").header("Authorization", token).build()).execute()) {
            // Matches a true success flag in the raw JSON text rather than parsing it.
            return response.body().string().contains("\"success\":true");
        }
    }

    @Test
    public void aClinicAddedByItsCodeIsListedAndItsRequestRemoved() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("ann@example.com", "Secret1!");
        ConnectionsActivity screen = open().get();
        // Waiting for the empty list makes sure the first load has finished before a clinic is
        // added.
        rows(screen, 0);
        views(screen).primaryButton.performClick();
        AddAnOfficeActivity add = Robolectric.buildActivity(AddAnOfficeActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Each of the six code boxes takes one character, typed in order.
        int[] fields = {R.id.codeFieldOne, R.id.codeFieldTwo, R.id.codeFieldThree, R.id.codeFieldFour, R.id.codeFieldFive, R.id.codeFieldSix};
        for (int i = 0; i < 6; i++) {
            ScreenSupport.type(add, fields[i], String.valueOf("HILLVW".charAt(i)));
        }
        shadowOf(add).clickMenuItem(R.id.action_search);
        Intent notice = null;
        // After the search an action button may appear; it is clicked whenever it is visible until
        // the legal notice screen starts.
        for (int i = 0; i < 2000 && notice == null; i++) {
            if (add.findViewById(R.id.action_button).getVisibility() == View.VISIBLE) {
                add.findViewById(R.id.action_button).performClick();
            }
            notice = ScreenSupport.awaitNextActivity(add, 1);
        }
        LegalNoticeActivity legal = Robolectric.buildActivity(LegalNoticeActivity.class, notice).setup().get();
        ((CheckBox) legal.findViewById(R.id.check_box)).setChecked(true);
        // Saving with the box ticked sends the request, and the loop waits until the notice screen
        // finishes.
        legal.findViewById(R.id.save_button).performClick();
        for (int i = 0; i < 2000 && !legal.isFinishing(); i++) {
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        assertTrue(clinics(auth.getToken()).contains("Hillview Family Practice"));

        // A fresh screen loads from the server, so it should now show exactly one row.
        ConnectionsActivity again = open().get();
        RecyclerView list = rows(again, 1);
        View row = list.getChildAt(0);
        // The clinic's name is shown in the row's status view.
        assertEquals("Hillview Family Practice", ((MenuViewHolder) list.getChildViewHolder(row)).getStatusView().getText().toString());
        row.performClick();
        ScreenSupport.alert();
        // The row click shows a dialog fragment tagged office_dialog, and its positive button
        // removes the clinic.
        DialogFragment status = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("office_dialog");
        ((AlertDialog) status.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for an empty list and then querying the server checks the removal both on screen
        // and on the backend.
        rows(again, 0);
        assertEquals(-1, clinics(auth.getToken()).indexOf("Hillview"));
    }

    @Test
    public void aPendingRequestShowsItsSentBadgeWhenTheClinicNamesNoDoctor() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("cid@example.com", "Secret1!");
        // A request to clinic C-2 is posted straight to the backend, so the screen finds a pending
        // request it did not create.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "mobile/org/v1/request/C-2")
                .header("token", auth.getToken()).post(RequestBody.create("", MediaType.get("application/json"))).build()).execute().close();
        RecyclerView list = rows(open().get(), 1);
        MenuViewHolder row = (MenuViewHolder) list.getChildViewHolder(list.getChildAt(0));
        assertEquals("Sent", row.getBadgeView().getText().toString());
        assertEquals(View.VISIBLE, row.getBadgeView().getVisibility());
    }

    @Test
    public void aLoadedClinicKeepsItsDoctorsFirstAndLastNameInTheirOwnColumns() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("dee@example.com", "Secret1!");
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "mobile/org/v1/request/C-2")
                .header("token", auth.getToken()).post(RequestBody.create("", MediaType.get("application/json"))).build()).execute().close();
        rows(open().get(), 1);
        // Read from local storage after the list has loaded, so this shows how the screen stored
        // the clinic it fetched.
        Office office = new OfficeDao(ApplicationProvider.getApplicationContext()).getOffices().get(0);
        assertEquals("", office.getDoctorFirstName()); // the server names the clinic as the doctor's last name
        assertEquals("Hillview Family Practice", office.getDoctorLastName());
    }

    @Test
    public void fitbitConnectOpensItsSignInItsAnswerIsShownAndItDisconnects() throws Exception {
        // With no custom tabs service, the sign-in page is expected to start as an ordinary
        // activity whose intent can be read below.
        ScreenSupport.noCustomTabsService();
        AuthenticationService auth = PortalTestSupport.logIn("bob@example.com", "Secret1!");
        ActivityController<ConnectionsActivity> controller = open();
        ConnectionsActivity screen = controller.get();
        rows(screen, 0);
        // Switching on asks for confirmation first, and the positive button goes on to sign-in.
        views(screen).enableSwitch.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent signIn = ScreenSupport.awaitNextActivity(screen, 500);
        // The URL itself is the assertion message, so a wrong address is shown if this fails.
        assertTrue(signIn.getDataString(), signIn.getDataString().startsWith(server.baseUrl() + "fitbit/authorize"));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("reveal://fitbit?result=success&scopes=activity,sleep")));
        assertEquals(screen.getString(R.string.fitbit_pairing_success_description), ScreenSupport.awaitAlert());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("reveal://fitbit?result=duplicate")));
        assertEquals(screen.getString(R.string.fitbit_pairing_failed_description_duplicate), ScreenSupport.awaitAlert());

        ConnectionsActivity connected = open().get(); // the status is verified on the way in
        // The switch is checked only once the connection check completes, so the loop polls it.
        for (int i = 0; i < 2000 && !views(connected).enableSwitch.isChecked(); i++) {
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        assertTrue(views(connected).enableSwitch.isChecked());
        views(connected).enableSwitch.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Switching off and confirming disconnects on the server, and the loop polls the backend
        // until it no longer reports a connection.
        for (int i = 0; i < 2000 && fitbitConnected(auth.getToken()); i++) {
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        assertFalse(fitbitConnected(auth.getToken()));
        assertFalse(views(connected).enableSwitch.isChecked());
    }
}
