/*
 * Marks the shared ChartInstance dirty on any broadcast delivered here, since the action is never
 * checked, but only when CountryManager reports a selected country; otherwise the broadcast is
 * logged and ignored.
 */
package com.fenvevik.reveal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;

/**
 * Broadcast Receiver used to mark the chart instance dirty so its data gets reloaded.
 */
public class GraphUpdateBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = GraphUpdateBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent){
        RLog.i(TAG, "Timezone change, update graph!");
        if(CountryManager.getInstance(context).getSelectedCountry() !=null) {
            ChartInstance.getInstance().setDirty(context);
        }
    }
}
