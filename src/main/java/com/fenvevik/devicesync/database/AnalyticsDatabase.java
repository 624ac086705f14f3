package com.fenvevik.devicesync.database;

import androidx.room.w_2;

public abstract class AnalyticsDatabase extends w_2 {
    public abstract EventRecordDao eventRecordDao();
}
