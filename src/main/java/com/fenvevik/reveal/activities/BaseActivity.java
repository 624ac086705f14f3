package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.views.CustomTextInputLayout;

/**
 * Base of most of the app's screens. Sync, session, dialogs, analytics and injection come from
 * SyncBaseActivity (its Dagger injector, BaseActivityMembersInjector, is typed on it); this adds the
 * form-field states and the error dialog its form screens share.
 */
public abstract class BaseActivity extends SyncBaseActivity {

    protected void showFieldError(CustomTextInputLayout layout, TextView errorView, int message) {
        layout.setState(CustomTextInputLayout.InputState.ERROR);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    protected void showFieldSuccess(CustomTextInputLayout layout, TextView errorView) {
        layout.setState(CustomTextInputLayout.InputState.SUCCESS);
        errorView.setVisibility(View.GONE);
    }

    protected void showFieldNeutral(CustomTextInputLayout layout, TextView errorView) {
        layout.setState(CustomTextInputLayout.InputState.NEUTRAL);
        errorView.setVisibility(View.GONE);
    }

    /** Tells the user a request to the server failed. */
    protected void showErrorDialog() {
        DialogUtils.showAlertWithTitleAndButtons(this, R.string.alert_dialog_unable_connect_title,
                R.string.common_alert_dialog_msg, R.string.ok_btn, -1);
    }
}
