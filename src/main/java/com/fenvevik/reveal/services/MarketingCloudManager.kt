package com.fenvevik.reveal.services

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.content.NotificationChannelType
import com.fenvevik.reveal.R
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import preferences.StringPreference

/**
 * Joins the app to Salesforce Marketing Cloud: sets the SDK up for the user's contact key and
 * shows the marketing pushes that the SDK has received since.
 */
class MarketingCloudManager(
    private val mobileEventService: MobileEventService,
    private val authenticationService: AuthenticationService,
    private val emailCardStatusPreferenceProperty: StringPreference
) {
    private var context: Context? = null

    fun initialize(context: Context, contactKey: String) {
        this.context = context.applicationContext
        SFMCSdk.configure(context.applicationContext, contactKey)
    }

    /**
     * Posts each marketing push not yet shown as a notification. Does nothing before initialize().
     */
    fun showPendingMessages() {
        val appContext = context ?: return
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { push ->
                for (message in push.pushMessageManager.takePendingMessages()) {
                    val notification = NotificationCompat.Builder(appContext,
                        NotificationChannelType.REMINDERS.getChannelId())
                        .setSmallIcon(R.drawable.ic_notification_logo)
                        .setContentTitle(message.data["title"] ?: appContext.getString(R.string.app_name))
                        .setContentText(message.data["alert"] ?: "")
                        .setAutoCancel(true)
                        .build()
                    if (NotificationManagerCompat.from(appContext).areNotificationsEnabled()) {
                        NotificationManagerCompat.from(appContext)
                            .notify(message.messageId?.hashCode() ?: message.hashCode(), notification)
                    }
                }
            }
        }
    }
}
