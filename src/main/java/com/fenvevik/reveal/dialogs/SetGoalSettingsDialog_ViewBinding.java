/*
 * Wires SetGoalSettingsDialog's two click targets. The go-to-settings view calls
 * onClickSettingsButton and the close icon calls onClickCloseButton, each passing the tapped view.
 * No fields of the dialog are set, so unbind only detaches both listeners and drops its own
 * references.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class SetGoalSettingsDialog_ViewBinding implements Unbinder {
    private SetGoalSettingsDialog target;

    private View viewGoToSettings;
    private View viewClose;

    public SetGoalSettingsDialog_ViewBinding(final SetGoalSettingsDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the quoted string names the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_go_to_settings, "method 'onClickSettingsButton'");
        viewGoToSettings = view;
        // Debounced, so a rapid double tap starts settings only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSettingsButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickCloseButton'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseButton(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A repeat call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewGoToSettings.setOnClickListener(null);
        viewGoToSettings = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
