/*
 * Shared base for the app's fragments: it casts the host activity and application, shows and hides
 * the soft keyboard, opens the add-event screen for a single reading, and drives a progress dialog
 * whose latest instance is kept in a field. The tracker is filled in from outside by the members
 * injector. onResume then sends whichever screen event a subclass returns from getTrackingScreen.
 * Most helpers call getActivity(), so they need the fragment to be attached.
 */
package com.fenvevik.reveal.fragments;

import app.di.AppComponent;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fenvevik.reveal.activities.AddAnEventActivity;
import com.fenvevik.reveal.activities.BaseActivity;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.TrackableEvent;

public abstract class BaseFragment extends Fragment {
    /**
     * Holds the dialog returned by the most recent showLoading or hideLoading call.
     * dismissProgressDialog reads only this field, so an earlier dialog that was replaced here can
     * no longer be dismissed through it.
     */
    private AlertDialog progressDialog;
    /**
     * Set by BaseFragmentMembersInjector.injectTracker and read in onResume, so injection must
     * happen before the fragment resumes.
     */
    @Inject
    protected AnalyticsTracker tracker;

    /**
     * Plain cast with no type check: it throws ClassCastException if the host is not a
     * BaseActivity, and returns null when the fragment is detached.
     */
    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE. Flags 0 means no extra show or
     * hide behaviour is requested.
     */
    protected void showKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(view, 0);
    }

    protected void hideKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Subclasses call this to reach the Dagger component and inject themselves. It requires an
     * attached fragment whose application is a OneTouchRevealApplication.
     */
    protected AppComponent getAppComponent() {
        return ((OneTouchRevealApplication) getActivity().getApplication()).getStartupComponent();
    }

    /**
     * The activity's intent factory takes a list, so the single reading is wrapped in a
     * one-element list. The current time in milliseconds is passed along with it.
     */
    protected void openAddEvent(GlucoseEntry reading) {
        List<GlucoseEntry> readings = new ArrayList<>();
        readings.add(reading);
        Intent intent = AddAnEventActivity.createIntentWithExtras(
                readings, getActivity(), getString(2132018017), true, DateTime.now().getMillis(), null, false, false);
        startActivity(intent);
    }

    /**
     * The default of null means onResume tracks nothing; subclasses override this to report their
     * screen.
     */
    public TrackableEvent getTrackingScreen() {
        return null;
    }

    protected void showLoading() {
        // The isAdded guard keeps getActivity() non-null when it is handed to DialogUtils.
        if (isAdded()) {
            progressDialog = DialogUtils.showProgressDialog(getActivity(), true);
        }
    }

    protected void hideLoading() {
        if (isAdded()) {
            progressDialog = DialogUtils.showProgressDialog(getActivity(), false);
        }
    }

    protected void dismissProgressDialog() {
        // The null check covers the case where neither loading method has run yet.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        TrackableEvent trackingScreen = getTrackingScreen();
        if (trackingScreen != null) {
            // This runs on every resume, so returning to the screen from another activity logs the
            // event again.
            tracker.trackAnalyticEvent(trackingScreen);
        }
    }
}
