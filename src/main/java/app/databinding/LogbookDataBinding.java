/*
 * Binds a block of eight data cells and two text views that is inflated straight into a caller's
 * container. Unlike a detached inflate, inflate adds the layout to the given parent and then binds
 * the parent itself, so the parent becomes the root this binding reports. bind finds every view in
 * order. If any is absent, it throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogbookDataCell;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogbookDataBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LogbookDataCell dataCell1;

    @NonNull
    public final LogbookDataCell dataCell2;

    @NonNull
    public final LogbookDataCell dataCell3;

    @NonNull
    public final LogbookDataCell dataCell4;

    @NonNull
    public final LogbookDataCell dataCell5;

    @NonNull
    public final LogbookDataCell dataCell6;

    @NonNull
    public final LogbookDataCell dataCell7;

    @NonNull
    public final LogbookDataCell dataCell8;

    @NonNull
    public final CustomTextView textView1;

    @NonNull
    public final CustomTextView textView2;

    private LogbookDataBinding(@NonNull View rootView, @NonNull LogbookDataCell dataCell1,
            @NonNull LogbookDataCell dataCell2, @NonNull LogbookDataCell dataCell3,
            @NonNull LogbookDataCell dataCell4, @NonNull LogbookDataCell dataCell5,
            @NonNull LogbookDataCell dataCell6, @NonNull LogbookDataCell dataCell7,
            @NonNull LogbookDataCell dataCell8, @NonNull CustomTextView textView1,
            @NonNull CustomTextView textView2) {
        this.rootView = rootView;
        this.dataCell1 = dataCell1;
        this.dataCell2 = dataCell2;
        this.dataCell3 = dataCell3;
        this.dataCell4 = dataCell4;
        this.dataCell5 = dataCell5;
        this.dataCell6 = dataCell6;
        this.dataCell7 = dataCell7;
        this.dataCell8 = dataCell8;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LogbookDataBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not checked at run time, so a null parent is rejected here with a short
        // message before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent at once, so there is no
        // attach flag and no later addView.
        inflater.inflate(R.layout.logbook_data, parent);
        // Binding starts at parent, so the lookups search all of it, including any views it held
        // before this call.
        return bind(parent);
    }

    @NonNull
    public static LogbookDataBinding bind(@NonNull View rootView) {
        // each lookup leaves the block with the id of the first missing view
        int id;
        missingId: {
            // The cells are checked from 1 to 8, then the two text views; the first one that is
            // absent is the one reported.
            id = R.id.dataCell1;
            LogbookDataCell dataCell1 = (LogbookDataCell) ViewBindings.findChildViewById(rootView, id);
            if (dataCell1 == null) {
                break missingId;
            }

            id = R.id.dataCell2;
            LogbookDataCell dataCell2 = (LogbookDataCell) ViewBindings.findChildViewById(rootView, id);
            if (dataCell2 == null) {
                break missingId;
            }

            id = R.id.dataCell3;
            LogbookDataCell dataCell3 = (LogbookDataCell) ViewBindings.findChildViewById(rootView, id);
            if (dataCell3 == null) {
                break missingId;
            }

            id = R.id.dataCell4;
            LogbookDataCell dataCell4 = (LogbookDataCell) ViewBindings.findChildViewById(rootView, id);
            if (dataCell4 == null) {
                break missingId;
            }

            id = R.id.dataCell5;
            LogbookDataCell dataCell5 = (LogbookDataCell) ViewBindings.findChildViewById(rootView, id);
            if (dataCell5 == null) {
                break missingId;
            }

            id = R.id.dataCell6;
            LogbookDataCell dataCell6 = (LogbookDataCell) ViewBindings.findChildViewById(rootView, id);
            if (dataCell6 == null) {
                break missingId;
            }

            id = R.id.dataCell7;
            LogbookDataCell dataCell7 = (LogbookDataCell) ViewBindings.findChildViewById(rootView, id);
            if (dataCell7 == null) {
                break missingId;
            }

            id = R.id.dataCell8;
            LogbookDataCell dataCell8 = (LogbookDataCell) ViewBindings.findChildViewById(rootView, id);
            if (dataCell8 == null) {
                break missingId;
            }

            id = R.id.textView1;
            CustomTextView textView1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            CustomTextView textView2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // rootView is passed as given; with no cast there is no ClassCastException path.
            return new LogbookDataBinding(rootView, dataCell1, dataCell2, dataCell3, dataCell4,
                    dataCell5, dataCell6, dataCell7, dataCell8, textView1, textView2);
        }
        // getResourceName gives the readable name of id; if the id has no resource, that call
        // throws instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
