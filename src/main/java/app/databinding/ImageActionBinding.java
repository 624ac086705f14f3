/*
 * Declares the base binding for the image_action layout. It holds the icon view and the last
 * model, enabled flag and click listener, and leaves the three setters to a subclass that marks
 * what changed and rebinds. The inflate overloads go through inflateInternal, which returns the
 * binding class that data binding associates with that layout.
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

import app.model.InfoCard;
import com.fenvevik.reveal.R;

public abstract class ImageActionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    protected InfoCard model;
    protected Boolean enabled;
    protected View.OnClickListener clickListener;
    protected ImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    @NonNull
    public static ImageActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component held by DataBindingUtil, which is null unless one was set
        // there, and delegates to the overload that takes an explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImageActionBinding>inflateInternal(inflater, R.layout.image_action, root, attachToRoot, component);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setModel(@Nullable InfoCard model);

    public abstract void setEnabled(@Nullable Boolean enabled);
}
