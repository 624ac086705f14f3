/*
 * Holds one clinic link request in a Gson-mapped shape and converts it to and from the network
 * response model. fromResponse copies the phone, doctor name, request id with its status, and
 * clinic details into nested holders, and toResponse copies them back out. The status is stored as
 * a string but passed around as an int code: DECLINED is 3, PENDING is 1, ACCEPTED is 2 and
 * anything else is -1. Getters return "" or -1 when a holder is absent, whereas toResponse reads
 * every holder directly.
 */
package com.fenvevik.reveal.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenvevik.reveal.models.networking.ClinicListResponse;

import java.io.Serializable;

public class ClinicRequest implements Serializable {

    @SerializedName("clinic")
    private ClinicInfo clinic = null;
    @SerializedName("patientClinic")
    private PatientClinicInfo patientClinic = null;
    @SerializedName("hcp")
    private HcpInfo hcp = null;
    @SerializedName("clinicPhoneFormatted")
    private String phoneFormatted;

    /**
     * Declared transient, so Java serialization skips it and Gson skips it by default.
     */
    @Expose
    private transient String cachedLabel;
/**
 * Calling equals on the constant keeps a null status from throwing; a null or unknown text maps to
 * -1.
 */
private static int parseStatus(String patientLinkStatus){
        int ret = -1;
        if ("DECLINED".equals(patientLinkStatus)) {
            ret = 3;
        } else if ("PENDING".equals(patientLinkStatus)) {
            ret = 1;
        } else if ("ACCEPTED".equals(patientLinkStatus)) {
            ret = 2;
        }
        return ret;
    }

    /**
     * The inverse of parseStatus for the three known codes. Any other code, including -1, becomes
     * an empty string.
     */
    private static String formatStatus (int status){
        String ret = "";
        if (status==3){
            ret = "DECLINED";
        } else if (status==1){
            ret = "PENDING";
        } else if (status==2){
            ret = "ACCEPTED";
        }
        return ret;
    }

    /**
     * Reads getClinicDetail() three times, so a response without clinic details fails here. The
     * status is parsed to a code and then formatted straight back, so an unrecognised status is
     * stored as an empty string.
     */
    public static ClinicRequest fromResponse(ClinicListResponse.Clinic response){
        ClinicRequest ret = new ClinicRequest();
        ret.setPhoneFormatted(response.getPhone());
        ret.setHcpName(response.getDoctorFirstName(),response.getDoctorLastName());
        ret.setPatientClinic(response.getRequestId(),
                parseStatus(response.getStatus()));
        ret.setClinic(response.getClinicDetail().getId(),
                response.getClinicDetail().getName(),
                response.getClinicDetail().getCode());
        return ret;
    }

    /**
     * These getters return "" when their holder was never set. Fields inside a holder that does
     * exist can still be null.
     */
    public String getClinicCode() {
        return clinic != null ? clinic.getClinicCode() : "";
    }

    public String getHcpFirstName() {
        return hcp != null ? hcp.getUser().getFirstName() : "";
    }

    public String getHcpLastName() {
        return hcp != null ? hcp.getUser().getLastName() : "";
    }

    public String getClinicId() {
        return clinic != null ? clinic.getId() : "";
    }

    public String getName() {
        return clinic != null ? clinic.getName() : "";
    }

    public String getPhoneFormatted() {
        return phoneFormatted != null ? phoneFormatted : "";
    }

    public String getPatientClinicId() {
        return patientClinic != null ? patientClinic.getId() : "";
    }

    /**
     * Parses the stored string again on each call; it returns -1 both when there is no holder and
     * when the status is not one of the three known values.
     */
    public int getPatientLinkStatusCode() {
        return patientClinic != null ? parseStatus(patientClinic.getPatientLinkStatus()) : -1;
    }

    /**
     * Creates the holder on first use and overwrites all three values, so a later call replaces
     * the earlier ones.
     */
    public void setClinic(String id, String name, String code) {
        if (this.clinic == null) {
            this.clinic = new ClinicInfo();
        }
        this.clinic.setId(id);
        this.clinic.setName(name);
        this.clinic.setClinicCode(code);
    }

