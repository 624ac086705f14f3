/*
 * Shows Device entries as list rows, each with the device name and serial number. The adapter
 * starts empty and is filled through the inherited ArrayAdapter methods. getView inflates
 * list_available_device only when no recycled view is passed in, then writes the item's two fields
 * into it.
 */
package com.fenvevik.reveal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.Device;

public class AvaliableDeviceAdapter extends ArrayAdapter<Device> {

    private Context context;

    public AvaliableDeviceAdapter(Context context) {
        // Resource id 0 is handed to the base class because getView below inflates its own row
        // layout.
        super(context, 0);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_available_device, null);
        }

        Device item = getItem(position);
        if (item != null) {
            TextView itemViewName = (TextView) view
                    .findViewById(R.id.device_name);
            // A missing text view is skipped, so a layout lacking one of the ids still shows the
            // other field.
            if (itemViewName != null) {
                itemViewName.setText(item.getDeviceName());
            }

            TextView itemViewAdress = (TextView) view
                    .findViewById(R.id.device_serial_number);
            if (itemViewAdress != null) {
                itemViewAdress.setText(item.getSerialNumber());
            }
        }

        return view;
    }
}
