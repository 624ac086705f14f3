/*
 * Serializable localization entry with code, title, summary, region, version, an enabled flag and
 * a list of LanguageOption built up through addOption. findOptionForLanguage picks the option
 * matching the device language, otherwise the one marked default.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Localization implements Serializable {
    private String summary;
    private String code;
    private String title;
    private String region;
    private int version;
    private int enabled;
    private List<LanguageOption> options;

    /**
     * Scans the whole list without stopping, so if several options are marked default the last one
     * wins; it returns null when none is. The options list must be non-null, meaning addOption was
     * called at least once.
     */
    private LanguageOption findDefaultOption() {
        LanguageOption result = null;
        for (LanguageOption option : options) {
            if (option.isDefault()) {
                result = option;
            }
        }
        return result;
    }


    public String getSummary() {
        return summary;
    }

    // Falls back to the default option when no locale starts with the device language
    public LanguageOption findOptionForLanguage() {
        String lang = Locale.getDefault().getLanguage();
        LanguageOption result = null;

        for (LanguageOption option : options) {
            // indexOf(lang) == 0 is a prefix test: with device language "nl", "nl-BE" matches, and
            // the first match in list order is taken.
            if (option.getLocale().indexOf(lang) == 0) {
                result = option;
                break;
            }
        }
        if(result == null) {
            result = findDefaultOption();
        }
        return result;
    }

    public int getVersion() {
        return version;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        // Only the stored value 1 means enabled; any other int reads as disabled.
        return enabled == 1;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }


    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addOption(LanguageOption languageOption) {
        // The list is created lazily on the first add, so it stays null until an option is added.
        if (options == null) {
            options = new ArrayList<>();
        }
        options.add(languageOption);

    }

    public void setRegion(String region) {
        this.region = region;
    }
}
