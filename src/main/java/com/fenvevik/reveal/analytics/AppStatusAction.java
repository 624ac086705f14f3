package com.fenvevik.reveal.analytics;

/** What the app-status event reports: the app came to the foreground or went to the background. */
public enum AppStatusAction {
    ACTION_APP_IN_FOREGROUND("app_in_foreground"),
    ACTION_APP_IN_BACKGROUND("app_in_background");

    private final String actionName;

    AppStatusAction(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
