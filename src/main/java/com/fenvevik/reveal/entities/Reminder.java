package com.fenvevik.reveal.entities;

/**
 * A reminder the user can choose to add: its message, its type and the time it is set for.
 */
public class Reminder {

    private String message;
    private int type;
    private long time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
