/*
 * Reacts to view-mode changes on a PriveRoActivity through its static accessors: mode 0 refreshes
 * the view model's overlay flags, resumes the calculation and logs a graph view event, while any
 * other mode only logs a list view event.
 */
package com.fenvevik.reveal.activities.bolus

import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.UiLabel

class ViewModeChangeListener(private val activity: PriveRoActivity) : PriveRoActivity.PageChangeListener() {
    public override fun onViewModeSelected(viewMode: Int) {
        if (viewMode == 0) {
            val viewModel = PriveRoActivity.getViewModel(activity)
            viewModel.updateOverlayFlags()
            PriveRoActivity.onResumeCalculation(activity)
            PriveRoActivity.getAnalyticsTracker(activity).trackEvent(
                AnalyticsCategory.CATEGORY_INSULIN_MENTOR,
                AnalyticsAction.ACTION_VIEW_MODE,
                UiLabel.LABEL_GRAPH
            )
            return
        }
        // Any non-zero mode skips the view model and the calculation, only recording the list
        // label.
        PriveRoActivity.getAnalyticsTracker(activity).trackEvent(
            AnalyticsCategory.CATEGORY_INSULIN_MENTOR,
            AnalyticsAction.ACTION_VIEW_MODE,
            UiLabel.LABEL_LIST
        )
    }
}
