/*
 * Assigns the six office row views of an OfficeViewHolder by resource id when constructed, which
 * happens through the ButterKnife.bind call in the holder's constructor, and nulls them on unbind.
 * It sets no listeners, so the row click listener the holder installs on itemView stays in place
 * after unbind.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class OfficeViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw instead of repeating the clearing.
     */
    private OfficeViewHolder holder;

    public OfficeViewHolder_ViewBinding(OfficeViewHolder holder, View source) {
        this.holder = holder;

        holder.officeNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_office_name, "field 'officeNameTextView'", TextView.class);
        holder.officeDoctorNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_office_doctor_name, "field 'officeDoctorNameTextView'", TextView.class);
        // Only the status indicator must be an ImageView; the other five lookups require a
        // TextView, and a type mismatch makes castView fail at bind time.
        holder.officeStatusImageView = Utils.findRequiredViewAsType(source, R.id.iv_office_status, "field 'officeStatusImageView'", ImageView.class);
        holder.officeStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_office_status, "field 'officeStatusTextView'", TextView.class);
        holder.officePhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_office_phone, "field 'officePhoneTextView'", TextView.class);
        holder.officeRemoveTextView = Utils.findRequiredViewAsType(source, R.id.tv_office_remove, "field 'officeRemoveTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OfficeViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.officeNameTextView = null;
        holder.officeDoctorNameTextView = null;
        holder.officeStatusImageView = null;
        holder.officeStatusTextView = null;
        holder.officePhoneTextView = null;
        holder.officeRemoveTextView = null;
    }
}
