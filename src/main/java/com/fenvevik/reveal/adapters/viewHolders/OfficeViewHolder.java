/*
 * Holds the views of one office row and reports taps on the whole row to an optional
 * OfficeClickListener, passing the item's adapter position. The constructor binds the view fields
 * through ButterKnife and registers the holder itself as the row's click listener.
 * setOnOfficeClickListener can therefore be called at any time afterwards, and the latest listener
 * wins.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The <code>RecyclerView.ViewHolder</code> implementation that holds references to office item views.
 */

public class OfficeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView officeNameTextView;

    TextView officeDoctorNameTextView;

    ImageView officeStatusImageView;

    TextView officeStatusTextView;

    TextView officePhoneTextView;

    TextView officeRemoveTextView;

    private OfficeClickListener officeClickListener;
    /**
     * Constructor
     *
     * @param itemView The parent view to inflate
     */
    public OfficeViewHolder(View itemView) {
        super(itemView);

        // Bind fields with ButterKnife
        ButterKnife.bind(this, itemView);
        // The listener is registered once per holder. Swapping the OfficeClickListener later needs
        // no re-registration, because onClick reads the field at tap time.
        itemView.setOnClickListener(this);
    }

    public TextView getOfficeDoctorNameTextView() {
        return officeDoctorNameTextView;
    }

    public TextView getOfficeNameTextView() {
        return officeNameTextView;
    }

    public TextView getOfficePhoneTextView() {
        return officePhoneTextView;
    }

    public TextView getOfficeRemoveTextView() {
        return officeRemoveTextView;
    }

    public ImageView getOfficeStatusImageView() {
        return officeStatusImageView;
    }

    public TextView getOfficeStatusTextView() {
        return officeStatusTextView;
    }

    public void setOnOfficeClickListener(OfficeClickListener officeClickListener) {
        this.officeClickListener = officeClickListener;
    }

    public interface OfficeClickListener {
        void onOfficeItemClicked(int position);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap is ignored. getAdapterPosition can return
        // RecyclerView.NO_POSITION (-1) when the item was removed or a layout is pending, and that
        // value is passed on as is.
        if (officeClickListener != null) {
            officeClickListener.onOfficeItemClicked(getAdapterPosition());
        }
    }
}
