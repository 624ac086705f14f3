package app.goals.history;

/**
 * Callbacks the presenter holds; implementers handle onDismissed and onConfirm.
 */
public interface HistoryActions {
    void onDismissed();

    void onConfirm();
}
