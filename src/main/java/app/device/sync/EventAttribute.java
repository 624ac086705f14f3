package app.device.sync;

import app.ble.core.BleCommand;

/**
 * The commands of one meter session, in the order they are sent, and the one now running.
 */
final class EventAttribute {
    private final BleCommand[] commands;
    private int current;

    EventAttribute(BleCommand[] commands) {
        this.commands = commands;
    }

    BleCommand getCurrentCommand() {
        return commands[current];
    }

    void moveToNext() {
        current++;
    }

    boolean isDone() {
        return current >= commands.length;
    }
}
