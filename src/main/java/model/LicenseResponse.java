package model;

/**
 * Body of the licence server's answer.
 */
public class LicenseResponse {
    private LicenseData data;

    public LicenseData getData() {
        return data;
    }

    public void setData(LicenseData data) {
        this.data = data;
    }
}
