/*
 * Names each legal document by a short string key and can list every key at once.
 */
package app.content;

import java.util.ArrayList;
import java.util.List;

public enum LegalDocument {
    PRIVACY_POLICY("privacy"),
    TERMS_OF_USE("tou"),
    SENSITIVE_DATA("sensitiveData");

    private final String key;

    LegalDocument(String key) {
        this.key = key;
    }

    /** Get an array of the key values of all legal documents */
    public static String[] getAllKeys() {
        // Keys are collected in declaration order, so the array is {"privacy", "tou",
        // "sensitiveData"}, built fresh on each call.
        List<String> documentKeys = new ArrayList<>();
        for (LegalDocument legalDocument : values()) {
            documentKeys.add(legalDocument.getKey());
        }
        return documentKeys.toArray(new String[documentKeys.size()]);
    }

    public String getKey() {
        return key;
    }
}
