/*
 * Connects an EnhanceDataViewHolder to the views inside its item layout. The constructor looks up
 * each required view by resource id and stores it in the holder's package-private fields. It also
 * attaches click listeners that forward taps to the holder's handler methods. Views that carry a
 * listener are kept in this object's own fields so that unbind can detach those listeners later.
 * The constructor must run before any holder method touches its views, and unbind may run only
 * once. After unbind the holder's view fields are null and the listeners no longer reach the
 * holder.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class EnhanceDataViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. Unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private EnhanceDataViewHolder holder;

    /**
     * Each of these View fields keeps a view whose click listener this class installed, only so
     * that unbind can clear it; nothing else reads them.
     */
    private View closeButtonView;

    private View type1RadioView;

    private View type2RadioView;

    private View gestationalRadioView;

    private View confirmView;

    private View genderRowView;

    private View diabetesRowView;

    private View femaleRadioView;

    private View maleRadioView;

    public EnhanceDataViewHolder_ViewBinding(final EnhanceDataViewHolder holder, View source) {
        this.holder = holder;

        View view;
        // findRequiredView throws an IllegalStateException naming the description string when the
        // id is absent from the layout, so a layout missing any of these views fails at bind time
        // rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.bt_data_enhancement_close, "field 'mCloseButton' and method 'onCloseButtonClicked'");
        // castView reuses the view already found and fails if it is not an ImageButton.
        holder.mCloseButton = Utils.castView(view, R.id.bt_data_enhancement_close, "field 'mCloseButton'", ImageButton.class);
        closeButtonView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a fast double tap on close calls onCloseButtonClicked once. The anonymous listener
        // captures holder, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onCloseButtonClicked();
            }
        });
        // These are plain field bindings: the views get no listener, so they need no tracking
        // field and unbind only nulls them on the holder.
        holder.mGenderTextView = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mGenderTextView'", TextView.class);
        holder.mDiabetesTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_diabetes_type, "field 'mDiabetesTypeTextView'", TextView.class);
        holder.mUpdatedMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_enhance_data_updated_message, "field 'mUpdatedMessageTextView'", TextView.class);
        holder.mGenderRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mGenderRadioGroup'", RadioGroup.class);
        holder.mDiabetesRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_diabetes_type, "field 'mDiabetesRadioGroup'", RadioGroup.class);
        // The gestational radio button is both stored on the holder and wired to
        // onDiabetesTypesCheckedChanged. The type 1 and type 2 buttons further down share the same
        // handler but are never exposed as holder fields.
        view = Utils.findRequiredView(source, R.id.rb_type_gestational, "field 'mGestationalRadioButton' and method 'onDiabetesTypesCheckedChanged'");
        holder.mGestationalRadioButton = Utils.castView(view, R.id.rb_type_gestational, "field 'mGestationalRadioButton'", RadioButton.class);
        gestationalRadioView = view;
        // The handler is attached with setOnClickListener, so it runs when the user taps this
        // button, not when the group's checked state is changed from code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onDiabetesTypesCheckedChanged();
            }
        });
        holder.mBodyLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_data_enhancement_body, "field 'mBodyLinearLayout'", LinearLayout.class);
        holder.mThankYouLayout = Utils.findRequiredViewAsType(source, R.id.ll_data_enhancement_thank_you, "field 'mThankYouLayout'", LinearLayout.class);
        // Confirm is bound the same way as close: it is stored as mConfirmTextView, kept in
        // confirmView for unbind, and its taps are debounced before reaching onConfirmClicked.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTextView' and method 'onConfirmClicked'");
        holder.mConfirmTextView = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmTextView'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onConfirmClicked();
            }
        });
        holder.mIvGenderArrow = Utils.findRequiredViewAsType(source, R.id.iv_gender_arrow, "field 'mIvGenderArrow'", ImageView.class);
        holder.mIvDiabetesArrow = Utils.findRequiredViewAsType(source, R.id.iv_diabetes_type_arrow, "field 'mIvDiabetesArrow'", ImageView.class);
        // The gender and diabetes rows both route to expandGenderView with the clicked view as
        // argument; that view is the only thing that tells the two calls apart.
        view = Utils.findRequiredView(source, R.id.rl_gender_data, "method 'expandGenderView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.expandGenderView(v);
            }
        });
        // These views are stored after the listener is attached, unlike the field-backed views
        // above. The order makes no difference because nothing reads these fields until unbind.
        genderRowView = view;
        view = Utils.findRequiredView(source, R.id.rl_diabetes_data, "method 'expandGenderView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.expandGenderView(v);
            }
        });
        diabetesRowView = view;
        // The female and male buttons share onGenderCheckedChanged, which receives no view, so the
        // two taps look identical to the handler.
        view = Utils.findRequiredView(source, R.id.rb_female, "method 'onGenderCheckedChanged'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onGenderCheckedChanged();
            }
        });
        femaleRadioView = view;
        view = Utils.findRequiredView(source, R.id.rb_male, "method 'onGenderCheckedChanged'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onGenderCheckedChanged();
            }
        });
        maleRadioView = view;
        view = Utils.findRequiredView(source, R.id.rb_type_1, "method 'onDiabetesTypesCheckedChanged'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onDiabetesTypesCheckedChanged();
            }
        });
        type1RadioView = view;
        view = Utils.findRequiredView(source, R.id.rb_type_2, "method 'onDiabetesTypesCheckedChanged'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onDiabetesTypesCheckedChanged();
            }
        });
        type2RadioView = view;
    }

    @Override
    public void unbind() {
        // Copies the holder to a local before the field is cleared, so the nulling below still has
        // a target.
        EnhanceDataViewHolder holder = this.holder;
        // A second call finds holder already null and throws instead of silently doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling the holder's fields releases the views, so any holder method that touches them
        // after unbind would hit a NullPointerException.
        holder.mCloseButton = null;
        holder.mGenderTextView = null;
        holder.mDiabetesTypeTextView = null;
        holder.mUpdatedMessageTextView = null;
        holder.mGenderRadioGroup = null;
        holder.mDiabetesRadioGroup = null;
        holder.mGestationalRadioButton = null;
        holder.mBodyLinearLayout = null;
        holder.mThankYouLayout = null;
        holder.mConfirmTextView = null;
        holder.mIvGenderArrow = null;
        holder.mIvDiabetesArrow = null;

        // Removing each listener drops the view's reference to the anonymous listener and, through
        // it, to the holder; the tracking field is then nulled too. Every tracking field is
        // dereferenced here without a check, so these lines rely on the constructor having run to
        // completion.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        gestationalRadioView.setOnClickListener(null);
        gestationalRadioView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        genderRowView.setOnClickListener(null);
        genderRowView = null;
        diabetesRowView.setOnClickListener(null);
        diabetesRowView = null;
        femaleRadioView.setOnClickListener(null);
        femaleRadioView = null;
        maleRadioView.setOnClickListener(null);
        maleRadioView = null;
        type1RadioView.setOnClickListener(null);
        type1RadioView = null;
        type2RadioView.setOnClickListener(null);
        type2RadioView = null;
    }
}
