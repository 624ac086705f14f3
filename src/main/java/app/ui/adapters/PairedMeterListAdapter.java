/*
 * Lists paired meters in a RecyclerView, framed by a header and a footer. Position 0 is a
 * background-sync toggle built from the BooleanPreference and AnalyticsTracker; positions 1 to n
 * show one DeviceSyncRecord each; the last position is an add-meter action. Because of the header,
 * the record at list index i sits at position i + 1, and the count is the list size plus two. Row,
 * description and footer clicks go to the optional MeterListener and are ignored while it is
 * unset.
 */
package app.ui.adapters;

import app.R;
import app.databinding.LabelPairBinding;
import app.databinding.ListItemBinding;
import app.databinding.SwitchRowBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.AnalyticsTracker;
import app.model.DeviceSyncRecord;
import preferences.BooleanPreference;
import app.ui.viewholder.ActionViewHolder;
import app.ui.viewholder.BaseDetailViewHolder;
import app.ui.viewholder.CustomTextViewHolder;
import app.ui.viewholder.ToggleViewHolder;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DeviceResources;

import java.util.List;

public final class PairedMeterListAdapter extends RecyclerView.Adapter<BaseDetailViewHolder> {

  private final Context context;
  private final List<DeviceSyncRecord> items;
  private final BooleanPreference callbacks;
  private final GlucoseUnitFormatter settings;
  private final AnalyticsTracker meterStatus;
  @Nullable
  private MeterListener listener;

  public PairedMeterListAdapter(Context context, List<DeviceSyncRecord> items, BooleanPreference callbacks, GlucoseUnitFormatter settings, AnalyticsTracker meterStatus) {
    this.context = context;
    this.items = items;
    this.callbacks = callbacks;
    this.settings = settings;
    this.meterStatus = meterStatus;
  }

  /**
   * Forwards the footer action to onAddMeterClick when a listener is set.
   */
  private final ActionViewHolder.ActionListener internalListener = new ActionViewHolder.ActionListener() {
    @Override
    public void onAction() {
      if (listener != null) {
        listener.onAddMeterClick();
      }
    }
  };

  private void bindFooter(ActionViewHolder holder) {
    holder.setActionListener(internalListener);
    holder.setLabelResource(R.string.detail_add_meter_title);
  }

  /**
   * Only the two Reflect device types raise the warning; a tap on any other meter row does
   * nothing.
   */
  private void onReflectClick(DeviceSyncRecord _deviceSyncRecord, View view) {
    if (listener != null && (_deviceSyncRecord.getDeviceType() == OneTouchDeviceType.ULTRA_PLUS_REFLECT || _deviceSyncRecord.getDeviceType() == OneTouchDeviceType.VERIO_REFLECT)) {
      listener.onReflectWarningClick();
    }
  }

  private void onMeterClick(CustomTextViewHolder holder, View view) {
    // the first row is the header, so the meter index is one less than the position
    if (listener != null) {
      listener.onMeterRemoveClick(holder.getAdapterPosition()-1);
    }
  }

  /**
   * A tap on the whole row can raise the Reflect warning, while only the description view triggers
   * removal. The title puts the slash-formatted date and the time of the last sync, joined as
   * "date, time", into the sync-time string.
   */
  private void bindMeter(CustomTextViewHolder holder, DeviceSyncRecord entry) {
    final long syncTime = entry.getSyncTime();
    holder.itemView.setOnClickListener(_view -> onReflectClick(entry, _view));
    holder.getDescriptionView().setOnClickListener(_view -> onMeterClick(holder, _view));
    holder.setIcon(
         DeviceResources.getDeviceDrawable(
            context,
            entry.getDeviceType(),
            false,
            settings.isMgDl(),
            false,
            settings.getUnitCode(),
            false));
    holder.setFooter(entry.getDisplayName());
    holder.setSubtitle(entry.getDeviceName());
    holder.setTitle(context.getString(R.string.meter_device_sync_time, String.format("%s, %s", DateTimeUtils.formatShortSlashDate(syncTime, false), DateTimeUtils.formatTime(context, syncTime, false))));
  }

  @Override
  public void onBindViewHolder(BaseDetailViewHolder holder, int position) {
    // The view type int is an enum ordinal, mapped back through values(). The header needs no bind
    // step because its holder gets its preference and tracker when created.
    ViewType viewType = ViewType.values()[getItemViewType(position)];
    switch (viewType) {
      case METER_DEVICE:
        // Subtracting one undoes the header offset, e.g. position 1 binds the record at index 0.
        bindMeter((CustomTextViewHolder)holder, items.get(position -1));
        break;
      case ADD_METER_FOOTER:
        bindFooter((ActionViewHolder)holder);
        break;
      default:
        break;
    }
  }

  @Override
  public BaseDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ViewType _viewType = ViewType.values()[viewType];

    switch (_viewType) {
      case BACKGROUND_SYNC_CHANGE_HEADER:
        return new ToggleViewHolder(SwitchRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), callbacks, meterStatus);

      case METER_DEVICE:
        return new CustomTextViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
      case ADD_METER_FOOTER:
        return new ActionViewHolder(LabelPairBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

      default:
        return null;
    }
  }

  public void setListener(MeterListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size() + 2;
  }
  /**
   * Example with three meters: the count is 5, position 0 is the header, 1 to 3 are meters and 4
   * is the footer. With no meters the count is 2 and position 1 is the footer.
   */
  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return ViewType.BACKGROUND_SYNC_CHANGE_HEADER.ordinal();
    } else if (getItemCount() - 1 == position) {
      return ViewType.ADD_METER_FOOTER.ordinal();
    } else {
      return ViewType.METER_DEVICE.ordinal();
    }
  }

  /**
   * Ordinals serve as the int view types exchanged with RecyclerView. getItemViewType and both
   * lookups through values() therefore rely on the same constant order.
   */
  enum ViewType {
    BACKGROUND_SYNC_CHANGE_HEADER(R.layout.switch_row),
    METER_DEVICE(R.layout.list_item),
    ADD_METER_FOOTER(R.layout.label_pair);

    private final int layoutRes;

    ViewType(@LayoutRes int layoutRes) {
      this.layoutRes = layoutRes;
    }
  }

  public interface MeterListener {
    void onAddMeterClick();
    void onMeterRemoveClick(int _position);
    void onReflectWarningClick();
  }
}
