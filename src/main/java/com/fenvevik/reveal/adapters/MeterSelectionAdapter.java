/*
 * Shows a list of meters in a RecyclerView with no repeated identifiers, and reports which one the
 * user taps. Devices arrive through addDevices, which skips any whose identifier is already listed
 * and signals each insertion at the end of the list; clearDevices empties the list. Each row shows
 * a display name built from the device type and name, plus the serial number. A tap looks up the
 * device at the holder's current adapter position and hands it to the registered listener.
 */
package com.fenvevik.reveal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.DeviceResources;

import java.util.ArrayList;
import java.util.List;

public final class MeterSelectionAdapter extends RecyclerView.Adapter<MeterSelectionAdapter.MeterViewHolder> {

    /**
     * Backing list whose order is the display order; no two entries share an identifier.
     */
    private final List<OneTouchDevice> devices = new ArrayList<>();
    private OnMeterSelectedListener listener;
    private Context context;

    public MeterSelectionAdapter(Context context) {
        this.context = context;
    }

    public void clearDevices() {
        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MeterViewHolder holder, int position) {
        OneTouchDevice device = devices.get(position);
        holder.meterModelNameTextView.setText(DeviceResources.getDeviceName(device.getType(), device.getName()));
        holder.meterSerialNumberTextView.setText(device.getSerialNumber());
    }

    @Override
    public MeterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_meter_item, parent, false);
        return new MeterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    private void addDevice(OneTouchDevice device) {
        if (!containsDevice(device)) {
            devices.add(device);
            // Only the single new position, size minus one, is reported, so just that row is
            // inserted rather than rebinding all rows; adding to a list of 3 reports position 3.
            notifyItemInserted(devices.size() - 1);
        }
    }

    public void setOnMeterSelectedListener(OnMeterSelectedListener listener) {
        this.listener = listener;
    }

    public void addDevices(List<OneTouchDevice> deviceList) {
        for (OneTouchDevice device : deviceList) {
            addDevice(device);
        }
    }

    /**
     * Linear scan per device, so adding n devices to a list of m costs up to about n times m
     * identifier comparisons.
     */
    private boolean containsDevice(OneTouchDevice otDevice) {
        for (OneTouchDevice device : devices) {
            if (device.getIdentifier().equals(otDevice.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    public interface OnMeterSelectedListener {
        void onMeterSelected(OneTouchDevice device);
    }

    final class MeterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView meterModelNameTextView;

        TextView meterSerialNumberTextView;

        MeterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The position is NO_POSITION when the holder is no longer tied to an item, so the tap
            // is ignored instead of indexing the list with -1.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onMeterSelected(devices.get(position));
            }
        }
    }
}
