package mock;

/** The meter a mock data set is uploaded from. */
public class MockDevice {

    public String serialNumber;

    public MockDevice() {
    }

    public MockDevice(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
