/*
 * Translates analytics labels into actions, and actions into the categories they are reported
 * under. The two static lookups chain: a caller turns a label into an action with actionForLabel,
 * then passes that action to categoryForAction, so a label reaches its category in two hops. For
 * example, METER_TYPE becomes METER_PAIRED and then METER_INFO. Neither method keeps state; both
 * are plain switches over enum constants.
 */
package app.ble.codec;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.analytics.enums.AnalyticsEventAction;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventCategory;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;

/**
 * Holds only static lookups and caches nothing, so a new enum constant needs a case in the
 * matching switch, or the call ends in the error at the bottom of that method.
 */
public class AnalyticsEventMapper {

    /**
     * Maps an associated {@link AnalyticsEventAction} to a given {@link AnalyticsEventLabel}.
     *
     * @param label {@link AnalyticsEventLabel} to get an associated action for
     * @return associated {@link AnalyticsEventAction}
     */
    public static AnalyticsEventAction actionForLabel(@NonNull AnalyticsEventLabel label) {
        // Switching on a null label throws NullPointerException before any case is tested, since
        // the NonNull annotation is not enforced at runtime.
        switch (label) {
            case BG_RECORD_INFO:
                return AnalyticsEventAction.BG_RECORD_SYNCED;
            case METER_TYPE:
                return AnalyticsEventAction.METER_PAIRED;
            case FIRMWARE_VERSION:
                return AnalyticsEventAction.FIRMWARE_VERSION_RECEIVED;
            case BLUETOOTH_MANAGER_STATE:
                return AnalyticsEventAction.BLUETOOTH_MANAGER_STATE_UPDATED;
            case METER_CONNECTION_TIME:
                return AnalyticsEventAction.METER_CONNECTED;
            case METER_DISCONNECTION_TIME:
                return AnalyticsEventAction.METER_DISCONNECTED;
            case TARGET_RANGES:
                return AnalyticsEventAction.TARGET_RANGE_RECEIVED;
            // These six labels all collapse into one action, so the action alone cannot tell which
            // bound changed; only the label carries that detail, while TARGET_RANGES maps to the
            // separate TARGET_RANGE_RECEIVED.
            case TARGET_RANGE_LOW:
            case TARGET_RANGE_HIGH:
            case BEFORE_MEAL_LOW:
            case BEFORE_MEAL_HIGH:
            case AFTER_MEAL_LOW:
            case AFTER_MEAL_HIGH:
                return AnalyticsEventAction.TARGET_RANGE_UPDATED;
            case ERROR:
                return AnalyticsEventAction.METER_CONNECTION_ERROR_OCCURRED;
            case SERVER_SYNC_TIME:
                return AnalyticsEventAction.SERVER_SYNC;
            case PARTNER_INFO:
                return AnalyticsEventAction.PARTNER_INITIALISED;
            case CONNECTION_SCREEN_LAUNCH_TIME:
                return AnalyticsEventAction.CONNECTION_SCREEN_DISPLAYED;
            case DONE_CLICKED_TIME:
                return AnalyticsEventAction.DONE_BUTTON_CLICKED;
            case METER_PAIR_CONTROL_TRANSFER:
                return AnalyticsEventAction.CONTROL_TRANSFER_AFTER_PAIRING;
            case OTR_ACCOUNT_CONNECT_CONTROL_TRANSFER:
                return AnalyticsEventAction.CONTROL_TRANSFER_AFTER_ACCOUNT_CONNECT;
            case OTR_ACCOUNT_CONNECT_TIME:
                return AnalyticsEventAction.ACCOUNT_LOGIN_SUCCESSFUL;
            case OTR_ACCOUNT_SKIP_TIME:
                return AnalyticsEventAction.ACCOUNT_FLOW_SKIPPED;
            case METER_PAIRING_SKIP_TIME:
                return AnalyticsEventAction.METER_PAIRING_SKIPPED;
            case OTR_ACCOUNT_LAUNCHED_TIME:
                return AnalyticsEventAction.ACCOUNT_FLOW_INITIATED;
            case OTR_ACCOUNT_CONNECTIVITY_ERROR:
                return AnalyticsEventAction.ACCOUNT_CONNECTIVITY_ERROR;
            case OTR_ACCOUNT_DISCONNECTED_TIME:
                return AnalyticsEventAction.ACCOUNT_DISCONNECTED;
            case UNPAIR_METER_TIME:
                return AnalyticsEventAction.METER_UNPAIRED;
            case SYNC_NOW_SUCCESSFUL:
                return AnalyticsEventAction.DATA_SYNCED;
            case SYNC_NOW_TAP:
                return AnalyticsEventAction.SYNC_NOW_CLICKED;
            case FIRST_TIME_SYNC_SUCCESSFUL:
                return AnalyticsEventAction.FIRST_TIME_SYNCED_SUCCESSFULLY;
            case SYNC_TO_OTR_CLOUD:
                return AnalyticsEventAction.SYNCED_TO_OTR_CLOUD;
            case SYNC_TO_OTR_CLOUD_FAIL:
                return AnalyticsEventAction.SYNCED_TO_OTR_CLOUD_FAILED;
            case LOCAL_STORAGE:
                return AnalyticsEventAction.LOCAL_STORAGE;
            case DEVICE_TIME_ZONE:
                return AnalyticsEventAction.DEVICE_TIME_ZONE_RECEIVED;
            case INSULIN_RECORD:
                return AnalyticsEventAction.INSULIN_RECORD_SYNCED;
            case APP_INFO:
                return AnalyticsEventAction.APP_INFO_ACTION;
            case DEVICE_INFO:
                return AnalyticsEventAction.DEVICE_INFO_ACTION;
        }
        // Reached only when the label matches no case, such as a constant the enum has but this
        // switch lacks; callers then get an Error rather than a null action.
        throw new IncompatibleClassChangeError();
    }

