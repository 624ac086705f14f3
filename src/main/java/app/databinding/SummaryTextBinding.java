/*
 * Binds a ConstraintLayout-rooted layout holding three CustomTextView children to typed fields.
 * Only the three-argument inflate is offered, so callers always state a parent and whether to
 * attach. bind resolves the children in order and throws with the name of the first one it cannot
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

public final class SummaryTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView firstText;

    @NonNull
    public final CustomTextView secondText;

    @NonNull
    public final CustomTextView thirdText;

    private SummaryTextBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView firstText,
            @NonNull CustomTextView secondText, @NonNull CustomTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done with addView, not by inflate, so root is always the inflated layout's
        // own root rather than the parent. A true flag with a null parent fails at addView.
        View root = inflater.inflate(2131558792, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryTextBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id so the error can name it.
        int id;
        // Checks run first, second, then third text. Once one lookup returns null, later views are
        // not looked up.
        missingId: {
            id = 2131363619;
            CustomTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131363675;
            CustomTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131363723;
            CustomTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here.
            return new SummaryTextBinding((ConstraintLayout) rootView, firstText, secondText,
                    thirdText);
        }
        // id holds the failed lookup's resource id, which getResourceName converts into the
        // readable name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
