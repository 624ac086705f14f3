/*
 * A non-cancelable full-screen dialog that asks the user to choose mg/dL or mmol/L, or to pair a
 * meter instead. Choosing a unit tells the listener first, stores the index through
 * GlucoseUnitFormatter.setUnitIndex and closes the dialog, then logs the button to analytics. The
 * screen view is logged when the dialog is built. The buttons reach the protected handlers through
 * UnitOfMeasureDialog_ViewBinding, which ButterKnife.bind finds.
 */
package com.fenvevik.reveal.dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;

public class UnitOfMeasureDialog extends AppCompatDialog {

    public interface UnitSelectionListener {
        void onUnitSelected(int unit);
        void onDismiss();
    }

    private UnitSelectionListener listener;
    private final GlucoseUnitFormatter userSettings;
    private final AnalyticsTracker analytics;

    public UnitOfMeasureDialog(Context context,
                               UnitSelectionListener listener,
                               GlucoseUnitFormatter userSettings,
                               AnalyticsTracker analytics) {
        super(context, R.style.FullscreenSyncDialog);
        // setContentView must run before ButterKnife.bind, which searches the window's views for
        // the buttons.
        setContentView(R.layout.dialog_unit_of_measure);
        ButterKnife.bind(this);
        this.userSettings = userSettings;
        this.analytics = analytics;

        setListener(listener);
        // Back presses and outside touches do not close it; within this class only selectUnit
        // dismisses it.
        setCancelable(false);
        analytics.trackScreen(ScreenPage.SCREEN_UOM);
    }

    private void setListener(UnitSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called before setUnitIndex stores the value, so reading the setting inside
     * onUnitSelected still gives the previous unit.
     */
    private void selectUnit(int unit) {
        if (listener != null) {
            listener.onUnitSelected(unit);
        }
        userSettings.setUnitIndex(unit);
        dismiss();
    }

    protected void onMgdlClicked() {
        // 0 selects mg/dL
        selectUnit(0);
        analytics.trackEvent(
                AnalyticsCategory.CATEGORY_UI_ACTION,
                AnalyticsAction.ACTION_BUTTON_CLICK,
                UiLabel.LABEL_USE_MGDL);
    }

    protected void onMmolClicked() {
        // 1 selects mmol/L
        selectUnit(1);
        analytics.trackEvent(
                AnalyticsCategory.CATEGORY_UI_ACTION,
                AnalyticsAction.ACTION_BUTTON_CLICK,
                UiLabel.LABEL_USE_MMOL);
    }

    /**
     * Does not dismiss; closing is left to the listener's onDismiss. With no listener set, the tap
     * does nothing, not even the analytics event.
     */
    protected void onPairWithMeterClicked() {
        if (listener != null) {
            listener.onDismiss();
            analytics.trackEvent(
                    AnalyticsCategory.CATEGORY_UI_ACTION,
                    AnalyticsAction.ACTION_BUTTON_CLICK,
                    UiLabel.LABEL_PAIR_METER_NOW);
        }
    }
}
