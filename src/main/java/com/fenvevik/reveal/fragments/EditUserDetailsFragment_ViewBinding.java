/*
 * Binds the thirteen EditDetailView fields of an EditUserDetailsFragment by their layout ids:
 * email, first, middle and last name, suffix, date of birth, three address lines, city, state, zip
 * code and primary phone. unbind nulls the same fields. Every lookup is required and type-checked,
 * so binding throws if the layout lacks any of these ids or holds another view type there. No
 * click listeners are attached, so unbinding only clears references.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.EditDetailView;

public class EditUserDetailsFragment_ViewBinding implements Unbinder {
    private EditUserDetailsFragment target;

    /**
     * Assigns straight to the fragment's fields, so each of them must be visible from this class,
     * which lives in the same package.
     */
    public EditUserDetailsFragment_ViewBinding(EditUserDetailsFragment target, View source) {
        this.target = target;

        target.mEmailDetailView = Utils.findRequiredViewAsType(source, R.id.edv_email, "field 'mEmailDetailView'", EditDetailView.class);
        target.mFirstNameDetailView = Utils.findRequiredViewAsType(source, R.id.edv_first_name, "field 'mFirstNameDetailView'", EditDetailView.class);
        target.mLastNameDetailView = Utils.findRequiredViewAsType(source, R.id.edv_last_name, "field 'mLastNameDetailView'", EditDetailView.class);
        target.mMiddleNameDetailView = Utils.findRequiredViewAsType(source, R.id.edv_middle_name, "field 'mMiddleNameDetailView'", EditDetailView.class);
        target.mSuffixDetailView = Utils.findRequiredViewAsType(source, R.id.edv_suffix, "field 'mSuffixDetailView'", EditDetailView.class);
        target.mDOBDetailView = Utils.findRequiredViewAsType(source, R.id.edv_dob, "field 'mDOBDetailView'", EditDetailView.class);
        target.mAddress1DetailView = Utils.findRequiredViewAsType(source, R.id.edv_address_1, "field 'mAddress1DetailView'", EditDetailView.class);
        target.mAddress2DetailView = Utils.findRequiredViewAsType(source, R.id.edv_address_2, "field 'mAddress2DetailView'", EditDetailView.class);
        target.mAddress3DetailView = Utils.findRequiredViewAsType(source, R.id.edv_address_3, "field 'mAddress3DetailView'", EditDetailView.class);
        target.mCityDetailView = Utils.findRequiredViewAsType(source, R.id.edv_city, "field 'mCityDetailView'", EditDetailView.class);
        target.mStateDetailView = Utils.findRequiredViewAsType(source, R.id.edv_state, "field 'mStateDetailView'", EditDetailView.class);
        target.mZipCodeDetailView = Utils.findRequiredViewAsType(source, R.id.edv_zip_code, "field 'mZipCodeDetailView'", EditDetailView.class);
        target.mPrimaryPhoneDetailView = Utils.findRequiredViewAsType(source, R.id.edv_primary_phone, "field 'mPrimaryPhoneDetailView'", EditDetailView.class);
    }

    @Override
    public void unbind() {
        EditUserDetailsFragment target = this.target;
        // Checking and clearing target first makes the binding single-use; a second call throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field lets the old view tree be collected even if the fragment
        // instance is kept.
        target.mEmailDetailView = null;
        target.mFirstNameDetailView = null;
        target.mLastNameDetailView = null;
        target.mMiddleNameDetailView = null;
        target.mSuffixDetailView = null;
        target.mDOBDetailView = null;
        target.mAddress1DetailView = null;
        target.mAddress2DetailView = null;
        target.mAddress3DetailView = null;
        target.mCityDetailView = null;
        target.mStateDetailView = null;
        target.mZipCodeDetailView = null;
        target.mPrimaryPhoneDetailView = null;
    }
}
