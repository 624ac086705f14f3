/*
 * Serializable holder for one country record: its id, ISO code, display text, key, default
 * translation, two integer flags read back as booleans, and a list of languages.
 * getPrimaryLanguage searches that list for the language marked primary.
 */
package com.fenvevik.reveal.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults are id -1, null strings and both flags 0, which reads as false.
     */
    private int mId = -1;
    private String mIso = null;
    private String mText = null;
    private String mKey = null;
    private String mDefaultTranslation = null;
    private int mActive = 0;
    private int mEMEA = 0;
    private List<Language> mLanguages = new ArrayList<Language>() ;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getIso() {
        return mIso;
    }

    public void setIso(String iso) {
        mIso = iso;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getDefaultTranslation() {
        return mDefaultTranslation;
    }

    public void setDefaultTranslation(String defaultTranslation) {
        mDefaultTranslation = defaultTranslation;
    }

    /**
     * Only the exact value 1 counts as true; 0, 2 or -1 all read false.
     */
    public boolean isActive() {
        return mActive == 1;
    }

    public void setActive(int active) {
        mActive = active;
    }

    public boolean isEMEA() {
        return mEMEA == 1;
    }

    public void setEMEA(int emea) {
        mEMEA = emea;
    }

    /**
     * Despite its name this appends, so each call adds one more language and duplicates are kept.
     */
    public void setLanguage (Language language) {
        mLanguages.add(language);
    }

    public List<Language> getLanguages() {
        return mLanguages;
    }

    /**
     * getPrimaryLanguage
     *  -- This method will grab the primary language for this Country
     */
    public Language getPrimaryLanguage() {
        // Walks the whole list without stopping, so when several languages are primary the last
        // one wins; returns null when none is primary or the list is empty.
        Language primaryLanguage = null;
        for (Language lang : mLanguages) {
            if (lang.isPrimary())
                primaryLanguage = lang;
        }
        return primaryLanguage;
    }
}
