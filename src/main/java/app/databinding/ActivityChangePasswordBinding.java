/*
 * Holds final references to the change-password screen's views and included bindings, plus a view
 * model that the subclass reads. The constructor only stores what it is handed.
 * ActivityChangePasswordBindingImpl fills it from its bindings array in its own slot order, then
 * attaches listeners and writes the three passwords during executeBindings. The views are fixed at
 * construction, while the model can be swapped at any time through setViewModel. Clicks and edits
 * reach the model only while it is non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;

import changepassword.ChangePasswordViewModel;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {

    /**
     * Impl attaches the listener with source id 8 here, so a click calls the view model's
     * onBackClick.
     */
    @NonNull
    public final CustomButtonView primaryButton;

    /**
     * Impl gives this button the source 7 listener, which submits with the model's current
     * password, read at click time.
     */
    @NonNull
    public final CustomButtonView secondaryButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final RelativeLayout thirdRow;

    /**
     * Impl shows the confirm password here and reports edits through source 6 to
     * onConfirmPasswordChanged. secondInput and thirdInput do the same for the new and current
     * passwords.
     */
    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    /**
     * A click opens the confirm screen (source 5). secondIcon opens the current-password screen
     * and thirdIcon the new-password screen.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Impl registers this as local field 0. A change to its field 0 marks the outer binding dirty,
     * and its own bindings run at the end of every outer pass.
     */
    @NonNull
    public final ViewToolbarWithTitleBinding toolbarBinding;

    @NonNull
    public final CustomTextInputLayout firstInputLayout;

    @NonNull
    public final CustomTextInputLayout secondInputLayout;

    @NonNull
    public final CustomTextInputLayout thirdInputLayout;

    @NonNull
    public final CustomTextView titleView;

    /**
     * In Impl this is the only text view given a listener, and a click calls
     * onForgotPasswordClick.
     */
    @NonNull
    public final CustomTextView labelView;

    @NonNull
    public final CustomTextView captionView;

    @NonNull
    public final HelperBlockBinding helperBlock;

    /**
     * Set only through setViewModel and may be null; the subclass then skips reading from or
     * calling into it.
     */
    protected ChangePasswordViewModel viewModel;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and it must match
     * the ids its onFieldChange handles. The view arguments come in field order, not layout order.
     */
    protected ActivityChangePasswordBinding(Object bindingComponent, View root, int localFieldCount,
                           CustomButtonView primaryButton,
                           CustomButtonView secondaryButton,
                           ConstraintLayout rootLayout,
                           RelativeLayout firstRow,
                           RelativeLayout secondRow,
                           RelativeLayout thirdRow,
                           EditText firstInput,
                           EditText secondInput,
                           EditText thirdInput,
                           ImageView firstIcon,
                           ImageView secondIcon,
                           ImageView thirdIcon,
                           ScrollView scrollView,
                           ViewToolbarWithTitleBinding toolbarBinding,
                           CustomTextInputLayout firstInputLayout,
                           CustomTextInputLayout secondInputLayout,
                           CustomTextInputLayout thirdInputLayout,
                           CustomTextView titleView,
                           CustomTextView labelView,
                           CustomTextView captionView,
                           HelperBlockBinding helperBlock) {
        // Impl passes 1 here, which matches its single observed field, the toolbar.
        super(bindingComponent, root, localFieldCount);
        // Stores each argument unchanged, with no null check. Because the fields are final, the
        // view the subclass picks stays bound for the binding's whole life.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.scrollView = scrollView;
        this.toolbarBinding = toolbarBinding;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.titleView = titleView;
        this.labelView = labelView;
        this.captionView = captionView;
        this.helperBlock = helperBlock;
    }

    /**
     * Null is allowed and unbinds the model; the subclass still schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);
}
