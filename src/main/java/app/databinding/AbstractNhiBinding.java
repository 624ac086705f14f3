/*
 * Declares an abstract data-binding base for a screen with one button, a constraint container and
 * title and subtitle text. The constructor stores those four views and forwards the binding
 * component, root and local-field count to ViewDataBinding. A subclass supplies setViewModel,
 * which fills the nullable viewModel slot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHINumberVerifiedViewModel;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class AbstractNhiBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CustomButtonView button;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    // variables
    @Nullable
    protected NHINumberVerifiedViewModel viewModel;

    protected AbstractNhiBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CustomButtonView button, ConstraintLayout container,
                                 CustomTextView titleText, CustomTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * It is abstract, so each concrete binding decides how a new model reaches the four views.
     * Null is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable NHINumberVerifiedViewModel ViewModel);
}
