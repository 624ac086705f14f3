/*
 * Gives each sync state the string resource for its message and the color resource it is shown in;
 * meter, account, internet and Bluetooth failures share the error color.
 */
package app.content;

import com.fenvevik.reveal.R;

public enum SyncStatus {

    SYNC_METER(R.string.meter_sync_icon_appearance_header, R.color.silver_50pct),
    SYNC_ACCOUNT(R.string.sync_status_pending_app, R.color.silver_50pct),
    SYNC_ACCOUNT_COMPLETED(R.string.account_sync_completed, R.color.dark_sky_blue),
    SYNC_NO_NEW_READINGS(R.string.sync_status_no_new_readings, R.color.silver_50pct),
    SYNC_METER_FAILURE(R.string.sync_failed, R.color.error_red),
    SYNC_ACCOUNT_FAILURE(R.string.account_sync_failed, R.color.error_red),
    SYNC_INTERNET_FAILURE(R.string.sync_error_no_internet, R.color.error_red),
    SYNC_METER_FAILURE_BLUETOOTH_OFF(R.string.sync_error_bluetooth_disabled, R.color.error_red),
    /**
     * SYNC_IDLE holds -1 and 0 instead of resource ids, so code that shows a status has to handle
     * it before resolving either value.
     */
    SYNC_IDLE(-1, 0);

    private final int textRes;
    private final int colorRes;

    SyncStatus(int sTxt, int sClr){
        this.textRes = sTxt;
        this.colorRes = sClr;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getTextRes() {
        return textRes;
    }

}
