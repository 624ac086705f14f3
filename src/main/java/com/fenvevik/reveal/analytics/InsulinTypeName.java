package com.fenvevik.reveal.analytics;

/** The insulin type as the attribution events name it. */
public enum InsulinTypeName {
    RAPID("Rapid"),
    Long("Long"),
    Mix("Mix"),
    NPH("NPH"),
    Other("Other");

    private final String value;

    InsulinTypeName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
