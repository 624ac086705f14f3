/*
 * Gives typed references to a RelativeLayout-rooted layout with two images, three LinearLayout
 * panels, two buttons, three text views and a WebView. inflate delegates to bind, which performs
 * eleven child lookups in a fixed order and reuses the root itself as contentLayout. It returns a
 * binding only when every child is present and otherwise throws naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final LinearLayout secondPanel;

    @NonNull
    public final LinearLayout thirdPanel;

    @NonNull
    public final CustomButtonView primaryButton;

    @NonNull
    public final CustomButtonView secondaryButton;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView bodyText;

    @NonNull
    public final CustomTextView footerText;

    @NonNull
    public final WebView webView;

    private WebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage, @NonNull LinearLayout firstPanel,
            @NonNull LinearLayout secondPanel, @NonNull LinearLayout thirdPanel,
            @NonNull CustomButtonView primaryButton, @NonNull CustomButtonView secondaryButton,
            @NonNull RelativeLayout contentLayout, @NonNull CustomTextView titleText,
            @NonNull CustomTextView bodyText, @NonNull CustomTextView footerText,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off keeps root as the layout's own root, which bind needs. The
        // view is attached separately below, and a true flag requires a non-null parent.
        View root = inflater.inflate(2131558793, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id so the error can name it.
        int id;
        // Example: if bodyText is absent, the lookups from leftImage through titleText succeed, id
        // is set to bodyText's id, the lookup returns null and the break exits. The message then
        // names bodyText, and footerText and webView are never looked up.
        missingId: {
            id = 2131362587;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = 2131362588;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = 2131362718;
            LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = 2131362733;
            LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = 2131362815;
            LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }

            id = 2131362986;
            CustomButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362987;
            CustomButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // contentLayout is the root itself rather than a child, so it needs no lookup and
            // cannot be missing. It is the same object getRoot returns, and this cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = 2131363490;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363605;
            CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = 2131363606;
            CustomTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131363873;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the root is cast again to fill the
            // private rootView field.
            return new WebViewBinding((RelativeLayout) rootView, leftImage, rightImage, firstPanel,
                    secondPanel, thirdPanel, primaryButton, secondaryButton, contentLayout,
                    titleText, bodyText, footerText, webView);
        }
        // id still holds the lookup that failed, and getResourceName converts it into the readable
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
