/*
 * Receives the date chosen in the birth-date picker, stores it on the owning fragment through its
 * static accessors, marks or clears the birth-date field's error by role and age, and shows the
 * date in long form.
 */
package com.fenvevik.reveal.fragments;

import app.model.CareRole;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;

import org.joda.time.LocalDate;

class DateSelectionListener extends DialogUtils.DateSelectionListener {
    final EditUserDetailsFragment owner;

    DateSelectionListener(EditUserDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onDateSelected(@NonNull LocalDate date) {
        EditUserDetailsFragment.setDateOfBirth(owner, date);
        // Guardians get the error when the validator does not report the date as under age; every
        // other role gets it when it does, so the two branches apply opposite rules.
        if (CareRole.Guardian.getTypeName().equals(owner.userRole.getTypeName())) {
            if (!owner.ageValidator.isUnderAge(EditUserDetailsFragment.getDateOfBirth(owner))) {
                EditUserDetailsFragment.getBinding(owner).detailEight.setError(2132018954);
            } else {
                EditUserDetailsFragment.getBinding(owner).detailEight.clearError();
            }
        } else {
            if (owner.ageValidator.isUnderAge(EditUserDetailsFragment.getDateOfBirth(owner))) {
                EditUserDetailsFragment.getBinding(owner).detailEight.setError(2132018954);
            } else {
                EditUserDetailsFragment.getBinding(owner).detailEight.clearError();
            }
        }
        EditUserDetailsFragment.getBinding(owner).detailEight
                .setValue(DateTimeUtils.formatLongDate(EditUserDetailsFragment.getDateOfBirth(owner).toDate().getTime(), true));
    }
}
