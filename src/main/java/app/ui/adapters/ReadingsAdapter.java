package app.ui.adapters;

import app.databinding.SwipeItemBinding;
import app.model.Measurement;
import app.ui.viewholder.ClickableViewHolder;
import app.ui.viewholder.SummaryViewHolder;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.utils.DateTimeUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per glucose reading: its date and time, and its value with the unit label, coloured by
 * the reading's range status for its meal tag. A tap hands the reading to the listener.
 */
public final class ReadingsAdapter extends RecyclerView.Adapter<SummaryViewHolder> {

    private final Context context;
    private List<GlucoseEntry> items;
    private final ItemListener listener;
    private final ReadingRangeManager rangeService;
    private final GlucoseUnitFormatter formatter;
    private final String unitLabel;

    private ReadingsAdapter(Builder builder) {
        this.context = builder.context;
        this.items = builder.items;
        this.listener = builder.listener;
        this.rangeService = builder.rangeService;
        this.formatter = builder.formatter;
        this.unitLabel = builder.unitLabel;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SummaryViewHolder holder = new SummaryViewHolder(
                SwipeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.setItemClickListener(new ClickableViewHolder.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClicked(items.get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        GlucoseEntry entry = items.get(position);
        holder.getFirstLabel().setText(DateTimeUtils.formatDateOrRelative(
                context, entry.getDateTime(), "MMM d, yyyy", false));
        holder.getSecondLabel().setText(formatter.formatNumber(entry.getGlucose(), true, false));
        holder.getSecondLabel().setTextColor(ContextCompat.getColor(context, rangeService.getStatusCode(
                entry.getGlucose(), rangeService.getCurrentRange(),
                Measurement.MealTag.fromCode(entry.getActivityType()))));
        holder.getThirdLabel().setText(unitLabel);
    }

    /** Replaces the rows; the caller notifies the change. */
    public void setItems(List<GlucoseEntry> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemListener {
        void onItemClicked(@NonNull GlucoseEntry glucoseEntry);
    }

    /** A listener that ignores taps, for callers that override only what they need. */
    public static class ItemListenerAdapter implements ItemListener {
        @Override
        public void onItemClicked(@NonNull GlucoseEntry glucoseEntry) {
        }
    }

    public static final class Builder {
        private Context context;
        private List<GlucoseEntry> items = new ArrayList<>();
        private ItemListener listener;
        private ReadingRangeManager rangeService;
        private GlucoseUnitFormatter formatter;
        private String unitLabel = "";

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder items(List<GlucoseEntry> items) {
            this.items = items;
            return this;
        }

        public Builder listener(ItemListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder rangeService(ReadingRangeManager rangeService) {
            this.rangeService = rangeService;
            return this;
        }

        public Builder formatter(GlucoseUnitFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder unitLabel(String unitLabel) {
            this.unitLabel = unitLabel;
            return this;
        }

        public ReadingsAdapter build() {
            return new ReadingsAdapter(this);
        }
    }
}
