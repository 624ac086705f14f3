/*
 * Receives Firebase Cloud Messaging pushes and token updates for the app. Marketing Cloud pushes
 * are handed to that SDK through RemoteMessageForwarder once its push module is ready. Other
 * pushes become a local notification on the reminders channel. That notification opens the app's
 * start screen with the href, title and body as extras. A new token goes to
 * RegisterFirebaseTokenService and AppsFlyer, and the token fetched back from FirebaseMessaging
 * reaches Marketing Cloud through TokenForwarder only if that fetch succeeds.
 */
package com.fenvevik.reveal.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.SummaryActivity
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.services.RegisterFirebaseTokenService
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import app.content.NotificationChannelType
import logging.Logger
import java.util.Date

/**
 * An implementation of FirebaseMessagingService, to handle incoming messages
 * from Firebase.
 */
class OtrFireBaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(messageTitle: String?, messageBody: String?, url: String) {
        var title = messageTitle
        var body = messageBody
        var intentClass: Class<*> = SummaryActivity::class.java

        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name)
        }
        if (body == null) {
            body = ""
        }

          // Opens the start screen named by the application when that class can be loaded; a
          // ClassNotFoundException is logged and SummaryActivity stays the target.
          try {
              applicationContext?.let {
                    intentClass = Class.forName((it as OneTouchRevealApplication).getStartScreenClassName())
               }
         } catch (e: ClassNotFoundException) {
              Logger.log("Error %s", e.message)
         }
        val intent = Intent(this, intentClass)
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward and hands it
        // the new extras instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("href", url)
        intent.putExtra("notification_message", body)
        intent.putExtra("notification_title", title)
        // The request code is the time in milliseconds wrapped into the Int range, e.g. 5,000 ms
        // gives 5000, so each notification gets its own PendingIntent instead of reusing one with
        // other extras; ONE_SHOT lets it fire once.
        val contentIntent = PendingIntent.getActivity(this, (Date().time % Integer.MAX_VALUE).toInt(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(this, NotificationChannelType.REMINDERS.getChannelId())
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setColor(Color.WHITE)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification id derived from the current time in seconds, kept within the Int range
        val id = (Date().time / 1000L % Integer.MAX_VALUE).toInt()
        // Notifications posted within the same second share an id, e.g. 5,000 and 5,900 ms both
        // give 5, so the later one replaces the earlier.
        notificationManager.notify(id, builder.build())
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // requestSdk supplies the SDK instance asynchronously, so the message is forwarded inside
        // its callback and never shown here.
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            SFMCSdk.requestSdk { sdk -> forwardToMarketingCloud(remoteMessage, sdk) }
        } else {
            // With an href, a notification is shown only when the href is non-empty and
            // remoteMessage.notification is non-null; otherwise the message is dropped.
            if (remoteMessage.data.containsKey("href")) {
                val url = remoteMessage.data.get("href")
                if (url != null && url != "") {
                    if (remoteMessage.notification != null) {
                        showNotification(remoteMessage.notification?.title, remoteMessage.notification?.body, url)
                    }
                }
            } else if (!remoteMessage.data.isEmpty() && remoteMessage.data["title"] != null && remoteMessage.data["title"]?.length!! > 0) {
                // Without an href, a data message needs a non-empty title; the alert field is the
                // body, a missing alert shows as empty text, and no link is passed.
                showNotification(remoteMessage.data["title"], remoteMessage.data["alert"], "")
            }

        }
    }

    private fun forwardToMarketingCloud(message: RemoteMessage, sdk: SFMCSdk) {
        sdk.mp(RemoteMessageForwarder(message))
    }

    /**
     * Called when a new token is received.
     *
     * @param token String that contains the current token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log("OTRFireBaseMessagingService: onNewToken: %s", token)
        // The registration service reads the token from the "token" extra of this otherwise empty
        // intent.
        val registerIntent = Intent()
        registerIntent.putExtra("token", token)
        RegisterFirebaseTokenService.enqueue(this.applicationContext, registerIntent)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        try {
            // The catch covers only errors thrown while starting the fetch; a failed fetch reaches
            // onTokenTaskComplete as an unsuccessful task.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(::onTokenTaskComplete)
        } catch (e: Exception) {
            Logger.log("OTRFireBaseMessagingService %s", "Failed to retrieve InstanceId from Firebase.")
        }

    }

    private fun onTokenTaskComplete(task: Task<String>) {
        // The token reaches Marketing Cloud only when the task succeeded.
        if (task.isSuccessful) {
            SFMCSdk.requestSdk { sdk -> sendTokenToSdk(task, sdk) }
        }
    }

    private fun sendTokenToSdk(task: Task<String>, sdk: SFMCSdk) {
        // task.result is read later, when the push module is ready; only successful tasks are
        // passed in.
        sdk.mp(TokenForwarder(task))
    }
}
