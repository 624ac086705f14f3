/*
 * Persists the user's diabetes therapy types as a JSON array in a string preference and converts
 * them to and from the share and network forms. Locally, self-adjusting insulin is stored as its
 * own type, but it travels as a flag on the rapid-acting insulin entry. buildShareTherapies folds
 * it into that flag, and updateFromNetwork expands the flag back into a separate type before
 * saving.
 */
package com.fenvevik.reveal.services;

import app.model.TherapyType;

import androidx.annotation.NonNull;

import preferences.StringPreference;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.models.networking.DiabetesTherapy;
import com.fenvevik.reveal.models.networking.ShareRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

public final class DiabetesTherapyStore {
    private final StringPreference store;
    private final ObjectMapper objectMapper = new ObjectMapper();

    @Inject
    public DiabetesTherapyStore(StringPreference store) {
        this.store = store;
    }

    @NonNull
    public List<TherapyType> getTherapies() {
        try {
            // A parse failure is logged and yields an empty list; the list returned on success is
            // fixed-size.
            TherapyType[] types = objectMapper.readValue(store.get(), TherapyType[].class);
            return Arrays.asList(types);
        } catch (IOException e) {
            Logger.logException(e);
        }
        return new ArrayList<>();
    }

    List<ShareRequest.DiabetesTherapy> buildShareTherapies() {
        List<ShareRequest.DiabetesTherapy> shareTherapies = new ArrayList<>();
        List<TherapyType> therapyTypes = getTherapies();
        for (TherapyType type : therapyTypes) {
            // We don't want to send self adjusting insulin, rather set mealbolusinfusion = true
            if (type == TherapyType.THERAPY_TYPE_SELF_ADJUSTING_INSULIN)
                continue;
            boolean mealBolusInfusion;
            // For stored rapid-acting, self-adjusting and one other type X, the result is
            // rapid-acting with true and X with false; without self-adjusting in the list,
            // rapid-acting gets false.
            if (type == TherapyType.THERAPY_TYPE_RAPID_ACTING_INSULIN) {
                mealBolusInfusion = therapyTypes.contains(TherapyType.THERAPY_TYPE_SELF_ADJUSTING_INSULIN);
            } else {
                mealBolusInfusion = false;
            }
            shareTherapies.add(new ShareRequest.DiabetesTherapy(type.getValue(), mealBolusInfusion));
        }
        return shareTherapies;
    }

    public void saveTherapies(List<TherapyType> therapyTypeList) {
        try {
            store.set(objectMapper.writeValueAsString(therapyTypeList));
        } catch (IOException e) {
            Logger.logException(e);
        }
    }

    void updateFromNetwork(List<DiabetesTherapy> therapies) {
        List<TherapyType> therapyTypes = new ArrayList<>();
        for (DiabetesTherapy networkTherapy : therapies) {
            TherapyType therapy = TherapyType.fromValue(networkTherapy.getKey());
            // Skip invalid values
            if (therapy == null) continue;
            therapyTypes.add(therapy);
            // Re-adding the self-adjusting type lets buildShareTherapies set the flag again from
            // the saved list.
            if (therapy == TherapyType.THERAPY_TYPE_RAPID_ACTING_INSULIN && networkTherapy.getSelfAdjustingInsulin()) {
                therapyTypes.add(TherapyType.THERAPY_TYPE_SELF_ADJUSTING_INSULIN);
            }
        }
        // Replaces the stored list entirely; an empty network list saves an empty array.
        saveTherapies(therapyTypes);
    }
}
