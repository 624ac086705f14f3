/*
 * The states a DeviceTask can hold; every task starts IDLE.
 */
package app.devicesync.task;

public enum TaskState {
    IDLE, IN_PROGRESS
}
