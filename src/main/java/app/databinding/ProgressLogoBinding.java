/*
 * Gives typed access to a ConstraintLayout-rooted tree with three CustomTextViews, an ImageView, a
 * LogoView, a CustomButtonView, an IndicatorRingView, a FrameLayout and an included panel. Both
 * inflate overloads end in the three-argument one, which inflates the tree and calls bind. bind
 * resolves each child by ID and stops at the first missing one with a NullPointerException naming
 * its resource. It hands the included panel's root to IncludedPanelBinding.bind and stores the
 * nested binding alongside the plain views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.IndicatorRingView;
import com.fenvevik.reveal.views.LogoView;

public final class ProgressLogoBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootLayout;

    @NonNull public final CustomTextView titleText;
    @NonNull public final CustomTextView subtitleText;
    @NonNull public final CustomTextView footerText;

    @NonNull public final ImageView backgroundImage;
    @NonNull public final LogoView logoView;
    @NonNull public final CustomButtonView actionButton;
    @NonNull public final IndicatorRingView progressRing;
    @NonNull public final FrameLayout containerFrame;

    /**
     * Holds the nested binding built from the included panel's root view, not the view itself.
     */
    @NonNull
    public final IncludedPanelBinding includedPanel;

    /**
     * Parameter order differs from the field declaration order and must match the argument order
     * in bind. The three CustomTextView parameters share a type, so swapping them would still
     * compile.
     */
    private ProgressLogoBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CustomButtonView actionButtonView,
            @NonNull FrameLayout containerFrame,
            @NonNull IndicatorRingView progressRing,
            @NonNull LogoView logoView,
            @NonNull ImageView backgroundImageView,
            @NonNull IncludedPanelBinding includedPanel,
            @NonNull CustomTextView titleTextView,
            @NonNull CustomTextView subtitleTextView,
            @NonNull CustomTextView footerTextView
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButtonView;
        this.containerFrame = containerFrame;
        this.progressRing = progressRing;
        this.logoView = logoView;
        this.backgroundImage = backgroundImageView;
        this.includedPanel = includedPanel;
        this.titleText = titleTextView;
        this.subtitleText = subtitleTextView;
        this.footerText = footerTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProgressLogoBinding bind(@NonNull View view) {
        // One id variable is reused so that each failure message names the resource searched for
        // just before it.
        int id;

        id = 2131361965;
        CustomButtonView actionButtonView = ViewBindings.findChildViewById(view, id);
        if (actionButtonView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362364;
        FrameLayout containerFrame = ViewBindings.findChildViewById(view, id);
        if (containerFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362498;
        IndicatorRingView progressRing = ViewBindings.findChildViewById(view, id);
        if (progressRing == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362518;
        LogoView logoView = ViewBindings.findChildViewById(view, id);
        if (logoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362539;
        ImageView backgroundImageView = ViewBindings.findChildViewById(view, id);
        if (backgroundImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363367;
        // The included panel is fetched as a plain View, and a null is rejected here before
        // IncludedPanelBinding.bind ever sees it.
        View inc = ViewBindings.findChildViewById(view, id);
        if (inc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Whatever the nested bind throws propagates unchanged and aborts this bind before the
        // three text views are looked up.
        IncludedPanelBinding includedPanel = IncludedPanelBinding.bind(inc);

        id = 2131363550;
        CustomTextView titleTextView = ViewBindings.findChildViewById(view, id);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363607;
        CustomTextView subtitleTextView = ViewBindings.findChildViewById(view, id);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363729;
        CustomTextView footerTextView = ViewBindings.findChildViewById(view, id);
        if (footerTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast only now, after every child lookup has passed. So a root that is not a
        // ConstraintLayout surfaces last, as ClassCastException.
        return new ProgressLogoBinding(
                (ConstraintLayout) view,
                actionButtonView,
                containerFrame,
                progressRing,
                logoView,
                backgroundImageView,
                includedPanel,
                titleTextView,
                subtitleTextView,
                footerTextView
        );
    }

    @NonNull
    public static ProgressLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to derive the root's layout params from, and nothing is
        // attached. The caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressLogoBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is done by an explicit addView after inflating, not by the inflater. Passing
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(2131558582, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
