/*
 * Deserializes a list of clinics, each entry bundling a clinic record, its formatted phone, a
 * patient link record and a care provider's user name. The Clinic getters flatten these nested
 * objects into single values and return null whenever a link in the chain is missing, so callers
 * need no null checks of their own. The setters, including those on the nested classes, let code
 * build Clinic objects by hand with the same shape as parsed ones.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ClinicListResponse {

    @JsonProperty("success")
    Boolean mSuccess;

    @JsonProperty("response")
    List<ClinicListResponse.Clinic> mResponse;

    /**
     * Returns the parsed list itself; it is null if the JSON had no response array.
     */
    public List<Clinic> getClinics() {
        return mResponse;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Clinic {

        /**
         * Ignored by Jackson, so it is never read from or written to JSON and holds only what
         * setType stores.
         */
        @JsonIgnore
        String type;

        @JsonProperty("clinic")
        ClinicDetail clinicDetail;

        /**
         * Phone text as received under clinicPhoneFormatted; getPhone returns it unchanged.
         */
        @JsonProperty("clinicPhoneFormatted")
        String clinicPhoneFormatted;

        @JsonProperty("patientClinic")
        PatientClinic patientClinic;

        @JsonProperty("hcp")
        HCP hcp;

        public ClinicDetail getClinicDetail() {
            return clinicDetail;
        }

        /**
         * Needs both hcp and its user to be present; otherwise returns null. getDoctorLastName
         * follows the same rule.
         */
        public String getDoctorFirstName() {
            String name = null;
            if (hcp != null && hcp.user != null) {
                name = hcp.user.firstName;
            }
            return name;
        }

        public String getDoctorLastName() {
            String name = null;
            if (hcp != null && hcp.user != null) {
                name = hcp.user.lastName;
            }
            return name;
        }

        /**
         * Reads the name from the nested clinic record and returns null if that record is missing.
         */
        public String getName() {
            String name = null;
            if (clinicDetail != null) {
                name = clinicDetail.name;
            }
            return name;
        }

        public String getPhone() {
            return clinicPhoneFormatted;
        }

        /**
         * The request id comes from the patient link record, not from the clinic itself. The
         * clinic's own id is on getClinicDetail().
         */
        public String getRequestId() {
            String id = null;
            if (patientClinic != null) {
                id = patientClinic.id;
            }
            return id;
        }

        /**
         * Returns the patientLinkStatus text as received, with no mapping to fixed values.
         */
        public String getStatus() {
            String status = null;
            if (patientClinic != null) {
                status = patientClinic.patientLinkStatus;
            }
            return status;
        }

        public String getType() {
            return type;
        }

        public void setClinicDetail(ClinicDetail clinicDetail) {
            this.clinicDetail = clinicDetail;
        }

        public void setClinicPhoneFormatted(String clinicPhoneFormatted) {
            this.clinicPhoneFormatted = clinicPhoneFormatted;
        }

        public void setHcp(HCP hcp) {
            this.hcp = hcp;
        }

        public void setPatientClinic(PatientClinic patientClinic) {
            this.patientClinic = patientClinic;
        }

        public void setType(String type) {
            this.type = type;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static final class PatientClinic {

            @JsonProperty("id")
            String id;

            @JsonProperty("patientLinkStatus")
            String patientLinkStatus;

            public void setId(String id) {
                this.id = id;
            }

            public void setPatientLinkStatus(String linkStatus) {
                this.patientLinkStatus = linkStatus;
            }
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static final class HCP {

            @JsonProperty("user")
            User user;

            public void setUser(User user) {
                this.user = user;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static final class User {

                @JsonProperty("lastName")
                String lastName;

                @JsonProperty("firstName")
                String firstName;

                public void setFirstName(String firstName) {
                    this.firstName = firstName;
                }

                public void setLastName(String lastName) {
                    this.lastName = lastName;
                }
            }
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static final class ClinicDetail {

            @JsonProperty("id")
            String id;

            @JsonProperty("name")
            String name;

            @JsonProperty("clinicCode")
            String code;

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
