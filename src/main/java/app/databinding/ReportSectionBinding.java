/*
 * Wraps an already inflated layout whose root is a LinearLayout and keeps one required child,
 * found by id, for callers. bind is the only way to build an instance, and it throws instead of
 * returning null when the child is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;

/**
 * Binding of the report_section layout, included by the report screen: its footer content, which
 * the screen can hide.
 */
public final class ReportSectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View footerContent;

    private ReportSectionBinding(@NonNull LinearLayout rootView, @NonNull View footerContent) {
        this.rootView = rootView;
        this.footerContent = footerContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportSectionBinding bind(@NonNull View rootView) {
        int id = R.id.footer_content;
        View footerContent = ViewBindings.findChildViewById(rootView, id);
        if (footerContent == null) {
            // Reached only when the lookup returns null; the message carries the full resource
            // name of the missing id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast runs after the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException only once the child was found.
        return new ReportSectionBinding((LinearLayout) rootView, footerContent);
    }
}
