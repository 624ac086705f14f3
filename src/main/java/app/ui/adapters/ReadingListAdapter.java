/*
 * Lists ReadingEntry rows, each showing a date, a formatted value, a date range label, a fixed
 * title and a threshold cell. The threshold cell shows a level title when ReadingRangeManager
 * classifies the threshold; otherwise it shows the number formatted by GlucoseUnitFormatter. Its
 * colour comes from the status code for the range read once at construction. An entry with no
 * positive threshold shows a fixed string in black.
 */
package app.ui.adapters;

import app.databinding.SwipeItemBinding;
import app.content.GlucoseLevel;
import app.model.Measurement;
import app.model.ReadingEntry;
import app.ui.viewholder.SummaryViewHolder;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.views.CustomTextView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ReadingListAdapter extends RecyclerView.Adapter<SummaryViewHolder> {

    private final Context context;

    /**
     * Snapshot of the range taken in the constructor. Changes to the range later are not seen
     * until a new adapter is built.
     */
    private final GlucoseRange unitSettings;

    private final String title;

    private final ReadingRangeManager rangeService;

    private final GlucoseUnitFormatter settingsService;

    private final RemoteConfigService displayService;

    private List<ReadingEntry> readings;

    public ReadingListAdapter(Context context, List<ReadingEntry> readings,
                              String title, ReadingRangeManager rangeService,
                              GlucoseUnitFormatter settingsService,
                              RemoteConfigService displayService) {
        this.context = context;
        this.title = title;
        this.rangeService = rangeService;
        this.settingsService = settingsService;
        this.displayService = displayService;
        this.unitSettings = this.rangeService.getCurrentRange();
        this.setReadings(readings);
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwipeItemBinding binding = SwipeItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new SummaryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.readings.size();
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        ReadingEntry entry = this.getReading(position);
        this.bindReading(holder, entry);
    }

    private void bindReading(SummaryViewHolder holder, ReadingEntry entry) {
        CustomTextView threshold = (CustomTextView) holder.getFourthLabel();
        // The colour is reset to black first because holders are recycled. The coloured branch
        // below overrides it.
        threshold.setTextColor(Color.BLACK);

        holder.getFifthLabel().setText(this.title);

        // A threshold of zero or less counts as unset and goes to the else branch.
        if (entry.getThreshold() > 0) {
            GlucoseLevel level = this.rangeService.classifyValue(entry.getThreshold());

            if (level != null) {
                // setText takes a resource id here. When classifyValue returns null, the formatted
                // number is shown instead.
                threshold.setText(level.getTitleRes());

            } else {
                threshold.setText(this.settingsService.formatNumber(entry.getThreshold(), true, false));
            }

            // The colour uses the range captured at construction and MealTag.NOT_SET, so meal
            // tags play no part in it.
            int colorId = this.rangeService.getStatusCode(entry.getThreshold(),
                    this.unitSettings, Measurement.MealTag.NOT_SET);

            threshold.setTextColor(ContextCompat.getColor(this.context, colorId));

        } else {
            threshold.setText(this.context.getString(2132017479));
        }

        // The format string is filled with entry.getValue(), so it must take one argument of that
        // type.
        int formatRes = 2132017179;
        holder.getSecondLabel().setText(String.format(this.context.getString(formatRes), entry.getValue()));

        String formattedDate = DateTimeUtils.formatDateOrRelative(
                this.context, entry.getDateTime(), "MMM d, yyyy", false);

        holder.getFirstLabel().setText(formattedDate);

        holder.getThirdLabel().setText(
                entry.buildDateRangeLabel(this.context, this.displayService)
        );
    }

    /**
     * Only replaces the list reference and makes no notify call, so a caller who swaps the list on
     * a live adapter must notify it.
     */
    public void setReadings(List<ReadingEntry> readings) {
        this.readings = readings;
    }

    public static Builder builder() {
        return new Builder();
    }

    private ReadingEntry getReading(int position) {
        return this.readings.get(position);
    }

    public static final class Builder {
        private Context context = null;

        private String title = null;

        private ReadingRangeManager rangeService;

        private GlucoseUnitFormatter settingsService;

        private RemoteConfigService displayService;

        private List<ReadingEntry> readings = new ArrayList<>();

        public Builder() {
        }

        /**
         * The range service must be set before build, because the constructor reads the current
         * range from it immediately.
         */
        public ReadingListAdapter build() {
            return new ReadingListAdapter(this.context, this.readings,
                    this.title, this.rangeService, this.settingsService,
                    this.displayService);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setReadings(List<ReadingEntry> readings) {
            this.readings = readings;
            return this;
        }

        public Builder setSettingsService(GlucoseUnitFormatter settings) {
            this.settingsService = settings;
            return this;
        }

        public Builder setDisplayService(RemoteConfigService display) {
            this.displayService = display;
            return this;
        }

        public Builder setRangeService(ReadingRangeManager rangeService) {
            this.rangeService = rangeService;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
