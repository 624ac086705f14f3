/*
 * Holds a clinic's contact details and enabled status as a serializable value object filled
 * through setters. Only the name, the phone and the enabled status can be read back here.
 */
package com.fenvevik.reveal.entities;

import java.io.Serializable;

public class ClinicInfo implements Serializable {

    private String clinicAddress = null;

    /**
     * Kept as an int, with -1 meaning never set. isEnabled treats only the value 1 as enabled, so
     * -1, 0 and any other number all read as disabled.
     */
    private int enabled = -1;
    private int clinicId = -1;
    private String clinicName = null;
    private String clinicPhone = null;
    private String clinicFax = null;


    public String getClinicName() {
        return clinicName;
    }

    public String getClinicPhone() {
        return clinicPhone;
    }

    public boolean isEnabled() {
        return enabled == 1;
    }

    public void setClinicFax(String clinicFax) {
        this.clinicFax = clinicFax;
    }

    public void setClinicId(int clinicId) {
        this.clinicId = clinicId;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public void setClinicPhone(String clinicPhone) {
        this.clinicPhone = clinicPhone;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setClinicAddress(String clinicAddress) {
        this.clinicAddress = clinicAddress;
    }
}
