/*
 * Wraps the logbook pager layout in a typed holder. The layout's RelativeLayout root holds a
 * classic view, a header and a ViewPager. inflate builds the view tree without attaching it, adds
 * it to the parent only on request, and hands it to bind. bind looks up each required child by id
 * and returns the holder, or throws with the resource name of the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.LogbookClassicView;
import com.fenvevik.reveal.views.LogbookHeader;

public final class LogbookPagerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LogbookClassicView classicView;

    @NonNull
    public final LogbookHeader header;

    /**
     * This is the same object as the root view, because bind casts the root itself instead of
     * looking up a child.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ViewPager pager;

    @NonNull
    private final RelativeLayout rootView;

    private LogbookPagerBinding(@NonNull RelativeLayout rootView,
            @NonNull LogbookClassicView classicView, @NonNull LogbookHeader header,
            @NonNull RelativeLayout container, @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.classicView = classicView;
        this.header = header;
        this.container = container;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogbookPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogbookPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so the returned root is the
        // inflated view and not the parent. attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.logbook_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogbookPagerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. Breaking out of the labelled block therefore
        // leaves id holding the missing view's id, which is turned into a resource name for the
        // message.
        missingId: {
            id = R.id.classicView;
            LogbookClassicView classicView = (LogbookClassicView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classicView == null) {
                break missingId;
            }

            id = R.id.header;
            LogbookHeader header = (LogbookHeader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // No lookup happens here. If the root is not a RelativeLayout, this cast throws
            // ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.pager;
            ViewPager pager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new LogbookPagerBinding((RelativeLayout) rootView, classicView, header,
                    container, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
