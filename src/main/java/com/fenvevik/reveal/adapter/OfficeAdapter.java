/*
 * Backs a list of offices, inflating one connection row per office and filling it according to the
 * office's status code. setObjects replaces the adapter's own list, which getCount, getItem and
 * getView then read, and rows reuse a ViewHolder kept in the view tag. Tapping a row with status
 * 1, 2 or 3 opens an OfficeDialog built with the two callbacks given to the constructor, so the
 * dialog, not the adapter, handles removal and analytics. setObjects does not call
 * notifyDataSetChanged, so the caller has to call it for an attached list to redraw.
 */
package com.fenvevik.reveal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialog.OfficeDialog;
import com.fenvevik.reveal.entity.Office;

import java.util.ArrayList;
import java.util.List;

public class OfficeAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and filled by copying in setObjects, so later changes to the caller's
     * list do not reach the rows.
     */
    private List<Office> mObjects;
    private Context mContext;
    private OfficeDialog.RemoveOfficeCallback mRemoveOfficeCallback;
    private OfficeDialog.AnalyticsCallback mAnalyticsCallback;

    public OfficeAdapter(Context context,
                         OfficeDialog.RemoveOfficeCallback removeOfficeCallback,
                         OfficeDialog.AnalyticsCallback mAnalyticsCallback) {
        mObjects = new ArrayList<>();
        mContext = context;
        mRemoveOfficeCallback = removeOfficeCallback;
        this.mAnalyticsCallback = mAnalyticsCallback;
    }

    /**
     * Sets the list of offices
     *
     * @param objects list of offices
     */
    public void setObjects(List<Office> objects) {
        // Clearing first makes this a replacement rather than an append; a null argument makes
        // ArrayList.addAll throw NullPointerException.
        mObjects.clear();
        mObjects.addAll(objects);
    }

    /**
     * Returns view of the offices
     *
     * @see BaseAdapter
     */
    @Override
    public View getView(final int position, View auxView, ViewGroup parent) {
        // The position comes from the list view and must lie in 0..getCount()-1, or get throws.
        final Office office = mObjects.get(position);
        // Status and removal text start empty, so the default case writes blank text over whatever
        // a recycled row showed.
        String status = "";
        String officeRemove = "";
        ViewHolder holderView;
        // Child views are looked up only once per newly inflated row; a recycled row hands back
        // its holder from the tag set below.
        if (auxView == null) {
            holderView = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attach false gives the row the list's layout params without
            // adding it to the parent.
            auxView = inflater.inflate(R.layout.list_connections_cell, parent, false);

            holderView.layout = (RelativeLayout) auxView.findViewById(R.id.office_layout);
            holderView.officeName = (TextView) auxView.findViewById(R.id.office_name);
            holderView.officeDoctorName = (TextView) auxView.findViewById(R.id.office_doctor_name);
            holderView.officeImageStatus = (ImageView) auxView.findViewById(R.id.office_image_status);
            holderView.officeStatus = (TextView) auxView.findViewById(R.id.office_status);
            holderView.officePhone = (TextView) auxView.findViewById(R.id.office_phone);
            holderView.officeRemove = (TextView) auxView.findViewById(R.id.office_remove);
            holderView.separator = auxView.findViewById(R.id.office_separator);
            holderView.bottomSeparator = auxView.findViewById(R.id.office_bottom_separator);

            auxView.setVisibility(View.VISIBLE);
            auxView.setTag(holderView);
        } else {
            holderView = (ViewHolder) auxView.getTag();
        }

        holderView.officeName.setText(office.getName());

        // Each branch sets the visibility of the phone, remove label and status image, plus the
        // click listener, because a recycled row may still carry the settings of another status.
        switch (office.getStatus()) {
            case 2: // connected
                status = mContext.getString(R.string.office_code_connected);
                // Only connected offices show the phone number and hide the remove label.
                holderView.officePhone.setVisibility(View.VISIBLE);
                holderView.officeRemove.setVisibility(View.GONE);
                holderView.officeImageStatus.setVisibility(View.VISIBLE);
                holderView.officePhone.setText(office.getPhone());
                holderView.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(office);
                    }
                });
                break;
            case 1: // pending
                status = mContext.getString(R.string.office_code_pending);
                // A pending office shows the withdraw label in the remove slot and no phone.
                officeRemove = mContext.getString(R.string.office_code_withdraw);
                holderView.officePhone.setVisibility(View.GONE);
                holderView.officeRemove.setVisibility(View.VISIBLE);
                holderView.officeImageStatus.setVisibility(View.VISIBLE);
                holderView.officeImageStatus.setVisibility(View.INVISIBLE);
                holderView.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(office);
                    }
                });
                break;
            case 3: // declined
                status = mContext.getString(R.string.office_code_declined);
                // A declined office shows the delete label in the remove slot and no phone.
                officeRemove = mContext.getString(R.string.office_code_delete);
                holderView.officePhone.setVisibility(View.GONE);
                holderView.officeRemove.setVisibility(View.VISIBLE);
                holderView.officeImageStatus.setVisibility(View.INVISIBLE);
                holderView.officeImageStatus.setVisibility(View.INVISIBLE);
                holderView.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(office);
                    }
                });
                break;
            default:
                holderView.officePhone.setVisibility(View.GONE);
                holderView.officeRemove.setVisibility(View.GONE);
                holderView.officeImageStatus.setVisibility(View.INVISIBLE);
                // As on a newly inflated row, tapping an office of another status does nothing.
                holderView.layout.setOnClickListener(null);
                break;
        }
        // The doctor is shown as "Last, First" only when both names are non-null and non-empty;
        // last "Smith" with first "Ann" gives "Smith, Ann", and a missing first name gives an
        // empty line.
        String doctorName = "";
        if (office.getDoctorLastName() != null && !office.getDoctorLastName().isEmpty() &&
                office.getDoctorFirstName() != null && !office.getDoctorFirstName().isEmpty()) {
            doctorName = office.getDoctorLastName() + ", " +
                    office.getDoctorFirstName();
        }
        holderView.officeDoctorName.setText(doctorName);
        // The last row swaps the inner separator for the bottom one; with three offices, positions
        // 0 and 1 show the inner separator and position 2 shows the bottom one.
        if (position == mObjects.size() - 1) {    //last item
            holderView.separator.setVisibility(View.GONE);
            holderView.bottomSeparator.setVisibility(View.VISIBLE);
        } else if (position < mObjects.size()) {
            holderView.separator.setVisibility(View.VISIBLE);
            holderView.bottomSeparator.setVisibility(View.GONE);
        }
        // Set after the switch so the empty defaults clear text left from a recycled row.
        holderView.officeRemove.setText(officeRemove);
        holderView.officeStatus.setText(status);
        return auxView;
    }

    /**
     * Returns the number of offices
     *
     * @see BaseAdapter
     */
    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Shows the Office Dialog
     *
     * @param office office to be displayed on Dialog
     */
    private void showDialog(Office office) {
        // A new dialog is made per tap and gets the same two callbacks the adapter received.
        OfficeDialog officeDialog = new OfficeDialog(mContext, office, mRemoveOfficeCallback, mAnalyticsCallback);
        officeDialog.show();
    }

    /**
     * Contains the office view elements
     */
    private class ViewHolder {
        /**
         * Child views found once per inflated row and reused through the row's tag.
         */
        RelativeLayout layout;
        TextView officeName;
        TextView officeDoctorName;
        ImageView officeImageStatus;
        TextView officeStatus;
        TextView officePhone;
        TextView officeRemove;
        View separator;
        View bottomSeparator;
    }

}
