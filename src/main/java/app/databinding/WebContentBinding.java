/*
 * Holds the abstract binding for a web-content layout: a title, an action button, a footer text
 * and a WebView, set once by the protected constructor. It also holds a nullable
 * RemoveMeterViewModel that subclasses store through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import viewmodel.RemoveMeterViewModel;

public abstract class WebContentBinding extends ViewDataBinding {

    @NonNull
    public final com.fenvevik.reveal.views.CustomButtonView actionButton;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView footerText;
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * Nothing here assigns this field, so it stays null until a subclass's setViewModel stores a
     * model.
     */
    @Nullable
    protected RemoveMeterViewModel mViewModel;
    @NonNull
    public final CustomTextView titleText;

    /**
     * The parameter order is title, action button, footer, web view, which subclasses must follow
     * positionally.
     */
    protected WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView titleText, CustomButtonView actionButton, CustomTextView footerText
        , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable RemoveMeterViewModel viewModel);

}
