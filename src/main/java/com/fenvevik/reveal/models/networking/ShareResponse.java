/*
 * Reads a share reply's id and result text. Unknown JSON keys are ignored, and absent keys leave
 * the id at 0 and the result null.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ShareResponse {

   @JsonProperty("id")
   long mId;

   @JsonProperty("result")
   String mResult = null;

   public long getId() {
      return mId;
   }

   public String getResult() {
      return mResult;
   }
}
