/*
 * Builds the navigation action with id action_tutorial_content_to_content, carrying a tutorialType
 * string. The factory creates an ActionTutorialContentToContent, which rejects null and keeps the
 * value in a map. On request, it gives the navigation library its action id and a Bundle holding
 * the string under tutorialType, the same key that BolusTutorialContentFragmentArgs.fromBundle
 * reads.
 */
package com.fenvevik.reveal.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;

import java.util.HashMap;

public class BolusTutorialContentFragmentDirections {
    /**
     * The private constructor leaves the static factory as the only way in.
     */
    private BolusTutorialContentFragmentDirections() {
    }

    @NonNull
    public static ActionTutorialContentToContent actionTutorialContentToContent(
            @NonNull String tutorialType) {
        return new ActionTutorialContentToContent(tutorialType);
    }

    public static class ActionTutorialContentToContent implements androidx.navigation.NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionTutorialContentToContent(@NonNull String tutorialType) {
            // @NonNull is not enforced at run time, so null is checked here and rejected with
            // IllegalArgumentException.
            if (tutorialType == null) {
                throw new IllegalArgumentException("Argument \"tutorialType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tutorialType", tutorialType);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on each call, so a caller changing it does not affect this
            // action.
            Bundle __result = new Bundle();
            if (arguments.containsKey("tutorialType")) {
                String tutorialType = (String) arguments.get("tutorialType");
                __result.putString("tutorialType", tutorialType);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_tutorial_content_to_content;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTutorialType() {
            return (String) arguments.get("tutorialType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTutorialContentToContent that = (ActionTutorialContentToContent) object;
            if (arguments.containsKey("tutorialType") != that.arguments.containsKey("tutorialType")) {
                return false;
            }
            if (getTutorialType() != null ? !getTutorialType().equals(that.getTutorialType()) : that.getTutorialType() != null) {
                return false;
            }
            // Unlike the Args class, equals and hashCode also take the action id into account.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTutorialType() != null ? getTutorialType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTutorialContentToContent(actionId=" + getActionId() + "){"
                    + "tutorialType=" + getTutorialType()
                    + "}";
        }
    }
}
