/*
 * Holds a public list of reading groups, null until assigned, with listener support typed to
 * itself.
 */
package com.fenvevik.reveal.entities;

import reading.groups.ReadingGroup;

import java.util.ArrayList;

public class ReminderGroup extends ListenerSupport<ReminderGroup> {

    public ArrayList<ReadingGroup> reminders;
}
