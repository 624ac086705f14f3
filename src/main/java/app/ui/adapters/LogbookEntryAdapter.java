/*
 * Fills a list with one row per ReadingSet, each row showing a day label and five time slots of
 * log entries. getView inflates logbook_grid_row only when no recycled view is given. findViews
 * then caches the row's cells in an EntryViewHolder, and bindEntry writes the day into those cells
 * on every call. Slots two to four each have a single cell and a pair of cells, and
 * setGroupVisible shows one or the other depending on whether the slot has separate entries. Cell
 * and day-label clicks all go to one OnEntryClickListener, gated by the disabled flag.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.LogEntry;
import com.fenvevik.reveal.entities.ReadingSet;
import com.fenvevik.reveal.entities.ReadingSlot;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.FontCache;
import com.fenvevik.reveal.views.VerticalTextView;

import java.util.Calendar;
import java.util.List;

public class LogbookEntryAdapter extends BaseAdapter {
    private Context context;
    private String[] labels;
    /**
     * getCount and getView read this list directly on every call, so its size and order decide the
     * rows shown.
     */
    private List<ReadingSet> entries;
    private LayoutInflater inflater;
    /**
     * Cell and day-label clicks call this without a null check, so setListener has to be called
     * before any click while the adapter is not disabled.
     */
    private OnEntryClickListener listener;

    // when set, clicks on the cells and the day label are ignored
    private boolean disabled = false;

    public LogbookEntryAdapter(Context context, List<ReadingSet> entries) {
        this.context = context;
        this.entries = entries;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.labels = this.context.getResources().getStringArray(R.array.logbook_labels);
    }

    /**
     * Writes one entry into a cell and its flag icon, or blanks both when entry is null. The null
     * branch also drops the click listener and the typeface. Rows are recycled, so without it a
     * cell would keep the previous day's text and still fire that day's click.
     */
    private void bindCell(TextView cell, ImageView image, final LogEntry entry, final int slotIndex, String time) {

        if (entry != null) {
            cell.setText(entry.getDescription());
            cell.setTextColor(entry.getLevel());

            // Active and inactive entries may get different font styles; FontCache loads the
            // typeface by the style's index.
            cell.setTypeface(FontCache.loadTypeface(context, GlucoseUnitFormatter.getFontStyle(entry.isActive()).getIndex()));
            // GONE rather than INVISIBLE, so an unflagged cell gives the icon's space back to the
            // layout.
            image.setVisibility(entry.isFlagged() ? View.VISIBLE : View.GONE);

            // entry and slotIndex are final so this listener captures the values of this bind; the
            // next bind of the cell replaces the listener.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // disabled is read at click time, so setDisabled takes effect without
                    // rebinding. HistoryBuilder keeps the slot's start in endTime and its end in
                    // startTime, so endTime is passed first.
                    if(!disabled) {
                        listener.onEntryClick(entry.getEndTime(), entry.getStartTime(), slotIndex, entry.getIndex());
                    }
                }
            });
        } else {
            cell.setText("");
            cell.setTypeface(null);
            cell.setOnClickListener(null);
            image.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up every cell once per inflated row, and the lookups must follow logbook_grid_row.
     * first_row and fifth_row are single cells, while second_row, third_row and fourth_row each
     * hold entry1, entry2 and entry3.
     */
    private void findViews(EntryViewHolder holder, View view) {

        holder.dayLabel = (VerticalTextView) view.findViewById(R.id.entry_day_label);

        // row scopes each lookup to one band, because every band reuses the ids entry_text and
        // entry_icon.
        View row = view.findViewById(R.id.first_row);
        holder.timeText = (TextView) row.findViewById(R.id.entry_text);
        holder.timeIcon = (ImageView) row.findViewById(R.id.entry_icon);

        row = view.findViewById(R.id.second_row);

        // In each middle band entry1 and entry2 form the pair for separate entries and entry3 is
        // the single cell; bindEntry and setGroupVisible depend on this split.
        holder.rowOne = row.findViewById(R.id.entry1);
        holder.rowOneText = (TextView) holder.rowOne.findViewById(R.id.entry_text);
        holder.rowOneIcon = (ImageView) holder.rowOne.findViewById(R.id.entry_icon);

        holder.rowTwo = row.findViewById(R.id.entry2);
        holder.rowTwoText = (TextView) holder.rowTwo.findViewById(R.id.entry_text);
        holder.rowTwoIcon = (ImageView) holder.rowTwo.findViewById(R.id.entry_icon);

        holder.rowThree = row.findViewById(R.id.entry3);
        holder.rowThreeText = (TextView) holder.rowThree.findViewById(R.id.entry_text);
        holder.rowThreeIcon = (ImageView) holder.rowThree.findViewById(R.id.entry_icon);

        row = view.findViewById(R.id.third_row);
        holder.rowFour = row.findViewById(R.id.entry1);
        holder.rowFourText = (TextView) holder.rowFour.findViewById(R.id.entry_text);
        holder.rowFourIcon = (ImageView) holder.rowFour.findViewById(R.id.entry_icon);

        holder.rowFive = row.findViewById(R.id.entry2);
        holder.rowFiveText = (TextView) holder.rowFive.findViewById(R.id.entry_text);
        holder.rowFiveIcon = (ImageView) holder.rowFive.findViewById(R.id.entry_icon);

        holder.rowSix = row.findViewById(R.id.entry3);
        holder.rowSixText = (TextView) holder.rowSix.findViewById(R.id.entry_text);
        holder.rowSixIcon = (ImageView) holder.rowSix.findViewById(R.id.entry_icon);

        row = view.findViewById(R.id.fourth_row);
        holder.rowSeven = row.findViewById(R.id.entry1);
        holder.rowSevenText = (TextView) holder.rowSeven.findViewById(R.id.entry_text);
        holder.rowSevenIcon = (ImageView) holder.rowSeven.findViewById(R.id.entry_icon);

        holder.rowEight = row.findViewById(R.id.entry2);
        holder.rowEightText = (TextView) holder.rowEight.findViewById(R.id.entry_text);
        holder.rowEightIcon = (ImageView) holder.rowEight.findViewById(R.id.entry_icon);

        holder.rowNine = row.findViewById(R.id.entry3);
        holder.rowNineText = (TextView) holder.rowNine.findViewById(R.id.entry_text);
        holder.rowNineIcon = (ImageView) holder.rowNine.findViewById(R.id.entry_icon);

        row = view.findViewById(R.id.fifth_row);
        holder.rowTenText = (TextView) row.findViewById(R.id.entry_text);
        holder.rowTenIcon = (ImageView) row.findViewById(R.id.entry_icon);
    }

    /**
     * Binds all five slots of one ReadingSet. Each call sets the text, visibility and listener of
     * every cell it shows, so nothing visible survives from a recycled row's earlier data.
     */
    private void bindEntry(EntryViewHolder holder, ReadingSet entry) {
        holder.dayLabel.setText(entry.getFormattedDate());

        // Copied into a final local so the day-label listener below can read it; binding the next
        // row replaces that listener with one holding the new time.
        final long timestamp = entry.getTimestamp();
        final String date = entry.getFormattedDate();

        ReadingSlot slot = entry.getFirst();
        // The first and fifth slots only ever use one cell, bound from slot.getEntry.
        bindCell(holder.timeText, holder.timeIcon, slot.getEntry(), slot.getIndex(), entry.getFormattedDate());

        slot = entry.getSecond();
        // With separate entries, the primary and secondary entries fill the two-cell pair and the
        // single cell is hidden; otherwise the single cell shows slot.getEntry and the pair is
        // hidden. Example: a second slot with entries shows rowOne and rowTwo and leaves rowThree
        // GONE and unbound.
        if (slot.hasEntries()) {
            setGroupVisible(holder.rowThree, holder.rowOne, holder.rowTwo, true);
            bindCell(holder.rowOneText, holder.rowOneIcon, slot.getPrimaryEntry(), slot.getIndex(), entry.getFormattedDate());
            bindCell(holder.rowTwoText, holder.rowTwoIcon, slot.getSecondaryEntry(), slot.getIndex(), entry.getFormattedDate());
        } else {
            setGroupVisible(holder.rowThree, holder.rowOne, holder.rowTwo, false);
            bindCell(holder.rowThreeText, holder.rowThreeIcon, slot.getEntry(), slot.getIndex(), entry.getFormattedDate());
        }

        slot = entry.getThird();
        // Same choice as the second slot, made with the third band's cells.
        if (slot.hasEntries()) {
            setGroupVisible(holder.rowSix, holder.rowFour, holder.rowFive, true);
            bindCell(holder.rowFourText, holder.rowFourIcon, slot.getPrimaryEntry(), slot.getIndex(), entry.getFormattedDate());
            bindCell(holder.rowFiveText, holder.rowFiveIcon, slot.getSecondaryEntry(), slot.getIndex(), entry.getFormattedDate());
        } else {
            setGroupVisible(holder.rowSix, holder.rowFour, holder.rowFive, false);
            bindCell(holder.rowSixText, holder.rowSixIcon, slot.getEntry(), slot.getIndex(), entry.getFormattedDate());
        }

        slot = entry.getFourth();
        if (slot.hasEntries()) {
            setGroupVisible(holder.rowNine, holder.rowSeven, holder.rowEight, true);
            bindCell(holder.rowSevenText, holder.rowSevenIcon, slot.getPrimaryEntry(), slot.getIndex(), entry.getFormattedDate());
            bindCell(holder.rowEightText, holder.rowEightIcon, slot.getSecondaryEntry(), slot.getIndex(), entry.getFormattedDate());
        } else {
            setGroupVisible(holder.rowNine, holder.rowSeven, holder.rowEight, false);
            bindCell(holder.rowNineText, holder.rowNineIcon, slot.getEntry(), slot.getIndex(), entry.getFormattedDate());
        }

        slot = entry.getFifth();
        bindCell(holder.rowTenText, holder.rowTenIcon, slot.getEntry(), slot.getIndex(), entry.getFormattedDate());

        // Clicking the day label reports the whole calendar day rather than a single slot.
        holder.dayLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!disabled) {
                    // The row's day, month and year are read in the device's default zone and
                    // copied into fresh UtcCalendar objects. The time fields of those calendars
                    // are then pinned to the first and last millisecond of that date.
                    Calendar time = Calendar.getInstance();
                    time.setTimeInMillis(timestamp);

                    Calendar startCal = new UtcCalendar();
                    startCal.set(Calendar.DAY_OF_MONTH, time.get(Calendar.DAY_OF_MONTH));
                    startCal.set(Calendar.MONTH, time.get(Calendar.MONTH));
                    startCal.set(Calendar.YEAR, time.get(Calendar.YEAR));
                    startCal.set(Calendar.HOUR_OF_DAY, 0);
                    startCal.set(Calendar.MINUTE, 0);
                    startCal.set(Calendar.SECOND, 0);
                    startCal.set(Calendar.MILLISECOND, 0);

                    Calendar endCal = new UtcCalendar();
                    endCal.set(Calendar.DAY_OF_MONTH, time.get(Calendar.DAY_OF_MONTH));
                    endCal.set(Calendar.MONTH, time.get(Calendar.MONTH));
                    endCal.set(Calendar.YEAR, time.get(Calendar.YEAR));
                    endCal.set(Calendar.HOUR_OF_DAY, 23);
                    endCal.set(Calendar.MINUTE, 59);
                    endCal.set(Calendar.SECOND, 59);
                    // Example: on a date with no clock shift in the calendar's zone, the bounds
                    // are 86,399,999 ms apart, 24 hours minus one millisecond, so both ends of the
                    // day are included.
                    endCal.set(Calendar.MILLISECOND, 999);

                    // A cell click passes the entry's own times and indexes, whereas this
                    // day-label click passes the day bounds with -1 and 2.
                    listener.onEntryClick(startCal.getTimeInMillis(), endCal.getTimeInMillis(), -1, 2);
                }
            }
        });
    }

    /**
     * Switches a band between its single cell and its pair. true hides one and shows two and
     * three, and false does the reverse. Callers pass the single cell as one and the pair as two
     * and three.
     */
    private void setGroupVisible(View one, View two, View three, boolean state) {
        if (state) {
            one.setVisibility(View.GONE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
        } else {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
            three.setVisibility(View.GONE);
        }
    }

    public void setListener(OnEntryClickListener l) {
        this.listener = l;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int i) {
        return entries.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * A null v means a fresh row is inflated and its holder is stored as the tag. A recycled v
     * already carries its holder, so findViews runs once per inflated row while bindEntry runs on
     * every call.
     */
    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ReadingSet entry = entries.get(i);

        EntryViewHolder holder;
        View view;

        if (v == null) {
            holder = new EntryViewHolder();
            // Passing the parent with attach false lets the row get layout params from viewGroup
            // while the list attaches it itself.
            view = inflater.inflate(R.layout.logbook_grid_row, viewGroup, false);
            findViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (EntryViewHolder) v.getTag();
            view = v;
        }

        bindEntry(holder, entry);

        return view;
    }

    /**
     * Receives a millisecond range plus a slot index and an entry index, from either a cell click
     * or a day-label click.
     */
    public interface OnEntryClickListener {
        void onEntryClick(long startTime, long endTime, int slotIndex, int index);
    }

    /**
     * Caches every cell of one inflated row so that rebinding needs no findViewById calls. The
     * middle-band cell views are kept alongside their text and icon because setGroupVisible
     * toggles whole cells.
     */
    private class EntryViewHolder {
        public VerticalTextView dayLabel;

        public TextView timeText;
        public ImageView timeIcon;

        public View rowOne;
        public TextView rowOneText;
        public ImageView rowOneIcon;

        public View rowTwo;
        public TextView rowTwoText;
        public ImageView rowTwoIcon;

        public View rowThree;
        public TextView rowThreeText;
        public ImageView rowThreeIcon;

        public View rowFour;
        public TextView rowFourText;
        public ImageView rowFourIcon;

        public View rowFive;
        public TextView rowFiveText;
        public ImageView rowFiveIcon;

        public View rowSix;
        public TextView rowSixText;
        public ImageView rowSixIcon;

        public View rowSeven;
        public TextView rowSevenText;
        public ImageView rowSevenIcon;

        public View rowEight;
        public TextView rowEightText;
        public ImageView rowEightIcon;

        public View rowNine;
        public TextView rowNineText;
        public ImageView rowNineIcon;

        public TextView rowTenText;
        public ImageView rowTenIcon;
    }

    public void setDisabled(boolean d) {
        this.disabled = d;
    }
}
