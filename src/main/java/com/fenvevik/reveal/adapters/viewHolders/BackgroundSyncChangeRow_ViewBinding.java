/*
 * Binds the background sync switch of a BackgroundSyncChangeRow and routes its checked changes to
 * toggleBackgroundSync. The view is found once, cast to SwitchCompat for the field, and also kept
 * in promptView so that unbind can remove the listener.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class BackgroundSyncChangeRow_ViewBinding implements Unbinder {

    private BackgroundSyncChangeRow target;

    private View promptView;

    public BackgroundSyncChangeRow_ViewBinding(final BackgroundSyncChangeRow target, final View source) {
        this.target = target;

        // The description names both the field and the method, so a missing view reports both
        // uses.
        View view = Utils.findRequiredView(source, R.id.sw_background_sync_change_prompt, "field 'mBackgroundSyncChangePrompt' and method 'toggleBackgroundSync'");

        target.mBackgroundSyncChangePrompt = Utils.castView(view, R.id.sw_background_sync_change_prompt, "field 'mBackgroundSyncChangePrompt'", SwitchCompat.class);

        // The checked-change listener also fires for setChecked calls made in code, not only for
        // user taps.
        promptView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.toggleBackgroundSync(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        BackgroundSyncChangeRow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the switch keeps its state but no longer writes the preference or sends
        // analytics events.
        target.mBackgroundSyncChangePrompt = null;


        ((CompoundButton)promptView).setOnCheckedChangeListener(null);
        promptView = null;
    }
}
