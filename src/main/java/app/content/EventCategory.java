package app.content;

import com.fenvevik.reveal.R;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.reveal.utils.AppUtils2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** An enum representing different event categories that can be tagged. */
public enum EventCategory {
  /**
   * Arguments, in order: title, code, normal, selected and disabled icons, tag, priority, weight
   * and key. Codes run from 1 to 8.
   */
  CARBS(
      R.string.carbs,
      1,
      R.drawable.ic_info_carb_normal,
      R.drawable.ic_info_carb_selected,
      R.drawable.ic_info_carb_disabled,
      EventTag.CARBS,
      5,
      5,
      "EVENT_CARBS"),
  STRESS(
      R.string.stress,
      2,
      R.drawable.ic_info_stress_normal,
      R.drawable.ic_info_stress_selected,
      R.drawable.ic_info_stress_disabled,
      EventTag.STRESS,
      8,
      4,
      "EVENT_STRESS"),
  ILLNESS(
      R.string.illness,
      3,
      R.drawable.ic_info_sick_normal,
      R.drawable.ic_info_sick_selected,
      R.drawable.ic_info_sick_disabled,
      EventTag.ILLNESS,
      6,
      6,
      "EVENT_ILLNESS"),
  MEDS(
      R.string.meds,
      4,
      R.drawable.ic_info_medication_normal,
      R.drawable.ic_info_medication_selected,
      R.drawable.ic_info_medication_disabled,
      EventTag.MEDICINE,
      4,
      2,
      "EVENT_MEDS"),
  EXERCISE(
      R.string.exercise,
      5,
      R.drawable.ic_info_exercise_normal,
      R.drawable.ic_info_exercise_selected,
      R.drawable.ic_info_exercise_disabled,
      EventTag.EXERCISE,
      1,
      8,
      "EVENT_EXERCISE"),
  MOOD(
      R.string.mood,
      6,
      R.drawable.ic_info_mood_normal,
      R.drawable.ic_info_mood_selected,
      R.drawable.ic_info_mood_disabled,
      EventTag.MOOD,
      7,
      7,
      "EVENT_MOOD"),
  GLUCOSE(
      R.string.glucose,
      7,
      R.drawable.ic_info_glucose,
      R.drawable.ic_info_glucose,
      R.drawable.ic_info_glucose_disabled,
      EventTag.GLUCOSE,
      3,
      3,
      "EVENT_GLUCOSE"),
  INSULIN(
      R.string.insulin,
      8,
      R.drawable.ic_info_insulin_normal,
      R.drawable.ic_info_insulin_selected,
      R.drawable.ic_info_insulin_disabled,
      EventTag.INSULIN,
      2,
      1,
      "EVENT_INSULIN"),
  /**
   * NONE uses code 0, no resources and EventTag.NO_TAG, so tag and code lookups that match nothing
   * can fall back to it.
   */
  NONE();

  private final int titleRes;
  private final int code;
  private final int iconRes;
  private final int disabledIconRes;
  private final int selectedIconRes;
  private final int priority;
  private final int weight;
  private final String key;
  /**
   * This is the only non-final field, but the constructors are the only place that set it.
   */
  private EventTag tag;

  EventCategory() {
    this.titleRes = 0;
    this.code = 0;
    this.iconRes = 0;
    this.disabledIconRes = 0;
    this.selectedIconRes = 0;
    this.tag = EventTag.NO_TAG;
    this.priority = 0;
    this.weight = 0;
    this.key = "";
  }

  EventCategory(
      int titleRes,
      int code,
      int iconRes,
      int selectedIconRes,
      int disabledIconRes,
      EventTag tag,
      int priority,
      int weight,
      String key) {
    this.titleRes = titleRes;
    this.code = code;
    this.iconRes = iconRes;
    this.selectedIconRes = selectedIconRes;
    this.disabledIconRes = disabledIconRes;
    this.tag = tag;
    this.priority = priority;
    this.weight = weight;
    this.key = key;
  }

  /**
   * Combines a list of {@link EventTag} into a single integer representation.
   *
   * @param tags The list of {@link EventTag} to be combined.
   * @return The combined integer representation of the provided event tags.
   */
  public static int combine(ArrayList<EventTag> tags) {
    return AppUtils2.toUnsignedInt(EventTag.getEventTagFromList(tags));
  }

