/*
 * Shows a card screen with up to two companion apps and lets the user open one of them or follow a
 * link. onCreate injects dependencies, gets AppSelectionViewModel, asks it to load the app list,
 * binds the layout and sets up the toolbar. The activity reacts to three LiveData streams. The app
 * list fills and shows one card group per recognised AppSource. A package-name event launches that
 * installed app. A URL event opens the link through an ACTION_VIEW intent.
 */
package com.fenvevik.reveal.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.MoreMenuScreenEvent
import app.analytics.events.TrackableEvent
import app.content.AppSource
import app.databinding.GroupedCardBinding
import app.model.ExternalMobileAppsUIModel
import com.fenvevik.reveal.R
import com.fenvevik.reveal.services.SymbolResources
import viewmodel.AppSelectionViewModel
import javax.inject.Inject
import viewmodel.ViewModelFactory

class ExternalOneTouchAppsActivity : BaseActivity() {

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    @Inject
    lateinit var sensitiveStrings: SymbolResources

    private lateinit var mBinding: GroupedCardBinding

    private lateinit var mExternalOneTouchAppsViewModel: AppSelectionViewModel

    override fun currentAnalyticsEvent(): TrackableEvent {
        return MoreMenuScreenEvent.MyOneTouchAppsScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startupComponent.injectExternalOneTouchAppsActivity(this)

        mBinding = GroupedCardBinding.inflate(layoutInflater)
        mExternalOneTouchAppsViewModel = ViewModelProvider(this, mViewModelFactory).get(AppSelectionViewModel::class.java)
        mExternalOneTouchAppsViewModel.loadExternalApps()

        mBinding = DataBindingUtil.setContentView(this, R.layout.grouped_card)

        // The view model is set on the binding as its header model, so layout expressions can read
        // from it and call into it.
        mBinding.setHeaderModel(mExternalOneTouchAppsViewModel)

        setupToolbar(mBinding.summaryRow.toolbar)
        bindTitle()
        observeState()
    }

    private fun observeState() {
        mExternalOneTouchAppsViewModel.externalApps.observe(this, Observer { uiModels -> renderAppList(this, uiModels) })
        mExternalOneTouchAppsViewModel.launchAppEvent.observe(this, Observer { packageName -> launchApp(this, packageName) })
        mExternalOneTouchAppsViewModel.openUrlEvent.observe(this, Observer { url -> openUrl(this, url) })
    }

    private fun bindTitle() {
        mBinding.summaryRow.toolbarTitle.setText(getString(R.string.external_apps));
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // Home finishes the screen, but the code then falls through to the superclass, and its
            // return value is returned for every item.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private fun renderAppList(
            activity: ExternalOneTouchAppsActivity,
            appList: List<ExternalMobileAppsUIModel>
        ) {
            // Each entry is matched on its AppSource. CGM_APP fills the first image, footer text
            // and group, and FOLLOWER_APP fills the second image, section title and group. Other
            // sources are ignored. If a source appears twice, the later entry overwrites the
            // earlier one. An empty list changes nothing, so groups shown before stay visible.
            for (externalMobileAppsUIModel in appList) {
                when (externalMobileAppsUIModel.externalApp) {
                    AppSource.CGM_APP -> {
                        activity.mBinding.firstImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                externalMobileAppsUIModel.externalApp.appImageResId
                            )
                        )

                        activity.mBinding.footerText.setText(activity.getText(externalMobileAppsUIModel.externalApp.appNameResId))
                        activity.mBinding.firstGroup.setVisibility(View.VISIBLE)
                    }

                    AppSource.FOLLOWER_APP -> {
                        activity.mBinding.secondImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                externalMobileAppsUIModel.externalApp.appImageResId
                            )
                        )

                        activity.mBinding.sectionTitle.setText(activity.getText(externalMobileAppsUIModel.externalApp.appNameResId))
                        activity.mBinding.secondGroup.setVisibility(View.VISIBLE)
                    }

                    else -> {}
                }
            }
        }

        private fun launchApp(activity: ExternalOneTouchAppsActivity, packageName: String) {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launchable activity. In that case the event is silently dropped.
            val intent: Intent? = activity.getPackageManager().getLaunchIntentForPackage(packageName)

            if (null != intent) {
                // Adding CATEGORY_LAUNCHER makes the start look like the user tapped the app's
                // home-screen icon.
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                activity.startActivity(intent)
            }
        }

        private fun openUrl(activity: ExternalOneTouchAppsActivity, url: String) {
            val myWebLink = Intent(Intent.ACTION_VIEW)
            // Uri.parse does not validate the string, so which app opens the link depends on the
            // URI scheme, for example a browser for an https address.
            myWebLink.data = Uri.parse(url)
            activity.startActivity(myWebLink)
        }

        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with no extras and no flags.
            context.startActivity(Intent(context, ExternalOneTouchAppsActivity::class.java))
        }
    }
}
