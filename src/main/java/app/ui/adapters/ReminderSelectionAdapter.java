/*
 * Shows Notice reminders as selectable rows, or a single placeholder row when the list is empty.
 * Selected positions are kept in a SparseBooleanArray: toggleSelection updates it and
 * onBindViewHolder reads it to highlight rows. toggleSelection also sets selection mode to whether
 * anything is selected. Taps and long presses from SelectableItemViewHolder reach an optional
 * ReminderSelectionListener through selectionListener.
 */
package app.ui.adapters;

import app.databinding.ItemTitleBinding;
import app.databinding.TextOnlyBinding;
import app.ui.viewholder.BaseCardViewHolder;
import app.ui.viewholder.PlaceholderViewHolder;
import app.ui.viewholder.SelectableItemViewHolder;
import com.fenvevik.reveal.entities.Notice;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ReminderSelectionAdapter extends RecyclerView.Adapter<BaseCardViewHolder> {

    /**
     * getItemViewType returns the constant's ordinal, and onCreateViewHolder maps it back with
     * values(), so the order of the constants defines the view type numbers.
     */
    enum ViewType {
        NO_AVAILABLE_REMINDERS(2131558794),
        AVAILABLE_REMINDERS(2131558758);

        private final int layoutRes;

        ViewType(int layoutRes) {
            this.layoutRes = layoutRes;
        }
    }

    public interface ReminderSelectionListener {
        /** Reminder selected. */
        void onReminderSelected(@NonNull Notice reminder, int position);

        /** Returns whether a reminder can be selected. */
        boolean canSelect(int position);
    }

    private ReminderSelectionListener listener;

    /**
     * Keyed by adapter position. Only true values are stored, because toggleSelection deletes
     * entries instead of storing false, so size() equals the number of selected rows.
     */
    private SparseBooleanArray selected;

    private boolean selectionMode;

    private final List<Notice> reminders;

    private final SelectableItemViewHolder.SelectionListener selectionListener = new SelectableItemViewHolder.SelectionListener() {

        @Override
        public void onSelected(int position) {
            if (ReminderSelectionAdapter.this.listener != null) {
                ReminderSelectionAdapter.this.listener.onReminderSelected(
                        ReminderSelectionAdapter.this.getReminder(position), position);
            }
        }

        // A long press is consumed only when a listener exists, selection mode is off and the
        // listener allows this position; in every other case it returns false.
        @Override
        public boolean onLongSelected(int position) {
            return ReminderSelectionAdapter.this.listener != null &&
                    !ReminderSelectionAdapter.this.selectionMode &&
                    ReminderSelectionAdapter.this.listener.canSelect(position);
        }
    };

    public ReminderSelectionAdapter(List<Notice> reminders) {
        this.reminders = reminders;
        this.selected = new SparseBooleanArray();
    }

    @Override
    public BaseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be an ordinal of ViewType, because values()[viewType] throws for any other
        // value.
        ViewType type = ViewType.values()[viewType];

        switch (type) {
            case NO_AVAILABLE_REMINDERS:
                TextOnlyBinding binding = TextOnlyBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                );

                return new PlaceholderViewHolder(binding);

            case AVAILABLE_REMINDERS:
                ItemTitleBinding itemBinding = ItemTitleBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                );

                return new SelectableItemViewHolder(itemBinding);

            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position, so all rows
        // share one type.
        ViewType type = this.reminders.isEmpty() ? ViewType.NO_AVAILABLE_REMINDERS :
                ViewType.AVAILABLE_REMINDERS;

        return type.ordinal();
    }

    @Override
    public void onBindViewHolder(BaseCardViewHolder holder, int position) {
        ViewType type = ViewType.values()[this.getItemViewType(position)];

        switch (type) {
            case AVAILABLE_REMINDERS:
                SelectableItemViewHolder reminderHolder = (SelectableItemViewHolder) holder;
                reminderHolder.bind(this.reminders.get(position));
                reminderHolder.setSelectionListener(this.selectionListener);

                // Highlight is set in both directions because holders are recycled.
                if (this.selected.get(position)) {
                    reminderHolder.highlight();

                } else {
                    reminderHolder.unhighlight();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the placeholder row appears.
        return this.reminders.isEmpty() ? 1 : this.reminders.size();
    }

    public void setListener(ReminderSelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectionMode(boolean enable) {
        this.selectionMode = enable;
    }

    /**
     * Removes the first equal reminder and makes no notify call.
     */
    public void removeReminder(Notice reminder) {
        this.reminders.remove(reminder);
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public Notice getReminder(int position) {
        return this.reminders.get(position);
    }

    public void clearSelection() {
        this.selected.clear();
        this.notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return this.selected.size();
    }

    /**
     * Returns the live array, not a copy, so changes made by the caller affect highlighting.
     */
    public SparseBooleanArray getSelected() {
        return this.selected;
    }

    /**
     * Example: toggling 3 on an empty set stores 3 and turns selection mode on. Toggling 3 again
     * deletes it and, with nothing left, turns selection mode off. Only the changed row is
     * rebound.
     */
    public void toggleSelection(int position) {
        boolean mask = this.selected.get(position);

        if (mask) {
            this.selected.delete(position);
        } else {
            this.selected.put(position, true);
        }

        this.notifyItemChanged(position);
        this.selectionMode = this.selected.size() > 0;
    }
}
