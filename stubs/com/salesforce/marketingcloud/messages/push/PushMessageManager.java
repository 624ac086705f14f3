package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Salesforce Marketing Cloud's push manager (the SDK is not served): keeps the push
 * token and the marketing pushes handed to it until the app shows them. Only the members the app
 * calls.
 */
public final class PushMessageManager {
    private final List<RemoteMessage> pending = new ArrayList<>();
    private String pushToken;

    /** A Marketing Cloud push carries "_sid" = "SFMC" in its data. */
    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get("_sid"));
    }

    public synchronized boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message)) {
            return false;
        }
        pending.add(message);
        return true;
    }

    public synchronized void setPushToken(String token) {
        pushToken = token;
    }

    public synchronized String getPushToken() {
        return pushToken;
    }

    /** Hands over the pushes not yet shown, oldest first, and forgets them. */
    public synchronized List<RemoteMessage> takePendingMessages() {
        List<RemoteMessage> messages = new ArrayList<>(pending);
        pending.clear();
        return messages;
    }
}
