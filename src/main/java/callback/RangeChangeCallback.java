package callback;

/**
 * Told by the target range dialog that the range it edits has changed, with the id of the change,
 * in the manner of a data-binding callback.
 */
public interface RangeChangeCallback {
    void notifyChanged(int changeId);
}
