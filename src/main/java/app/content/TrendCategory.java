package app.content;

import com.fenvevik.reveal.R;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Trend categories, each with a code, a priority and an icon. */
public enum TrendCategory {
  /**
   * ACTIVITY has no JsonProperty, so Jackson uses its constant name.
   */
  ACTIVITY(4, 5, R.drawable.ic_patterns_exercise),
  @JsonProperty("carb") CARBS(2, 4, R.drawable.ic_patterns_carb),
  @JsonProperty("glucose") GLUCOSE(1, 2, R.drawable.ic_patterns_bg),
  @JsonProperty("insulin") INSULIN(3, 3, R.drawable.ic_patterns_insulin),
  /**
   * PATTERN_HIGH and PATTERN_LOW share priority 1.
   */
  @JsonProperty("High Pattern") PATTERN_HIGH(5, 1, R.drawable.ic_patterns_high),
  @JsonProperty("Low Pattern") PATTERN_LOW(6, 1, R.drawable.ic_patterns_low),
  /**
   * An iconRes of 0 means there is no icon resource.
   */
  @JsonProperty("A1C") A1C(9, 6, 0),
  @JsonProperty("steps") STEPS(10, 7, 0),
  /**
   * NONE's code cannot collide with a real one, and its priority is lower than every other
   * entry's.
   */
  @JsonProperty("none") NONE(Integer.MAX_VALUE, Integer.MIN_VALUE, 0);

  private final int code;
  private final int priority;
  private final int iconRes;

  TrendCategory(int code, int priority, int iconRes) {
    this.code = code;
    this.priority = priority;
    this.iconRes = iconRes;
  }

  /**
   * Retrieves an {@link TrendCategory} based on the given integer code.
   *
   * @param code The code of the TrendCategory to retrieve.
   * @return The {@link TrendCategory} corresponding to the provided code, or {@link #NONE} if no
   *     match is found.
   */
  @NonNull
  public static TrendCategory fromCode(int code) {
    // Never returns null. Codes that match nothing, such as 7 or 8, map to NONE.
    for (TrendCategory trendCategory : values()) {
      if (trendCategory.code == code) {
        return trendCategory;
      }
    }
    return NONE;
  }

  public int getIconRes() {
    return iconRes;
  }

  public int getCode() {
    return code;
  }

  public int getPriority() {
    return priority;
  }
}
