/*
 * Keeps the HistoryActions listener passed in at construction as a view model.
 */
package app.goals.history;

import viewmodel.BaseViewModel;

public class HistoryPresenter extends BaseViewModel {
    private final HistoryActions listener;

    public HistoryPresenter(HistoryActions listener) {
        this.listener = listener;
    }
}
