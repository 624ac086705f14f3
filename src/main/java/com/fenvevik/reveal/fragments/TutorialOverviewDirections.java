/*
 * Builds navigation directions for a single action that carries a required tutorialType string.
 * The static factory creates an ActionTutorialOverviewToContent, which keeps the argument in a
 * map, exposes it as a Bundle for navigation, and compares instances by argument and action id.
 */
package com.fenvevik.reveal.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class TutorialOverviewDirections {
    private TutorialOverviewDirections() {
    }

    @NonNull
    public static ActionTutorialOverviewToContent actionTutorialOverviewToContent(@NonNull String str) {
        return new ActionTutorialOverviewToContent(str);
    }

    public static class ActionTutorialOverviewToContent implements NavDirections {
        private final HashMap arguments;

        @Override
        public int getActionId() {
            // A fixed action id, which also takes part in equals and hashCode.
            return 2131361884;
        }

        private ActionTutorialOverviewToContent(@NonNull String str) {
            this.arguments = new HashMap();
            // The only constructor either stores the key or throws, so every instance holds a
            // non-null tutorialType.
            if (str != null) {
                this.arguments.put("tutorialType", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"tutorialType\" is marked as non-null but was passed a null value.");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("tutorialType")) {
                bundle.putString("tutorialType", (String) this.arguments.get("tutorialType"));
            }
            return bundle;
        }

        @NonNull
        public String getTutorialType() {
            return (String) this.arguments.get("tutorialType");
        }

        @Override
        public boolean equals(Object obj) {
            // z records whether the tutorial types match; a match also needs equal action ids.
            boolean z = true;
            if (this == obj) {
                return true;
            }
            if (!(obj == null) && getClass() == obj.getClass()) {
                ActionTutorialOverviewToContent actionTutorialOverviewToContent = (ActionTutorialOverviewToContent) obj;
                if (this.arguments.containsKey("tutorialType") != actionTutorialOverviewToContent.arguments.containsKey("tutorialType")) {
                    return false;
                }
                if (getTutorialType() != null) {
                    if (!getTutorialType().equals(actionTutorialOverviewToContent.getTutorialType())) {
                        z = false;
                    }
                } else if (actionTutorialOverviewToContent.getTutorialType() != null) {
                    z = false;
                }
                if (!z || getActionId() != actionTutorialOverviewToContent.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With type hash h and action id a, the result is (31 + h) * 31 + a, and a null type
            // counts as 0.
            return ((31 + (getTutorialType() != null ? getTutorialType().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionTutorialOverviewToContent(actionId=" + getActionId() + "){tutorialType=" + getTutorialType() + "}";
        }
    }
}
