/*
 * Single-method contract for reporting a count; DeviceDataSource implements it.
 */
package app.clinicdata;

public interface DeviceCounter {
    int getCount();
}
