/*
 * Wraps a bottom-sheet layout rooted at a LinearLayoutCompat: cancel and confirm buttons, a
 * divider, a RecyclerView and four text views. The inflate overloads create the layout, optionally
 * attach it, and pass the root to bind. bind looks up each required view by id and throws, naming
 * the first one missing. Only view references are kept; the class sets no text, adapter or
 * listener itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor private, so instances exist only through inflate or bind
 * after every view was found.
 */
public final class PairingHelpBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final CustomButtonView cancelButton;

    @NonNull
    public final CustomButtonView confirmButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final CustomTextView emptyText;

    @NonNull
    public final CustomTextView footerText;

    private PairingHelpBottomSheetBinding(@NonNull LinearLayoutCompat rootLayout,
                                @NonNull CustomButtonView cancelButton, @NonNull CustomButtonView confirmButton,
                                @NonNull View divider, @NonNull RecyclerView recyclerView,
                                @NonNull CustomTextView titleText, @NonNull CustomTextView subtitleText,
                                @NonNull CustomTextView emptyText, @NonNull CustomTextView footerText) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // The return type is LinearLayoutCompat because bind casts the root to that class before
        // storing it.
        return rootLayout;
    }

    @NonNull
    public static PairingHelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached sheet: no parent supplies layout parameters and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PairingHelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout parameters. When
        // attachment is asked for, addView below does it, and the inflated root, not the parent,
        // is what gets bound.
        View root = inflater.inflate(2131558537, parent, false);
        if (attachToParent) {
            // addView appends the inflated root as the last child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PairingHelpBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the lookup, so breaking out leaves id naming the first
        // absent view. For example, with cancel_button present but confirm_button missing, the
        // message names confirm_button.
        missingId: {
            id = R.id.cancel_button;
            CustomButtonView cancelButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            CustomButtonView confirmButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.divider;
            // The divider is kept as a plain View, so no cast is applied and a view of any class
            // with that id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_text;
            CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            CustomTextView subtitleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.empty_text;
            CustomTextView emptyText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            CustomTextView footerText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast requires the bound view to be a LinearLayoutCompat. Any other root
            // type fails here with ClassCastException, even after every child lookup succeeded.
            return new PairingHelpBottomSheetBinding((LinearLayoutCompat) rootView, cancelButton,
                    confirmButton, divider, recyclerView, titleText, subtitleText, emptyText,
                    footerText);
        }
        // getResourceName turns the stored id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
