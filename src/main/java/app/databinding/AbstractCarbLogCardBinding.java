/*
 * Holds typed references to the four views of a carb log card and a slot for the bound
 * CarBlogsItem. The views are two text views, the card container and a flexbox of tags. A concrete
 * subclass fills these fields from its inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.goals.history.carblogs.CarBlogsItem;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class AbstractCarbLogCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView valueText;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final FlexboxLayout tagsLayout;
    // variables
    protected CarBlogsItem mViewModel;

    /**
     * Stores each view exactly as passed. The first three arguments go to ViewDataBinding, which
     * uses the field count to size its observer slots.
     */
    protected AbstractCarbLogCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTextView titleText
            , CustomTextView valueText
            , CardView cardContainer
            , FlexboxLayout tagsLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.cardContainer = cardContainer;
        this.tagsLayout = tagsLayout;
    }
}
