/*
 * Gives typed access to the log screen: six linear sections, four section titles, an HTML-capable
 * text view and an included toolbar binding. Inflation goes through the data binding framework
 * with R.layout.log_layout and no parent, so the caller attaches the root view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class AbstractLogLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final LinearLayout layoutThird;
    @NonNull
    public final LinearLayout layoutFourth;
    @NonNull
    public final LinearLayout layoutFifth;
    @NonNull
    public final LinearLayout layoutSixth;
    @NonNull
    public final CustomTextView titleFirst;
    /**
     * This is a nested binding rather than a view, because the toolbar layout is included. Its own
     * fields reach the toolbar's children.
     */
    @NonNull
    public final ViewToolbarWithTitleBinding toolbarInclude;
    @NonNull
    public final CustomTextView titleSecond;
    @NonNull
    public final CustomTextView titleThird;
    @NonNull
    public final CustomTextView titleFourth;
    @NonNull
    public final ActiveHtmlTextView htmlText;

    /**
     * Fields are assigned from positional arguments, so subclasses must pass views out of their
     * bindings array in exactly this order.
     */
    protected AbstractLogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layoutFirst
            , LinearLayout layoutSecond
            , LinearLayout layoutThird
            , LinearLayout layoutFourth
            , LinearLayout layoutFifth
            , LinearLayout layoutSixth
            , CustomTextView titleFirst
            , ViewToolbarWithTitleBinding toolbarInclude
            , CustomTextView titleSecond
            , CustomTextView titleThird
            , CustomTextView titleFourth
            , ActiveHtmlTextView htmlText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.titleFirst = titleFirst;
        this.toolbarInclude = toolbarInclude;
        this.titleSecond = titleSecond;
        this.titleThird = titleThird;
        this.titleFourth = titleFourth;
        this.htmlText = htmlText;
    }

    @NonNull
    public static AbstractLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component, so callers pass only an inflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractLogLayoutBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and attachToRoot false. The returned root therefore has no layout
        // params from a container until the caller adds it.
        return ViewDataBinding.<AbstractLogLayoutBinding>inflateInternal(inflater, R.layout.log_layout, null, false, bindingComponent);
    }
}
