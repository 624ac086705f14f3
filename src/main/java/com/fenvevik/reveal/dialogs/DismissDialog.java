/*
 * Shows a small dialog that can only be built through the static show(context), which constructs
 * it, inflates its layout and displays it; clicking its text view dismisses it.
 */
package com.fenvevik.reveal.dialogs;

import app.databinding.DismissDialogBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

public final class DismissDialog extends androidx.appcompat.app.AppCompatDialog {

    private DismissDialog(final Context context) {
        super(context, 2132083023);

        DismissDialogBinding binding = DismissDialogBinding.inflate(LayoutInflater.from(context));

        setContentView(binding.getRoot());

        // The text view is the only close control wired here.
        binding.textView.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(final View view) {
        closeDialog();
    }

    public static void show(@NonNull final Context context) {
        new DismissDialog(context).show();
    }

    protected void closeDialog() {
        dismiss();
    }
}
