/*
 * Carries the JSON body for a user update. The NON_NULL rule drops every field that was never set,
 * so a partial update sends only the chosen keys. For example, builder().setPassword(p).build()
 * produces JSON with a password key alone. Instances come only from the builder, since the
 * constructor is private.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public final class UpdateUserRequest {
    @JsonProperty("password")
    String mPassword;
    @JsonProperty("emailAddress")
    String mEmail;
    @JsonProperty("dateOfBirth")
    String mDateOfBirth;
    @JsonProperty("firstName")
    String mFirstName;
    @JsonProperty("lastName")
    String mLastName;

    public static UpdateUserRequest.Builder builder() {
        return new UpdateUserRequest.Builder();
    }

    /**
     * The parameter order is email then password, and build passes mEmail then mPassword to match.
     * Both are strings, so a mismatch would still compile.
     */
    private UpdateUserRequest(String email, String password, String dateOfBirth, String firstName, String lastName) {
        this.mEmail = email;
        this.mPassword = password;
        this.mDateOfBirth = dateOfBirth;
        this.mFirstName = firstName;
        this.mLastName = lastName;
    }

    public final static class Builder {
        private String mPassword = null;
        private String mEmail = null;
        private String mDateOfBirth = null;
        private String mFirstName = null;
        private String mLastName = null;

        /**
         * Builds a new request from the current values, leaving any field that was never set as
         * null so NON_NULL omits it.
         */
        public UpdateUserRequest build() {
            return new UpdateUserRequest(mEmail,mPassword,mDateOfBirth,mFirstName,mLastName);
        }

        public Builder setDateOfBirth(String dateOfBirth) {
            mDateOfBirth = dateOfBirth;
            return this;
        }

        public Builder setEmail(String email) {
            mEmail = email;
            return this;
        }

        public Builder setFirstName(String firstName) {
            mFirstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            mLastName = lastName;
            return this;
        }

        public Builder setPassword(String password) {
            mPassword = password;
            return this;
        }
    }
}
