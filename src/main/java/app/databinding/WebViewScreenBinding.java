/*
 * Binds the web_view_screen layout, rooted at a ScrollView, to two custom buttons, a logo, a
 * content container, a WebView and a nested toolbar binding. bind looks up each child by id and
 * throws on the first one absent. The footer is found as a plain view and then bound through
 * ToolbarBinding, so callers reach its parts through that nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.LogoView;

public final class WebViewScreenBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomButtonView primaryButton;

    @NonNull
    public final CustomButtonView secondaryButton;

    @NonNull
    public final LogoView logo;

    @NonNull
    public final LinearLayout content;

    /**
     * Holds the included toolbar's own binding rather than its root view.
     */
    @NonNull
    public final ToolbarBinding footer;

    @NonNull
    public final WebView webView;

    private WebViewScreenBinding(@NonNull ScrollView rootView,
            @NonNull CustomButtonView primaryButton, @NonNull CustomButtonView secondaryButton,
            @NonNull LogoView logo, @NonNull LinearLayout content, @NonNull ToolbarBinding footer,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.logo = logo;
        this.content = content;
        this.footer = footer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_view_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each field is filled from the id looked up just before it. primaryButton is
        // accept_button, secondaryButton is decline_button, content is input_fields and footer is
        // m_toolbar.
        missingId: {
            id = R.id.accept_button;
            CustomButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.decline_button;
            CustomButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.logo;
            LogoView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.input_fields;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.m_toolbar;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // ToolbarBinding.bind runs before web_view is looked up, so any failure it raises
            // surfaces even when the web view is also absent.
            ToolbarBinding binding_footer = ToolbarBinding.bind(footer);

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws ClassCastException.
            return new WebViewScreenBinding((ScrollView) rootView, primaryButton, secondaryButton,
                    logo, content, binding_footer, webView);
        }
        // For example, with every id present except web_view, the toolbar is already bound when
        // the lookup fails, and the message names web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
