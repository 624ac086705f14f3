/*
 * Shows an alarm-reminder prompt that back presses cannot close. Its confirm button closes the
 * dialog and calls onConfirm, and the sixthText view calls onDismiss. Each choice, and building
 * the dialog itself, records an analytics event.
 */
package com.fenvevik.reveal.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import app.analytics.events.AlarmReminderPermissionEvent
import app.analytics.events.AlarmReminderScreenEvent
import app.analytics.events.AnalyticsTracker
import com.fenvevik.reveal.R
import app.databinding.SummaryPanelBinding

class ConfirmDialog(
    context: Context, mAnalyticsService: AnalyticsTracker,
    buttonClickListener: ConfirmDialogListener
) : AppCompatDialog(
    context,
    R.style.Theme_App_AlertDialog
) {
    private val analyticsService: AnalyticsTracker = mAnalyticsService
    private val listener: ConfirmDialogListener = buttonClickListener
    private val binding: SummaryPanelBinding = SummaryPanelBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Dismisses first, then notifies the listener, then logs the settings choice.
     */
    private fun onConfirmClicked(v: View) {
        dismiss()
        listener.onConfirm()
        analyticsService.trackAnalyticEvent(AlarmReminderPermissionEvent.AlarmReminderSettings)
    }

    /**
     * Notifies the listener and logs the not-now choice; it does not call dismiss itself.
     */
    private fun onCancelClicked(v: View) {
        listener.onDismiss()
        analyticsService.trackAnalyticEvent(AlarmReminderPermissionEvent.AlarmReminderNotNow)
    }

    /**
     * The overlay-screen event is logged when the dialog is constructed, not when it is shown.
     * setCancelable(false) stops back presses and outside touches from closing it.
     */
    init {
        setContentView(binding.root)
        setCancelable(false)
        analyticsService.trackAnalyticEvent(AlarmReminderScreenEvent.AlarmReminderOverlayScreen)
        binding.button.setOnClickListener { v: View -> onConfirmClicked(v) }
        binding.sixthText.setOnClickListener { v: View -> onCancelClicked(v) }
    }

    interface ConfirmDialogListener {
        fun onConfirm()
        fun onDismiss()
    }
}
