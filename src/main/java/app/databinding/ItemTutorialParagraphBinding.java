/*
 * Abstract data-binding base for a layout with a title view, a subtitle view and an InfoCard view
 * model; a subclass such as TextPairBindingImpl supplies the views and the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.InfoCard;

import com.fenvevik.reveal.views.CustomTextView;

public abstract class ItemTutorialParagraphBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView titleView;

    @NonNull
    public final CustomTextView subtitleView;

    /**
     * Protected so the subclass's setViewModel and executeBindings can set and read it; this base
     * offers no getter.
     */
    protected InfoCard viewModel;

    protected ItemTutorialParagraphBinding(Object bindingComponent, View root, int localFieldCount,
                               CustomTextView titleView,
                               CustomTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ItemTutorialParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument form with the library's default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTutorialParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout by its numeric resource id and returns the binding
        // that data binding creates for that layout.
        return ViewDataBinding.<ItemTutorialParagraphBinding>inflateInternal(inflater, 2131558596, parent, attachToParent, component);
    }

    public abstract void setViewModel(@Nullable InfoCard viewModel);
}
