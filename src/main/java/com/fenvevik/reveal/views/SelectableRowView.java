/*
 * Defines the base for rows tied to a TherapyType that track an active flag and report changes
 * through an optional SelectionListener. The constructor stores the type and then calls the
 * abstract initLayout, so subclass initLayout can read type but runs before the subclass's own
 * field initializers and constructor body. analyticsService and clickListener stay null until
 * their setters run.
 */
package com.fenvevik.reveal.views;

import app.model.TherapyType;

import android.content.Context;
import android.widget.LinearLayout;

import app.analytics.events.AnalyticsTracker;

/**
 * A base class for rows that can be selected.
 */
public abstract class SelectableRowView extends LinearLayout {

    // Callback interface for individual therapy type row clicks.
    public interface SelectionListener {
        /**
         * Receives the new active state together with the row's therapy type.
         */
        void onSelectionChanged(boolean active, TherapyType type);
    }

    // Instance variables.
    protected boolean active;
    protected AnalyticsTracker analyticsService;
    protected SelectionListener clickListener;
    protected final TherapyType type;

    // Public methods.

    protected SelectableRowView(Context context, TherapyType type) {
        super(context);
        this.type = type;
        initLayout();
    }

    public boolean isActive() {
        return active;
    }

    public TherapyType getType() {
        return type;
    }

    protected abstract void initLayout();

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAnalyticsService(AnalyticsTracker analyticsService) {
        this.analyticsService = analyticsService;
    }

    public void setClickListener(SelectionListener clickListener) {
        this.clickListener = clickListener;
    }
}
