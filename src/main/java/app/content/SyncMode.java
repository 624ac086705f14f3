package app.content;

import com.fenvevik.reveal.R;

import android.content.Context;

/** An enum representing the different ways glucose data can be synced. */
public enum SyncMode {
  OFF(0, R.string.cloud_sync_mode_setting_none,""),
  APP_ON(1, R.string.cloud_sync_mode_setting_wifi,"APP"),
  METER_ON(2, R.string.cloud_sync_mode_setting_meter,"METER"),
  /**
   * BOTH_ON's value 3 is APP_ON's 1 plus METER_ON's 2, and its key lists both.
   */
  BOTH_ON(3, R.string.cloud_sync_mode_setting_both,"APP,METER");

  private final String key;
  private final int value;
  private final int titleRes;

  SyncMode(int value, int titleRes, String key) {
    this.value = value;
    this.titleRes = titleRes;
    this.key = key;
  }

  /**
   * Retrieves a {@link SyncMode} enum based on the specified key, ignoring case.
   *
   * @param key The key of the SyncMode to retrieve.
   * @return The {@link SyncMode} corresponding to the provided key, or {@link #APP_ON}
   *     if no match is found.
   */
  public static SyncMode fromKey(String key) {
    // A null key never matches, because equalsIgnoreCase(null) is false, so null returns APP_ON.
    for (SyncMode syncMode : values()) {
      if (syncMode.key.equalsIgnoreCase(key)) {
        return syncMode;
      }
    }
    return APP_ON;
  }

  /**
   * Lookup a {@link SyncMode} based on the text matching a value loaded from the the string xml
   * resource
   */
  public static SyncMode fromLabel(String label, Context context) {
    // Labels are compared with the strings for the current locale. A label saved under another
    // locale matches nothing and falls back to APP_ON.
    for (SyncMode syncMode : values()) {
      if (context.getString(syncMode.getTitleRes()).equalsIgnoreCase(label)) {
        return syncMode;
      }
    }
    return APP_ON;
  }

  /**
   * Lookup a {@link SyncMode} from a corresponding integer value.
   *
   * @param value code integer that corresponds to a particular syncMode
   * @return the {@link SyncMode} that corresponds to the value, otherwise returns {@link #APP_ON}
   */
  public static SyncMode fromValue(int value) {
    // Unknown values, for example 7, return APP_ON and never null.
    for (SyncMode syncMode : values()) {
      if (syncMode.getValue() == value) {
        return syncMode;
      }
    }
    return APP_ON;
  }

  /** Localized title of the sync mode */
  public int getTitleRes() {
    return titleRes;
  }

  /** Code that represents the syncMode */
  public int getValue() {
    return value;
  }

  public String getKey() {
    return key;
  }
}
