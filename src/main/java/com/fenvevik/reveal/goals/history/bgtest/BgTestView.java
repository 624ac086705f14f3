/*
 * Adds no members to HistoryListener; BgTestFragment implements it.
 */
package com.fenvevik.reveal.goals.history.bgtest;

import app.goals.history.HistoryListener;

public interface BgTestView extends HistoryListener {}
