package analytics;

import analytics.constants.ScreenName;

/** The in-app message (the meter announcement of the summary) was dismissed. */
public final class InAppMessageEvent {

    private InAppMessageEvent() {
    }

    public static final class MessageDismissed extends AppEvent {
        public static final MessageDismissed INSTANCE = new MessageDismissed();

        private MessageDismissed() {
            super(ScreenName.TIMELINE, "in_app_message_dismissed");
        }
    }
}
