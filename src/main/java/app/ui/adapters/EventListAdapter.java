/*
 * Shows each ReadingGroup as one RecyclerView cell. The cell has an icon tinted by the group's
 * level, a summary text, one node per reading up to the number of nodes the holder offers, and an
 * optional tip built from the group's members. Instances come from Builder, which passes the
 * context, the list, the listener, the formatter and the tip flag to the private constructor. Row
 * clicks and tip callbacks go to the EventListener, and a click carries the group at the clicked
 * position. The list is shared with the caller by reference, so the caller must notify the adapter
 * after changing it.
 */
package app.ui.adapters;

import app.alert.ActionType;
import app.alert.AlertType;
import app.databinding.NewsFeedPatternsCellBinding;
import app.content.GlucoseLevel;
import app.model.ProgressSummary;
import app.model.ReadingReminder;
import reading.groups.Reading;
import reading.groups.ReadingFilter;
import reading.groups.ReadingGroup;
import app.ui.viewholder.PatternsViewHolder;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.views.NewsFeedMentorTipView;
import com.fenvevik.reveal.views.PatternsCellEventNode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class EventListAdapter extends RecyclerView.Adapter<PatternsViewHolder> {

    private final Context context;

    private ProgressSummary presenter;

    /**
     * Read live by getItemCount and by the click listener, so any change the caller makes must be
     * followed by a notify call.
     */
    private final List<ReadingGroup> events;

    private final EventListener listener;

    private final GlucoseUnitFormatter settingsService;

    private final boolean showTips;

    /**
     * One listener instance is shared by every holder. It looks the group up by the position the
     * holder reports, so that position must still be valid in events. With no listener set, a
     * click does nothing.
     */
    private final PatternsViewHolder.PatternsListener itemClickListener = new PatternsViewHolder.PatternsListener() {

        @Override
        public void onItemClick(int position) {
            if (EventListAdapter.this.listener != null) {
                EventListAdapter.this.listener.onEventSelected(
                        EventListAdapter.this.events.get(position)
                );
            }
        }
    };

    /**
     * Tip callbacks go on to the EventListener, and none of them checks it for null, so a listener
     * is required whenever tips can be shown. onReminderToggled is ignored, and the event argument of
     * onActionSelected is dropped.
     */
    private final NewsFeedMentorTipView.MentorTipViewListener tipListener = new NewsFeedMentorTipView.MentorTipViewListener() {

        @Override
        public void onReminderToggled(boolean value, int position, ReadingReminder reminder) {}

        @Override
        public void onTipExpandedChanged(ReadingReminder tip, boolean selected) {
            EventListAdapter.this.listener.onToggle(tip, selected);
        }

        @Override
        public void onActionSelected(ActionType action, ReadingReminder tip, GlucoseEntry event) {
            EventListAdapter.this.listener.onTipAction(action, tip);
        }

        @Override
        public void onNoPermission() {
            EventListAdapter.this.listener.onDismiss();
        }
    };

    /**
     * Private, so instances come from Builder. The context must be set before binding, because
     * colours and the summary text are resolved through it.
     */
    private EventListAdapter(Context context, List<ReadingGroup> events,
                             EventListener listener, GlucoseUnitFormatter settings,
                             boolean showTips) {
        this.context = context;
        this.events = events;
        this.listener = listener;
        this.settingsService = settings;
        this.showTips = showTips;
    }


    @Override
    public int getItemCount() {
        return this.events.size();
    }

    @Override
    public PatternsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsFeedPatternsCellBinding binding = NewsFeedPatternsCellBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new PatternsViewHolder(binding);
    }

    /**
     * Every cell uses the same layout, so every position reports the single view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(PatternsViewHolder holder, int position) {
        this.bindEvent(holder, this.events.get(position));
    }

    /**
     * Rewrites all of the recycled holder's state on every bind, including the visibility of each
     * node, each divider and the tip area, so nothing from a previously bound group stays on
     * screen.
     */
    private void bindEvent(PatternsViewHolder holder, ReadingGroup entry) {
        holder.setItemClickListener(this.itemClickListener);

        // Any level other than HIGH maps to LOW. The chosen colour is reused for the icon, the
        // nodes and the dividers.
        GlucoseLevel level = (entry.getLevel() == ReadingFilter.Level.HIGH) ?
                GlucoseLevel.HIGH : GlucoseLevel.LOW;

        holder.getImageView().setColorFilter(ContextCompat.getColor(
                this.context, level.getColorRes()
        ));

        holder.getSummaryView().setText(ReadingGroup.groupLevelSpan(this.context, entry));

        // The last pass only handles the divider after the final node.
        for (int index=0, size=holder.getEventNodeCount(); index <= size; index++) {
            // Example: with 3 nodes and 5 readings, the pass at index 3 shows divider 2, because 5
            // > 3. With exactly 3 readings it hides divider 2, because 3 > 3 is false.
            if (index == size) {
                holder.getEventDivider(index - 1).setVisibility(
                        entry.getReadings().size() > size ?
                                View.VISIBLE : View.INVISIBLE
                );

                continue;
            }

            PatternsCellEventNode node = holder.getEventNode(index);
            // Each node gets the adapter's formatter on every bind, whether or not the node ends
            // up visible.
            node.setGlobalSettingsService(this.settingsService);

            // Nodes past the last reading are hidden with INVISIBLE, not GONE, so the cell keeps
            // its layout, and the dividers on both sides are hidden too. Example: with 2 readings
            // and 3 nodes, the pass at index 2 hides node 2 and dividers 1 and 2.
            if (entry.getReadings().size() <= index) {
                node.setVisibility(View.INVISIBLE);
                holder.getEventDivider(index - 1).setVisibility(View.INVISIBLE);
                holder.getEventDivider(index).setVisibility(View.INVISIBLE);

                continue;
            }

            // A visible node shows the reading's value and timestamp, and the divider after it is
            // shown in the group colour. The next pass can still hide that divider again if no
            // reading follows.
            Reading reading = entry.getReadings().get(index);
            node.setType(level);
            node.setValue(reading.getValue());
            node.setDate(reading.getTimestamp());
            node.setVisibility(View.VISIBLE);
            holder.getEventDivider(index).setVisibility(View.VISIBLE);
            holder.getEventDivider(index).setBackgroundColor(
                    ContextCompat.getColor(this.context, level.getColorRes())
            );
        }

        // The tip and bottom areas start hidden on each bind, so a recycled holder that showed a
        // tip does not keep it.
        NewsFeedMentorTipView tipView = holder.getTipView();
        holder.getBottomView().setVisibility(View.GONE);
        holder.getTipView().setVisibility(View.GONE);

        // The members returned for true feed the tip. A null or empty list means no tip is shown.
        List<ReadingGroup> recurrentPatterns = entry.getGroupMembers(true);

        final boolean hasRecurrentPatterns =
                (recurrentPatterns != null && recurrentPatterns.size() > 0);

        if (hasRecurrentPatterns && this.showTips) {
            // The tip colour follows the level of the first member, while the message type below
            // follows this group's own level, so the two can differ.
            ReadingFilter.Level recurringLevel = recurrentPatterns.get(0).getLevel();
            int cellColorId = recurringLevel == ReadingFilter.Level.HIGH ?
                    GlucoseLevel.HIGH.getColorRes() : GlucoseLevel.LOW.getColorRes();

            // A new ReadingReminder is built on every bind from the group's level and its member
            // list.
            ReadingReminder tip = new ReadingReminder(null, (entry.getLevel() ==
                    ReadingFilter.Level.HIGH) ? AlertType.HIGH_RECURRING_PATTERN_MESSAGE :
                    AlertType.LOW_RECURRING_PATTERN_MESSAGE, recurrentPatterns);

            tipView.setMentorTipModel(tip);
            tipView.setVisibility(View.VISIBLE);
            holder.getBottomView().setVisibility(View.VISIBLE);
            tipView.setMentorTipColor(ContextCompat.getColor(this.context, cellColorId));
            tipView.setMentorTipViewListener(this.tipListener);
            // Returns early, so the hide steps below run only when no tip is shown.
            return;
        }

        tipView.setVisibility(View.GONE);
        holder.getBottomView().setVisibility(View.GONE);
    }

    public void setPresenter(ProgressSummary presenter) {
        this.presenter = presenter;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Receives row selections and the tip callbacks that tipListener forwards. onToggle carries
     * the tip's expanded state.
     */
    public interface EventListener {
        /** Handle event selection. */
        void onEventSelected(@NonNull ReadingGroup group);

        /** Handle user-action. */
        void onTipAction(ActionType action, ReadingReminder tip);

        /** Handle reminder toggle. */
        void onToggle(ReadingReminder tip, boolean choice);

        /** Handle dismiss. */
        void onDismiss();
    }

    /**
     * By default the list is empty, the listener and formatter are null, and tips are off. The
     * context has no default and must be set, because binding resolves colours through it.
     */
    public static final class Builder {
        private Context context = null;

        private List<ReadingGroup> events = new ArrayList<>();

        private EventListener listener = null;

        private GlucoseUnitFormatter settingsService = null;

        private boolean showTips = false;

        public Builder() {
        }

        public EventListAdapter build() {
            return new EventListAdapter(this.context, this.events,
                    this.listener, this.settingsService, this.showTips);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSettingsService(GlucoseUnitFormatter settings) {
            this.settingsService = settings;
            return this;
        }

        public Builder setListener(EventListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The list is handed on as is and is not copied, so the adapter and the caller share it.
         */
        public Builder setEvents(List<ReadingGroup> events) {
            this.events = events;
            return this;
        }

        public Builder setShowTips(boolean showTips) {
            this.showTips = showTips;
            return this;
        }
    }
}
