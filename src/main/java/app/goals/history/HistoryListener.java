/*
 * Declares the two no-argument callbacks that DateGroupedAdapter keeps as its listener.
 */
package app.goals.history;

public interface HistoryListener {
    void onRefresh();
    void onDismiss();
}
