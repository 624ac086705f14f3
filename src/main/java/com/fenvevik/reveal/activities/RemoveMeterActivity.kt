/*
 * Shows an HTML explanation of meter removal in a web view with one action button, for the device
 * passed in the intent extra "OneTouchDevice" that createIntent writes. Pressing the button logs
 * an analytics event labelled by the device type, asks RemoveMeterViewModel to remove the device
 * and opens the system Bluetooth settings. The screen stays open until the view model emits
 * removeResult. Then user properties are refreshed and the activity finishes. A CANCEL_CLICK
 * command from the view model also finishes it, and any other command is only logged.
 */
package com.fenvevik.reveal.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.AnalyticsTracker
import app.analytics.events.MyMetersEvent
import app.analytics.events.MyMetersScreen
import app.analytics.events.TrackableEvent
import analytics.UserPropertyUpdater
import app.databinding.WebContentBinding
import analytics.constants.ResponseOption
import logging.Logger
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.reveal.R
import com.fenvevik.reveal.services.MeterSyncManager
import viewmodel.RemoveMeterViewModel
import viewmodel.ViewModelFactory
import javax.inject.Inject

class RemoveMeterActivity : BaseActivity() {
    @Inject
    lateinit var deviceService: MeterSyncManager

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    @Inject
    lateinit var userDimensionService: UserPropertyUpdater

    /**
     * Null when the intent carried no device or createIntent was given null, and then the action
     * button does nothing.
     */
    private var oneTouchDevice: OneTouchDevice? = null

    lateinit var removeMeterViewModel: RemoveMeterViewModel
    lateinit var binding: WebContentBinding

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    override fun currentAnalyticsEvent(): TrackableEvent =
        MyMetersScreen.RemoveMeterScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before ViewModelProvider reads mViewModelFactory, or the lateinit
        // access throws UninitializedPropertyAccessException.
        startupComponent.injectRemoveMeterActivity(this)
        removeMeterViewModel = ViewModelProvider(this, mViewModelFactory)[RemoveMeterViewModel::class.java]

        val binding = DataBindingUtil.setContentView<WebContentBinding>(this, R.layout.web_content)
        binding.setViewModel(removeMeterViewModel)
        // The field has to be set before loadHtmlContent, which reads binding.webView through it.
        this.binding = binding

        observeCommands(removeMeterViewModel)
        binding.actionButton.setOnClickListener { view: View -> onRemoveMeterClick(view) }

        loadDeviceFromIntent()
        loadHtmlContent()

        removeMeterViewModel.removeResult.observe(this) { result: Boolean? -> onDimensionSaved(result) }
    }

    private fun loadDeviceFromIntent() {
        // API 33 and newer use the typed overload, and older releases use the generic one. Both
        // return null when the extra is missing.
        oneTouchDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("OneTouchDevice", OneTouchDevice::class.java)
        } else {
            intent.getParcelableExtra<OneTouchDevice>("OneTouchDevice")
        }
    }

    private fun onRemoveMeterClick(view: View) {
        val device = oneTouchDevice
        if (device != null) {
            analyticsTracker.trackAnalyticEvent(
                MyMetersEvent.RemoveMeter(
                    ResponseOption.labelFor(
                        device.type
                    )
                )
            )
            removeMeterViewModel.onRemoveMeterClick(device)
            // The activity is not finished here, because closing it waits for the view model's
            // removeResult.
            startActivity(Intent().setAction(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
    }

    /**
     * Any emitted value, including null or false, refreshes the user properties and closes the
     * screen.
     */
    private fun onDimensionSaved(result: Boolean?) {
        userDimensionService.refreshAll()
        finish()
    }


    private fun loadHtmlContent() {
        binding.webView.loadDataWithBaseURL(
            "",
            this.getString(R.string.removal_remove_meter_body),
            "text/html",
            "UTF-8",
            ""
        )
    }

    private fun observeCommands(viewModel: RemoveMeterViewModel) {
        viewModel.events.observe(this) { command: RemoveMeterViewModel.RemoveMeterAction ->
            this.handleCommand(
                command
            )
        }
    }

    private fun handleCommand(command: RemoveMeterViewModel.RemoveMeterAction) {
        // The command is compared by reference, so only the CANCEL_CLICK constant itself closes
        // the screen.
        if (command === RemoveMeterViewModel.RemoveMeterAction.CANCEL_CLICK) {
            finish()
        } else {
            Logger.log("No command found: %s", command)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, device: OneTouchDevice?): Intent {
            val intent = Intent(context, RemoveMeterActivity::class.java)
            intent.putExtra("OneTouchDevice", device)
            return intent
        }
    }
}
