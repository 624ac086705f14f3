package app.content;

import com.fenvevik.reveal.R;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.UiLabel;

/** An enum representing different repeat intervals. */
public enum ReminderRepeat {
  NEVER(R.string.never, UiLabel.LABEL_NEVER),
  DAILY(R.string.daily, UiLabel.LABEL_DAILY),
  WEEKLY(R.string.weekly, UiLabel.LABEL_WEEKLY),
  MONTHLY(R.string.monthly, UiLabel.LABEL_MONTHLY),
  ANNUALLY(R.string.annually, UiLabel.LABEL_ANNUAL);

  private final UiLabel label;
  private final int stringRes;

  /**
   * The UiLabel keeps each value's label separate from its localized string.
   */
  ReminderRepeat(int stringRes, UiLabel label) {
    this.stringRes = stringRes;
    this.label = label;
  }

  /**
   * Retrieves an array of text labels for the {@link ReminderRepeat}.
   *
   * @param context The context used to access localized string resources.
   * @return An array containing localized text labels for each {@link ReminderRepeat} that has a
   *     string resource.
   */
  @NonNull
  public static CharSequence[] getLabels(@NonNull Context context) {
    // Values whose resource id is 0 are skipped. Because every current entry has one, the array
    // index equals ordinal(), so NEVER is at 0.
    List<CharSequence> list = new ArrayList<>();
    for (ReminderRepeat value : values()) {
      if (value.getStringRes() != 0) {
        list.add(context.getText(value.getStringRes()));
      }
    }
    // A new array is built on each call, so changes to it do not affect other callers.
    return list.toArray(new CharSequence[list.size()]);
  }

  public UiLabel getLabel() {
    return label;
  }

  public int getStringRes() {
    return stringRes;
  }
}
