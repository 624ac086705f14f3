package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the report_section layout, included by the report screen; only its root is used.
 */
public final class ReportSectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private ReportSectionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportSectionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ReportSectionBinding((LinearLayout) rootView);
    }
}
