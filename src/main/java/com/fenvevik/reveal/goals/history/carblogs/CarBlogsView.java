/*
 * Adds no members to HistoryListener; CarBlogsFragment implements it.
 */
package com.fenvevik.reveal.goals.history.carblogs;

import app.goals.history.HistoryListener;

public interface CarBlogsView extends HistoryListener {}
