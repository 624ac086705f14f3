/*
 * Groups two singleton AppEvent subclasses, both under ScreenName.MARKETING, that differ only in
 * event name. The private constructors leave INSTANCE as the only object of each class.
 */
package analytics;

import analytics.constants.AnalyticsEvent;
import analytics.constants.ScreenName;

/** The support web site was opened, after the leave-the-app alert or straight away. */
public final class ExternalSiteEvent {

    private ExternalSiteEvent() {
    }

    public static final class OpenedAfterAlert extends AppEvent {
        public static final OpenedAfterAlert INSTANCE = new OpenedAfterAlert();

        private OpenedAfterAlert() {
            super(ScreenName.MARKETING, AnalyticsEvent.ACCESS_EXTERNAL_SITE_ALERT_OK.getEventName());
        }
    }

    public static final class OpenedDirectly extends AppEvent {
        public static final OpenedDirectly INSTANCE = new OpenedDirectly();

        private OpenedDirectly() {
            // Written as a literal here, while the alert variant takes its name from
            // AnalyticsEvent.
            super(ScreenName.MARKETING, "access_external_site");
        }
    }
}
