package priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

/**
 * Utility for mapping Priorities to/from their integer values.
 */
public final class PriorityMapping {

  /**
   * Both maps must stay exact inverses; a value reused for two priorities would leave only the
   * last one reachable from fromValue.
   */
  private static SparseArray<Priority> priorityByValue = new SparseArray<>();
  private static HashMap<Priority, Integer> valueByPriority = new HashMap<>();

  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // HashMap iteration order is not fixed, but SparseArray.append still accepts keys out of
    // order.
    for (Priority priority : valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  /** Map a @Priority to its integer value. */
  public static int toValue(@NonNull Priority priority) {
    Integer value = valueByPriority.get(priority);

    if (value == null) {
      // Should never happen. This can only occur if a particular Priority is missing from the HashMap
      // above.
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    return value;
  }

  /** Map a integer value representing a @Priority to its @Priority format. */
  @NonNull
  public static Priority fromValue(int value) {
    Priority priority = priorityByValue.get(value);

    // For example, 2 gives HIGHEST, while 3 or -1 has no entry and throws.
    if (priority == null) {
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    }

    return priority;
  }
}
