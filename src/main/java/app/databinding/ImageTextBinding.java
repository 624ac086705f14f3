/*
 * Abstract data-binding base for the image_text layout, holding the icon and title views and the
 * current InfoCard. Its static inflate methods create the layout through the data binding library
 * and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import app.model.InfoCard;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomTextView title;

    /**
     * Null until a setItem implementation stores a card.
     */
    protected InfoCard mItem;

    protected ImageTextBinding(Object _bindingComponent, View _root,
                               int _localFieldCount, ImageView icon, CustomTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setItem(@Nullable InfoCard item);

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        // Uses the library's default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for image_text is not a
        // subtype of this class.
        return (ImageTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_text, root,
                attachToRoot, component);
    }
}
