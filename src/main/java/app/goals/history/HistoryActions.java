package app.goals.history;

/**
 * Callbacks the presenter holds; implementers handle onDismiss3 and onConfirm.
 */
public interface HistoryActions {
    void onDismiss3();

    void onConfirm();
}
