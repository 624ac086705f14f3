/*
 * Adds one info-dialog callback to the HistoryListener contract.
 */
package com.fenvevik.reveal.goals.history.steps;

import app.goals.history.HistoryListener;

public interface GoalStepsListener extends HistoryListener {
    void showGoalInfoDialog();
}
