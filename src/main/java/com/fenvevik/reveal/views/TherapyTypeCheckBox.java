/*
 * Shows one therapy option as a titled checkbox with an optional divider, built on
 * BaseTherapyTypeView. inflateLayout binds the views. After that, checkbox toggles arrive through
 * the generated binding at onCheckedChanged, which stores the state, logs an analytics event and
 * notifies any listener. setActive drives the box from code.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;
import com.fenvevik.reveal.models.TherapyOption;

public final class TherapyTypeCheckBox extends BaseTherapyTypeView {

    TextView mTherapyTypeTextView;
    CheckBox mCheckBox;
    View mDividerView;

    private TherapyTypeCheckBox(Context context, TherapyOption therapyOption) {
        super(context, therapyOption);
    }

    public static BaseTherapyTypeView create(Context context, TherapyOption therapyOption) {
        return new TherapyTypeCheckBox(context, therapyOption);
    }

    protected void onCheckedChanged(CheckBox checkBox) {
        mActive = checkBox.isChecked();

        AnalyticsAction action = AnalyticsAction.ACTION_DIABETES_VALUE;
        // The option's analytics name is set on the shared action constant right before tracking,
        // so each event carries the option that fired it.
        action.setValue(mTherapyOption.getAnalyticsName());
        mAnalyticsManager.trackEvent(AnalyticsCategory.CATEGORY_DIABETES_MANAGEMENT, action,
                mActive ? UiLabel.LABEL_ON : UiLabel.LABEL_OFF);

        if (mListener != null) {
            mListener.onActiveChanged(mActive);
        }
    }

    @Override
    public void setActive(boolean enabled) {
        super.setActive(enabled);
        // When this changes the box's state, the bound listener re-enters onCheckedChanged, which
        // logs and notifies just as it does for a user tap.
        mCheckBox.setChecked(enabled);
    }

    public void setDividerVisibility(boolean show) {
        mDividerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void inflateLayout() {
        View v = inflate(getContext(), R.layout.view_therapy_type_checkbox, this);
        ButterKnife.bind(this, v);
        setOrientation(LinearLayout.VERTICAL);

        mTherapyTypeTextView.setText(mTherapyOption.getTitle());
    }
}
