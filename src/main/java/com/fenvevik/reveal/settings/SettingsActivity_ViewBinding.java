/*
 * Binds the settings screen's toolbar and its title text view from a root view into fields of a
 * SettingsActivity, and clears those fields again on unbind; calling unbind twice throws.
 */
package com.fenvevik.reveal.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A null target marks the bindings as already released, so a second unbind fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
    }
}
