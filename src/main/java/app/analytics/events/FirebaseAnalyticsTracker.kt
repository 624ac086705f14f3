/*
 * Forwards app analytics to Firebase Analytics, gated by a remote-config flag and a stored user
 * preference together. dispatchPendingEvents is the switch: when tracking is allowed it obtains
 * the Firebase client once, grants analytics-storage consent and loads the tracking id; otherwise
 * it denies consent and drops both the client and the id. Every tracking method goes through the
 * nullable client, so while it is null, calls log nothing. The tracking id is fed into
 * TrackableEvent payloads and, after a screen view, into the default parameters for later events.
 */
package app.analytics.events

import android.content.Context
import android.os.Bundle
import analytics.UserProperty
import annotations.TrackerApi
import preferences.BooleanPreference
import preferences.StringPreference
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenvevik.reveal.services.RemoteConfigService
import javax.inject.Inject
import logging.Logging

class FirebaseAnalyticsTracker @Inject constructor(
    private val mContext: Context,
    private val analyticsEnabledPreference: BooleanPreference,
    private val trackingIdPreference: StringPreference,
    private val localizationService: RemoteConfigService
) : AnalyticsTracker {

    init {
        dispatchPendingEvents()
    }

    /**
     * Both the remote flag and the user preference must be true; either one being false turns
     * tracking off.
     */
    private fun isTrackingAllowed() =
        localizationService.isGoogleAnalyticsEnabled && analyticsEnabledPreference.get()

    private var firebaseAnalytics: FirebaseAnalytics? = null

    private var trackingId: String? = null

    @TrackerApi
    override fun trackEventWithLabel(category: AnalyticsCategory, action: AnalyticsAction, label: UiLabel?) {
        // A null label falls back to an action-only event, which has no event_label parameter.
        if(label!=null){
            trackEventWithText(category, action, label.labelName)
        } else {
            trackAction(category, action)
        }
    }

    /**
     * Acts only on an existing client, so it must run before the client is cleared. The consent
     * map holds just the analytics-storage entry.
     */
    private fun updateConsent(analyticsStatus: FirebaseAnalytics.ConsentStatus, isAnalyticsEnabled: Boolean) {
        firebaseAnalytics?.apply {
            this.setConsent(mutableMapOf<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>().apply {
                put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, analyticsStatus)
            })
            this.setAnalyticsCollectionEnabled(isAnalyticsEnabled)
        }
    }

    override fun dispatchPendingEvents() {
        if (isTrackingAllowed()) {
            // The client is fetched and consent granted only on the first allowed call; later
            // calls only refresh the tracking id from its preference.
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
                updateConsent(FirebaseAnalytics.ConsentStatus.GRANTED, true)
            }
            trackingId = trackingIdPreference.get()
        } else {
            //remove the access
            updateConsent(FirebaseAnalytics.ConsentStatus.DENIED, false)
            firebaseAnalytics = null
            trackingId = null
        }
    }

    @TrackerApi
    override fun setTrackingId(trackingId: String?) {
        // Checks only the user preference, not the remote flag. When the preference is off, the
        // call is ignored and the previous id stays.
        if (analyticsEnabledPreference.get()) {
            this.trackingId = trackingId
        }
    }

    @TrackerApi
    override fun trackAction(category: AnalyticsCategory, action: AnalyticsAction) {
        firebaseAnalytics?.apply {
            val eventName = category.eventName
            val bundle = EventBundleBuilder().apply {
                addParam("event_category", category.categoryName)
                addParam("event_action", action.actionName)
                addParam("action", action.actionName)
            }.toBundle()
            logEvent(eventName, bundle)
        }
    }

    @TrackerApi
    override fun trackEventWithText(category: AnalyticsCategory, action: AnalyticsAction, labelText: String) {
        firebaseAnalytics?.apply {
            val eventName = category.eventName
            val bundle = EventBundleBuilder().apply {
                addParam("event_category", category.categoryName)
                addParam("event_action", action.actionName)
                addParam("event_label", labelText)
                // Combines action and label, so action "tap" with label "save" gives "tap : save".
                addParam("action", action.actionName + " : " + labelText)
            }.toBundle()
            logEvent(eventName, bundle)
        }
    }

    override fun setUserDimensions(vararg userDimensions: UserProperty) {
        // Each property is logged even when the client is null; only the Firebase call is skipped.
        userDimensions.indices.forEach {
            Logging.log("setting user property %s = %s ", userDimensions[it].key, userDimensions[it].userDimenValue)
            firebaseAnalytics?.setUserProperty(userDimensions[it].key, userDimensions[it].userDimenValue)
        }
    }

    override fun trackAnalyticEvent(analyticEvent: TrackableEvent) {
        val eventName = analyticEvent.eventName
        firebaseAnalytics?.apply {
            // A null tracking id is passed as an empty string.
            val params = analyticEvent.toEvent(trackingId.orEmpty())
            val bundle = params.toBundle()
            logEvent(eventName, bundle)
        }
    }

    @TrackerApi
    override fun trackScreen(screenName: ScreenPage) {
        firebaseAnalytics?.apply {
            val bundle = EventBundleBuilder().apply {
                addParam("screen_name", screenName.screenName)
                addParam("ua_screen_name", screenName.screenName)
            }.toBundle()
            logEvent("screen_view", bundle)
        }
        // With a tracking id, the actor and the current screen become default parameters for later
        // events. With no client, this does nothing.
        if(trackingId!=null) {
            val bundle = Bundle()
            bundle.putString("actor", trackingId)
            bundle.putString("ua_screen_name", screenName.screenName)
            firebaseAnalytics?.setDefaultEventParameters(bundle)
        }
    }

    companion object

}
