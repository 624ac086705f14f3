package app.ui.adapters;

import app.databinding.SummaryTextBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.reveal.utils.DeviceResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists each device once, matched by identifier, in the order first added.
 */
public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    /*
     * Member variable for the list of devices
     */
    @NonNull
    private final List<OneTouchDevice> devices = new ArrayList<>();

    private Context context;
    private OnDeviceClickListener listener;

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Linear scan, so adding m devices to n existing ones costs O(n·m) comparisons.
     */
    private boolean containsDevice(@NonNull OneTouchDevice device) {
        for (OneTouchDevice d : devices) {
            if (d.getIdentifier().equals(device.getIdentifier())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends only unknown identifiers and notifies just the new last position. Duplicates within
     * one batch are dropped too, since each add is visible to the next check.
     */
    private void addDevice(@NonNull OneTouchDevice device) {
        if (!containsDevice(device)) {
            devices.add(device);
            notifyItemInserted(devices.size() - 1);
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link DeviceViewHolder#itemView} to reflect the device at the given
     * position.
     *
     * @param holder The ViewHolder which should be updated to represent the
     *               contents of the item at the given position in the device list.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        OneTouchDevice device = devices.get(position);

        holder.getNameView().setText(DeviceResources.getDeviceName(device.getType(), device.getName()));
        holder.getSerialView().setText(device.getSerialNumber());
    }

    /**
     * This gets called when each new device row is inflated.
     *
     * @param viewGroup The ViewGroup to which the new rows will be added after they are
     *                  inflated to display a device.
     * @param viewType The view type of the new row.
     * @return A new DeviceViewHolder that holds the View for each device
     */
    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final SummaryTextBinding binding = SummaryTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new DeviceViewHolder(binding);
    }

    public void addDevices(@NonNull List<OneTouchDevice> devices) {
        for (OneTouchDevice device : devices) {
            addDevice(device);
        }
    }

    public void setListener(@NonNull OnDeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the number of items to display.
     */
    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Inner class, so clicks read the adapter's current devices and listener.
     */
    final class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SummaryTextBinding binding;

        DeviceViewHolder(SummaryTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The whole row is the click target.
            binding.getRoot().setOnClickListener(this);
        }

        /**
         * The name goes into firstText and the serial into thirdText; other views in the binding
         * are left untouched.
         */
        public TextView getNameView() {
            return binding.firstText;
        }

        public TextView getSerialView() {
            return binding.thirdText;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (listener != null) {
                listener.onDeviceSelected(devices.get(getAdapterPosition()));
            }
        }
    }

    public interface OnDeviceClickListener {
        void onDeviceSelected(@NonNull OneTouchDevice device);
    }
}