    /**
     * A new HcpInfo starts with a user holder, so getUser() is non-null right after creation.
     */
    public void setHcpName(String firsName, String lastName) {
        if (this.hcp == null) {
            this.hcp = new HcpInfo();
        }
        this.hcp.getUser().setFirstName(firsName);
        this.hcp.getUser().setLastName(lastName);
    }

    /**
     * Takes the int code and stores its string form: 2 is stored as "ACCEPTED" and 7 as an empty
     * string.
     */
    public void setPatientClinic(String id, int statusChar) {
        if (this.patientClinic == null) {
            this.patientClinic = new PatientClinicInfo();
        }
        this.patientClinic.setId(id);
        this.patientClinic.setPatientLinkStatus(formatStatus(statusChar));
    }

    public void setPhoneFormatted(String phoneFormatted) {
        this.phoneFormatted = phoneFormatted;
    }

    /**
     * Dereferences patientClinic, clinic and hcp without checks, so all three must be set, as
     * fromResponse or the three setters do. Only the clinic's name and id are copied, not its
     * clinicCode.
     */
    public ClinicListResponse.Clinic toResponse(){
        ClinicListResponse.Clinic ret = new ClinicListResponse.Clinic();
        ret.setClinicPhoneFormatted(this.phoneFormatted);
        ClinicListResponse.Clinic.PatientClinic pc =
                new ClinicListResponse.Clinic.PatientClinic();
        pc.setId(this.patientClinic.getId());
        pc.setPatientLinkStatus(this.patientClinic.getPatientLinkStatus());
        ret.setPatientClinic(pc);
        ClinicListResponse.Clinic.ClinicDetail cd =
                new ClinicListResponse.Clinic.ClinicDetail();
        cd.setName(this.clinic.getName());
        // extractId reads the same field that getId returns, the one serialized as "id".
        cd.setId(ClinicInfo.extractId(this.clinic));
        ret.setClinicDetail(cd);
        ClinicListResponse.Clinic.HCP.User hp =
                new ClinicListResponse.Clinic.HCP.User();
        hp.setFirstName(this.hcp.getUser().getFirstName());
        hp.setLastName(this.hcp.getUser().getLastName());
        ClinicListResponse.Clinic.HCP phcp =
                new ClinicListResponse.Clinic.HCP();
        phcp.setUser(hp);
        ret.setHcp(phcp);
        return ret;
    }

    /**
     * The JSON key id maps to the field named clinicCode, and the JSON key clinicCode maps to
     * clinicCodeValue. getId and setId use the first field, while getClinicCode and setClinicCode
     * use the second.
     */
    static class ClinicInfo implements Serializable {

        @SerializedName("id")
        private String clinicCode;
        @SerializedName("clinicCode")
        private String clinicCodeValue;
        @SerializedName("name")
        private String clinicName;


        public String getClinicCode() {
            return clinicCodeValue;
        }

        public String getId() {
            return clinicCode;
        }

        public void setClinicCode(String clinicCodeValue) {
            this.clinicCodeValue = clinicCodeValue;
        }

        public void setId(String clinicCode) {
            this.clinicCode = clinicCode;
        }

        public void setName(String clinicName) {
            this.clinicName = clinicName;
        }

        public String getName() {
            return clinicName;
        }

        static String extractId(ClinicInfo ci){
            return ci.clinicCode;
        }
    }

    /**
     * Keeps the status as its JSON string; ClinicRequest converts it to and from the int code.
     */
    static class PatientClinicInfo implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("patientLinkStatus")
        private String patientLinkStatus;

        public String getId() {
            return id;
        }

        public String getPatientLinkStatus() {
            return patientLinkStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPatientLinkStatus(String patientLinkStatus) {
            this.patientLinkStatus = patientLinkStatus;
        }
    }

    /**
     * Nests the names under user so that the JSON reads as hcp.user.firstName and
     * hcp.user.lastName.
     */
    static class HcpInfo implements Serializable {
        @SerializedName("user")
        private HcpUser user = new HcpUser();

        public HcpUser getUser() {
            return user;
        }

        static class HcpUser implements Serializable {

            @SerializedName("firstName")
            private String firstName;
            @SerializedName("lastName")
            private String lastName;

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }
        }
    }

}
