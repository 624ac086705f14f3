/*
 * Wraps one annotation string so that it serializes as a JSON object with a single "annotation"
 * key; unknown keys are ignored when reading.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class JsonAnnotation {
    @JsonProperty("annotation")
    String mAnnotation;

    public String getAnnotation() {
        return mAnnotation;
    }

    public void setAnnotation(String annotation) {
        mAnnotation = annotation;
    }
}
