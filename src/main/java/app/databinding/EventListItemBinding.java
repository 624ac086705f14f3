/*
 * Wraps a list-item layout rooted at a LinearLayout, holding a header, a footer, an inner content
 * LinearLayout and three text views. Either inflate overload, or a direct call to bind, ends in
 * bind. bind finds each child by ID, one after another, and builds the binding only when all six
 * are present. A missing child raises NullPointerException naming its resource, so the layout and
 * the lookup list must change together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.FooterEventView;
import com.fenvevik.reveal.views.HeaderEventViewHolder;

public final class EventListItemBinding implements ViewBinding {
    @NonNull
    public final FooterEventView footerView;
    @NonNull
    public final HeaderEventViewHolder headerView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CustomTextView labelView;
    @NonNull
    public final CustomTextView valueView;
    @NonNull
    public final CustomTextView unitView;

    /**
     * Two LinearLayouts arrive here: the first is the bound root itself, the second the inner
     * child found by ID. Swapping them would make getRoot return the inner layout.
     */
    private EventListItemBinding(@NonNull LinearLayout linearLayout,
            @NonNull FooterEventView footerEventView,
            @NonNull HeaderEventViewHolder headerEventViewHolder,
            @NonNull LinearLayout linearLayout2,
            @NonNull CustomTextView customTextView,
            @NonNull CustomTextView customTextView2,
            @NonNull CustomTextView customTextView3) {
        this.rootView = linearLayout;
        this.footerView = footerEventView;
        this.headerView = headerEventViewHolder;
        this.contentLayout = linearLayout2;
        this.labelView = customTextView;
        this.valueView = customTextView2;
        this.unitView = customTextView3;
    }

    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the root's own layout attributes get no
        // parent to produce layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so the return value is the item's own root rather than the
        // parent; a given parent only supplies layout params.
        View inflate = layoutInflater.inflate(2131558780, viewGroup, false);
        // Attaching happens manually after inflation, so z true requires a non-null viewGroup or
        // addView throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static EventListItemBinding bind(@NonNull View view) {
        // Before each lookup, i is set to the ID being searched. For example, if footer and header
        // exist but the content layout does not, the exception names the content layout's ID.
        int i = 2131362326;
        FooterEventView footerEventView = (FooterEventView) ViewBindings.findChildViewById(view, 2131362326);
        if (footerEventView != null) {
            i = 2131362327;
            HeaderEventViewHolder headerEventViewHolder = (HeaderEventViewHolder) ViewBindings.findChildViewById(view, 2131362327);
            if (headerEventViewHolder != null) {
                i = 2131362698;
                // This lookup is the inner content layout; it is a different view from the root
                // LinearLayout cast below.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362698);
                if (linearLayout != null) {
                    i = 2131363468;
                    CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, 2131363468);
                    if (customTextView != null) {
                        i = 2131363577;
                        CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, 2131363577);
                        if (customTextView2 != null) {
                            i = 2131363761;
                            CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, 2131363761);
                            if (customTextView3 != null) {
                                // The cast requires the bound view to be a LinearLayout, or it
                                // throws ClassCastException.
                                return new EventListItemBinding((LinearLayout) view, footerEventView, headerEventViewHolder, linearLayout, customTextView, customTextView2, customTextView3);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the message is built from the resource name of the ID
        // left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