  /**
   * Converts an integer mask into a list of {@link EventTag} values.
   *
   * @param flagSet The integer mask representing event tags.
   * @return A list of {@link EventTag} values extracted from the mask.
   */
  public static List<EventTag> listEvents(int flagSet) {
    // The mask passes through AppUtils2.toByte before being decoded into tags.
    return EventTag.eventList(AppUtils2.toByte(flagSet));
  }

  /**
   * Normalizes the eventCategories based on the provided mask and categories.
   *
   * @param mask An integer mask representing event categories. This mask is used to determine which
   *     categories are active.
   * @param categories A comma-separated string of category codes.
   * @return A normalized string of category keys based on the mask and provided categories.
   */
  public static String normalizeKeys(int mask, String categories) {
    // LinkedHashSet drops duplicates and keeps insertion order.
    LinkedHashSet<String> s = new LinkedHashSet<>();
    List<EventTag> tags = listEvents(mask);
    String[] cats = TextUtils.split(categories, ",");
    // Categories whose code matches a tag in the mask come first, in the order they appear in
    // categories. Codes with no tag in the mask are dropped.
    for (String cat : cats) {
      for (EventTag tag : tags) {
        if (tag != EventTag.NO_TAG) {
          // An entry that is not an integer throws NumberFormatException.
          if (Integer.parseInt(cat) == codeForTag(tag)) {
            s.add(keyForTag(tag));
            break;
          }
        }
      }
    }
    // Tags in the mask that were not already listed are added after those, in mask order.
    for (EventTag tag : tags) {
      if (tag != EventTag.NO_TAG) {
        s.add(keyForTag(tag));
      }
    }
    return TextUtils.join(",", s.toArray());
  }

  /**
   * Converts a category key to its corresponding {@link EventTag}.
   *
   * @param key The key of the category to look up.
   * @return The corresponding {@link EventTag} or {@link EventTag#NO_TAG} if no match is found.
   */
  private static EventTag tagForKey(String key) {
    // Matching is case-sensitive. Unknown keys give NO_TAG, and maskForKeys skips them.
    for (EventCategory category : values()) {
      if (category.key.equals(key)) {
        return category.getTag();
      }
    }
    return EventTag.NO_TAG;
  }

  /**
   * Converts comma-separated category keys into a mask of event tags.
   *
   * @param categories A comma-separated string of category keys.
   * @return An integer mask representing the combined event tags corresponding to the given
   *     categories.
   */
  public static int maskForKeys(String categories) {
    ArrayList<EventTag> tags = new ArrayList<>();
    String[] cats = TextUtils.split(categories, ",");
    // Unknown keys are skipped rather than failing. Duplicate keys add the same tag more than
    // once.
    for (String cat : cats) {
      if (tagForKey(cat) != EventTag.NO_TAG) {
        tags.add(tagForKey(cat));
      }
    }
    return combine(tags);
  }

  /**
   * The first category with this tag wins. A tag that matches no category returns NONE's code 0.
   */
  private static int codeForTag(EventTag tag) {
    for (EventCategory category : values()) {
      if (category.tag == tag) {
        return category.getCode();
      }
    }
    return NONE.getCode();
  }

  private static String keyForTag(EventTag tag) {
    for (EventCategory category : values()) {
      if (category.tag == tag) {
        return category.key;
      }
    }
    return NONE.key;
  }

  public static EventCategory fromTag(EventTag tag) {
    for (EventCategory c : values()) {
      // Called on tag, so a null tag throws. NO_TAG matches NONE.
      if (tag.equals(c.getTag())) {
        return c;
      }
    }
    return NONE;
  }

  /**
   * Returns an {@link EventCategory} based on the specified code.
   *
   * @param code The code of the EventCategory to retrieve.
   * @return The {@link EventCategory} that matches the specified code, or {@link #NONE} if no match
   *     is found.
   */
  @NonNull
  public static EventCategory fromCode(int code) {
    for (EventCategory c : values()) {
      if (c.code == code) {
        return c;
      }
    }
    return NONE;
  }

  @NonNull
  public static EventCategory fromLabel(String label) {
    for (EventCategory c : values()) {
      // The match ignores case. A null label throws.
      if (label.equalsIgnoreCase(c.getKey())) {
        return c;
      }
    }
    return NONE;
  }

  public int getDisabledIconRes() {
    return disabledIconRes;
  }

  public int getSelectedIconRes() {
    return selectedIconRes;
  }

  public String getKey() {
    return key;
  }

  public int getWeight() {
    return weight;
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

  public EventTag getTag() {
    return tag;
  }

  public int getTitleRes() {
    return titleRes;
  }
}
