/*
 * Holds the abstract data-binding object for a connections screen: thirteen non-null view
 * references, one of them a nested toolbar binding, each set once by the protected constructor
 * that a concrete subclass calls. Callers get an instance through inflate. inflate hands the
 * numeric layout id to the library's internal inflation and casts the result, so whatever binding
 * the library makes for that layout must be a subclass of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class ActivityConnectionsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat enableSwitch;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final ActiveHtmlTextView htmlText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final CustomButtonView primaryButton;
    @NonNull
    public final CustomButtonView secondaryButton;
    @NonNull
    public final LinearLayout headerLayout;
    /**
     * This is the binding of an included layout, not a view; reach the toolbar's own views through
     * it.
     */
    @NonNull
    public final ViewToolbarWithTitleBinding panel;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final CustomButtonView tertiaryButton;
    @NonNull
    public final CustomTextView statusText;

    /**
     * Passes the root and the observable-field count to ViewDataBinding, then stores each view.
     * The parameter order differs from the field order, so a subclass must pass views positionally
     * to match this signature.
     */
    protected ActivityConnectionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomButtonView primaryButton, CustomButtonView secondaryButton
        , CustomButtonView tertiaryButton, LinearLayout headerLayout, ViewToolbarWithTitleBinding panel
        , LinearLayout contentLayout, RelativeLayout footerLayout, LinearLayout leftLayout
        , LinearLayout rightLayout, RecyclerView itemList, SwitchCompat enableSwitch
        , CustomTextView statusText, ActiveHtmlTextView htmlText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.headerLayout = headerLayout;
        this.panel = panel;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.itemList = itemList;
        this.enableSwitch = enableSwitch;
        this.statusText = statusText;
        this.htmlText = htmlText;
    }
    @NonNull
    public static ActivityConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component from DataBindingUtil. It stays null unless one
        // has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root is detached and the
        // caller must add it. The cast throws ClassCastException if the library returns another
        // binding type for this layout.
        return (ActivityConnectionsBinding) ViewDataBinding.inflateInternal(inflater, 2131558440, null, false, component);
    }

}
