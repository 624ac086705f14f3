/*
 * Holds typed references to the splash pager layout: a page indicator, a logo, a title, a view
 * pager and a nested binding for an included toolbar. inflate creates the layout, optionally
 * attaches it, and binds the new root. bind looks up each id in order, binds the included toolbar
 * through OnboardingToolbarBinding, and throws, naming the first id missing at this level.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.relex.circleindicator.CircleIndicator;

public final class SplashPagerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CircleIndicator pageIndicator;

    @NonNull
    public final LogoView logoView;

    /**
     * A binding object, not a view, built from the view found under R.id.toolbarBinding.
     */
    @NonNull
    public final OnboardingToolbarBinding toolbarBinding;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final ViewPager pager;

    private SplashPagerBinding(@NonNull ConstraintLayout root, @NonNull CircleIndicator pageIndicator,
            @NonNull LogoView logoView, @NonNull OnboardingToolbarBinding toolbarBinding,
            @NonNull CustomTextView titleText, @NonNull ViewPager pager) {
        this.root = root;
        this.pageIndicator = pageIndicator;
        this.logoView = logoView;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SplashPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout's own root, which bind
        // needs, while any parent still supplies layout params. Attaching is done by hand
        // afterwards, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.splash_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashPagerBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.pageIndicator;
            CircleIndicator pageIndicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.logoView;
            LogoView logoView = (LogoView) ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            // This id marks an included layout. Its inner views are looked up by
            // OnboardingToolbarBinding.bind, not by this method.
            id = R.id.toolbarBinding;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // Done before titleText and pager are checked, so any exception thrown inside the
            // nested bind surfaces ahead of a missing-view error for those later ids.
            OnboardingToolbarBinding binding_toolbarBinding = OnboardingToolbarBinding.bind(toolbarBinding);

            id = R.id.titleText;
            CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // If the layout's top view is not a ConstraintLayout, this root cast fails with
            // ClassCastException rather than the missing-view message.
            return new SplashPagerBinding((ConstraintLayout) rootView, pageIndicator, logoView,
                    binding_toolbarBinding, titleText, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
