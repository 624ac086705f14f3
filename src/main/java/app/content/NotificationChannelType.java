/*
 * Each constant pairs a fixed channel id with string resources for the channel's name and
 * description, which are resolved against a Context only when a caller asks.
 */
package app.content;

import android.content.Context;

import com.fenvevik.reveal.R;

/**
 * The notification channels the app posts on; the application creates one per constant.
 */
public enum NotificationChannelType {
    REMINDERS("reminders", R.string.notification_channel_reminders_name, R.string.notification_channel_reminders_description);

    private final String channelId;
    private final int nameRes;
    private final int descriptionRes;

    NotificationChannelType(String channelId, int nameRes, int descriptionRes) {
        this.channelId = channelId;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns the same id as getChannelId, so callers may use either.
     */
    public String getId() {
        return channelId;
    }

    public String getChannelName(Context context) {
        return context.getString(nameRes);
    }

    public String getChannelDescription(Context context) {
        return context.getString(descriptionRes);
    }
}