    /**
     * Returns an associated {@link AnalyticsEventCategory} for a given {@link AnalyticsEventAction}.
     *
     * @param action {@link AnalyticsEventAction} to get an associated category for
     * @return associated {@link AnalyticsEventCategory}
     */
    public static AnalyticsEventCategory categoryForAction(@NonNull AnalyticsEventAction action) {
        // Every action that actionForLabel can return has a case here, so chaining the two methods
        // never reaches the throw for a label that actionForLabel accepts.
        switch (action) {
            case BG_RECORD_SYNCED:
            case TARGET_RANGE_RECEIVED:
            case TARGET_RANGE_UPDATED:
            case SERVER_SYNC:
                // SERVER_SYNC is grouped with glucose readings and target ranges, not with the
                // DATA_SYNC group below.
                return AnalyticsEventCategory.BLOOD_GLUCOSE;
            case METER_PAIRED:
            case FIRMWARE_VERSION_RECEIVED:
            case DEVICE_TIME_ZONE_RECEIVED:
                return AnalyticsEventCategory.METER_INFO;
            case METER_CONNECTED:
            case METER_DISCONNECTED:
            case BLUETOOTH_MANAGER_STATE_UPDATED:
            case METER_CONNECTION_ERROR_OCCURRED:
                return AnalyticsEventCategory.BLUETOOTH;
            case PARTNER_INITIALISED:
                return AnalyticsEventCategory.PARTNER_CONFIG;
            case CONNECTION_SCREEN_DISPLAYED:
            case DONE_BUTTON_CLICKED:
            case ACCOUNT_LOGIN_SUCCESSFUL:
            case ACCOUNT_FLOW_SKIPPED:
            case METER_PAIRING_SKIPPED:
            case ACCOUNT_FLOW_INITIATED:
            case ACCOUNT_CONNECTIVITY_ERROR:
            case ACCOUNT_DISCONNECTED:
            case METER_UNPAIRED:
            case CONTROL_TRANSFER_AFTER_PAIRING:
            case CONTROL_TRANSFER_AFTER_ACCOUNT_CONNECT:
            case DATA_SYNCED:
            case SYNC_NOW_CLICKED:
                // USER_ACTION gathers screen, account and pairing steps together with manual sync
                // outcomes such as DATA_SYNCED and SYNC_NOW_CLICKED.
                return AnalyticsEventCategory.USER_ACTION;
            case LOCAL_STORAGE:
            case SYNCED_TO_OTR_CLOUD:
            case SYNCED_TO_OTR_CLOUD_FAILED:
            case FIRST_TIME_SYNCED_SUCCESSFULLY:
                return AnalyticsEventCategory.DATA_SYNC;
            case INSULIN_RECORD_SYNCED:
                return AnalyticsEventCategory.INSULIN;
            case APP_INFO_ACTION:
                return AnalyticsEventCategory.APP_INFO_CATEGORY;
            case DEVICE_INFO_ACTION:
                return AnalyticsEventCategory.DEVICE_INFO_CATEGORY;
        }
        // Same fallback as in actionForLabel: an action missing from this switch surfaces as an
        // IncompatibleClassChangeError instead of a null category.
        throw new IncompatibleClassChangeError();
    }
}
