/*
 * Adds no members to HistoryListener; it is the listener type GoalHistoryAdapter takes from its
 * page.
 */
package com.fenvevik.reveal.goals.history.activities;

import app.goals.history.HistoryListener;

public interface GoalHistoryPageContract extends HistoryListener {
}
