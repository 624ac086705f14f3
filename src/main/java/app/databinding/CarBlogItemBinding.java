/*
 * Holds the abstract binding for a blog card item: six non-null views set once by the protected
 * constructor, plus a nullable view model field that subclasses assign and read when they bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.MaskedImageView;

public abstract class CarBlogItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final com.fenvevik.reveal.views.MaskedImageView photoView;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagsLayout;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView titleText;
    /**
     * Nothing here assigns this field, so it stays null until a subclass sets it, and binding code
     * must handle null.
     */
    @Nullable
    protected com.fenvevik.reveal.goals.history.carblogs.CarBlogsItem mViewModel;

    /**
     * The parameter order is card, tags, photo, title, left icon, right icon, which is not the
     * order the fields are declared in; subclasses pass views by this order.
     */
    protected CarBlogItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, FlexboxLayout tagsLayout, MaskedImageView photoView
        , CustomTextView titleText, ImageView leftIcon, ImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.tagsLayout = tagsLayout;
        this.photoView = photoView;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

}
