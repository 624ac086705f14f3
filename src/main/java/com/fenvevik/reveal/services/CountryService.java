/*
 * Contract for choosing the app's country: the current, saved, locale-matched and default country,
 * the full country list, and storing a choice.
 */
package com.fenvevik.reveal.services;

import app.model.Localization;

import androidx.annotation.NonNull;

import java.util.List;

public interface CountryService {
    Localization getCurrentCountry();

    Localization getDefaultCountry();

    void setCountry(Localization country, boolean rememberCountry);

    Localization getSavedCountry();

    @NonNull
    Localization getCountryForLocale();

    List<Localization> getCountries();
}
