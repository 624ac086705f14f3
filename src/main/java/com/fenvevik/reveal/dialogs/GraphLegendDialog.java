/*
 * Shows a full-screen dialog with the graph legend layout; show builds and displays a new instance
 * on each call, and binding wires the back view to onBackButtonPressed, which dismisses the
 * dialog.
 */
package com.fenvevik.reveal.dialogs;

import android.content.Context;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;

public final class GraphLegendDialog extends androidx.appcompat.app.AppCompatDialog {
    private GraphLegendDialog(Context context) {
        super(context, R.style.FullscreenSyncDialog);

        setContentView(R.layout.dialog_graph_legend);
        // Binding runs after setContentView so the back view can be found.
        ButterKnife.bind(this);
    }

    public static void show(Context context) {
        new GraphLegendDialog(context).show();
    }

    protected void onBackButtonPressed() {
        dismiss();
    }
}
