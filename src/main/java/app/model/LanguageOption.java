/*
 * Serializable language choice keyed by a locale string such as "nl-BE", from which the language
 * and region parts are cut on demand. The default flag is stored as an int, and only the value 1
 * counts as default.
 */
package app.model;

import java.io.Serializable;

public final class LanguageOption implements Serializable {
    private String locale;
    private String displayName;
    private int defaultFlag;
    private String label;
    private int sortOrder;
    private String description;

    /**
     * Takes the first two characters, so "nl-BE" gives "nl"; a locale shorter than two characters
     * throws.
     */
    public String getLanguageCode() {
        return locale.substring(0, 2);
    }

    public String getLocale() {
        return locale;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isDefault() {
        return defaultFlag == 1;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The region part of the locale ("BE" for "nl-BE"): the country whose config and pages the
     * option uses.
     */
    public String getCountryCode() {
        // With neither '-' nor '_' present, both indexOf calls give -1, the max plus one is 0, and
        // the whole locale is returned.
        return locale.substring(Math.max(locale.indexOf('-'), locale.indexOf('_')) + 1);
    }
}
