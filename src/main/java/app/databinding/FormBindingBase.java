/*
 * Keeps non-null references to the views of a scrollable profile form, which are a button, an
 * image, a logo, a scroll container and three text views. It also declares the ProfileViewModel
 * variable that a concrete subclass binds into them. The constructor only stores what it is
 * handed, so the views must already be found when a subclass calls it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import profile.ProfileViewModel;

public abstract class FormBindingBase extends ViewDataBinding {

    @NonNull
    public final com.fenvevik.reveal.views.CustomButtonView button;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final com.fenvevik.reveal.views.LogoView logo;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView titleText;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView subtitleText;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView footerText;

    /**
     * Title, subtitle and footer share one type, so passing them out of order compiles but puts
     * text in the wrong view.
     */
    protected FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenvevik.reveal.views.CustomButtonView button
        , android.widget.ImageView image
        , com.fenvevik.reveal.views.LogoView logo
        , android.widget.ScrollView scrollView
        , com.fenvevik.reveal.views.CustomTextView titleText
        , com.fenvevik.reveal.views.CustomTextView subtitleText
        , com.fenvevik.reveal.views.CustomTextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.logo = logo;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Any concrete subclass must implement this. The nullable parameter allows the model to be
     * cleared.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
    @Nullable
    protected ProfileViewModel viewModel;
}
