/*
 * Shows a troubleshooting page in a WebView, built by joining four HTML fragments from string
 * resources. In onCreate, injection runs first, then the binding is inflated and set as the
 * content view, then the page is loaded. Tapping the title view closes the activity.
 */
package com.fenvevik.reveal.activities.meterimprovement

import app.analytics.events.AnalyticsTracker
import app.analytics.events.MeterWizardScreen
import app.analytics.events.TrackableEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.BaseActivity
import app.databinding.WebPageBinding
import javax.inject.Inject

class MeterTroubleshootingActivity : BaseActivity() {

    @Inject
    lateinit var dependency: AnalyticsTracker

    lateinit var binding: WebPageBinding

    override fun currentAnalyticsEvent(): TrackableEvent {
        return MeterWizardScreen.SyncingTroubleshootingScreen
    }

    // The page is assembled from HTML fragments kept in string resources.
    private val troubleshootingHtml: String
        get() {
            // The getter runs on every access and rereads the resources each time. The fragments
            // are joined in exactly the order they are read here.
            val beginningHTML = getString(R.string.beginning_html)
            val metersNotFound = getString(R.string.meter_not_found)
            val unpairTaskTitle = getString(R.string.unpair_task_title)
            val endingHTML = getString(R.string.ending_html)
            return beginningHTML + metersNotFound + unpairTaskTitle + endingHTML
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the lateinit dependency field.
        startupComponent.inject(this)
        binding = WebPageBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        loadHtml(troubleshootingHtml)
        // The tapped view is passed along but never used, and the handler simply calls finish.
        binding.titleView.setOnClickListener { finishActivity(this, it) }
    }

    private fun finishActivity(meterTroubleshootingActivity: MeterTroubleshootingActivity, view: View) {
        meterTroubleshootingActivity.finish()
    }

    private fun loadHtml(troubleshootingHtml: String) {
        // Loads the HTML with empty base and history URLs, as text/html in UTF-8.
        binding.webView.loadDataWithBaseURL("", troubleshootingHtml, "text/html", "UTF-8", "")
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Only builds the intent, so unlike a start helper the caller must launch it.
            return Intent(context, MeterTroubleshootingActivity::class.java)
        }
    }
}
