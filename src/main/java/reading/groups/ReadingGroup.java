/*
 * Holds one group of readings from GroupBuilder with its level and start and end times, plus
 * optional linked and buffer times and sub-groups attached by
 * ReadingGroupRepository.linkNearbyGroups. The static helpers turn a group's times into Android
 * Spannable text, colouring part of a localized template with the level's colour. formatRangeText
 * and formatRangeWithCount mark the coloured part with a pair of "##" markers, while
 * formatDateSpan looks for the level word itself.
 */
package reading.groups;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import app.content.GlucoseLevel;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

public class ReadingGroup implements Serializable {

    /**
     * Sub-groups added by addSubGroup; getGroupMembers can hand out this very list.
     */
    private final List<ReadingGroup> children = new ArrayList<ReadingGroup>();
    private ReadingFilter.Level level = ReadingFilter.Level.NONE;
    private long timestamp = 0;
    private long length;
    private long startTime;
    private long endTime;
    /**
     * linkedTime and bufferEnd are set only through withLinkedTime and withBufferEnd and stay 0
     * until then; groupSpan passes them as the buffer range.
     */
    private long linkedTime;
    private long bufferEnd;
    /**
     * Null until setReadings; getTagNames needs it set.
     */
    private ArrayList<Reading> readings = null;


    /**
     * Builds the group text; the part between the "##" markers is coloured by level.
     */
    public static Spannable formatRangeText(Context context, long rangeStart, long rangeEnd, long bufferTimeStart, long bufferTimeEnd, boolean isHigh) {

        int linkedFormat = 2132018610;
        if (isHigh) {
            linkedFormat = 2132018609;
        }
        // Start and end pass through roundToQuarterHour with opposite flags and are formatted as
        // times; the buffer times are formatted as month and day, and all four fill the template
        // in that order.
        String roundedStart = DateTimeUtils.formatTime(context, DateTimeUtils.roundToQuarterHour(rangeStart, false), false);
        String roundedEnd = DateTimeUtils.formatTime(context, DateTimeUtils.roundToQuarterHour(rangeEnd, true), false);
        String roundedBufferStart = DateTimeUtils.formatMonthDay(DateTimeUtils.roundToQuarterHour(bufferTimeStart, false), false);
        String roundedBufferEnd = DateTimeUtils.formatMonthDay(DateTimeUtils.roundToQuarterHour(bufferTimeEnd, true), false);
        String stringTemplate = String.format(context.getString(linkedFormat), roundedStart, roundedEnd, roundedBufferStart, roundedBufferEnd);
        GlucoseLevel level = isHigh ? GlucoseLevel.HIGH : GlucoseLevel.LOW;
        int levelColor = ContextCompat.getColor(context, level.getColorRes());
        // The span ends at secondIndex - 2 because removing the first marker shifts the text after
        // it left by two. Example: "a ##b## c" gives firstIndex 2 and secondIndex 5, the text
        // becomes "a b c", and the span 2 to 3 covers the "b".
        int firstIndex = stringTemplate.indexOf("##");
        int secondIndex = Math.max(firstIndex, stringTemplate.indexOf("##", firstIndex + 1));
        String str = stringTemplate.replace("##", "");
        Spannable spannable = new SpannableString(str);
        // Without a marker the text is returned uncoloured.
        if (firstIndex > -1)
            spannable.setSpan(new ForegroundColorSpan(levelColor), firstIndex, secondIndex - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Only level HIGH gets the high colour and template; LOW and NONE both use the low ones.
     */
    public static Spannable groupSpan(Context context, ReadingGroup readingGroup) {
        return formatRangeText(
                context,
                readingGroup.getStartTime(),
                readingGroup.getEndTime(),
                readingGroup.getLinkedTime(),
                readingGroup.getBufferEnd(),
                readingGroup.getLevel() == ReadingFilter.Level.HIGH
        );
    }

    /**
     * Builds the range text with the level word coloured by level.
     */
    public static Spannable formatDateSpan(Context context, long rangeStart, long rangeEnd, boolean isHigh) {
        String roundedStart = DateTimeUtils.formatTime(context, DateTimeUtils.roundToQuarterHour(rangeStart, false), false);
        String roundedEnd = DateTimeUtils.formatTime(context, DateTimeUtils.roundToQuarterHour(rangeEnd, true), false);
        int linkedFormat = isHigh ? 2132018613 : 2132018614;
        String stringTemplate = String.format(context.getString(linkedFormat), roundedStart, roundedEnd);
        Spannable spannable = new SpannableString(stringTemplate);
        int levelColor = ContextCompat.getColor(context, isHigh ? GlucoseLevel.HIGH.getColorRes() : GlucoseLevel.LOW.getColorRes());
        // Only the first occurrence of the localized level word is coloured.
        String search = isHigh ? context.getString(R.string.high) : context.getString(R.string.low);
        int levelIndex = stringTemplate.indexOf(search);
        if (levelIndex > -1) {
            spannable.setSpan(new ForegroundColorSpan(levelColor), levelIndex, levelIndex + search.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static Spannable groupLevelSpan(Context context, ReadingGroup readingGroup) {
        return formatDateSpan(
                context,
                readingGroup.getStartTime(),
                readingGroup.getEndTime(),
                readingGroup.getLevel() == ReadingFilter.Level.HIGH
        );
    }

    public static Spannable formatRangeWithCount(Context context, long rangeStart, long rangeEnd, int meterCount, boolean isHigh) {
        String roundedStart = DateTimeUtils.formatTime(context, DateTimeUtils.roundToQuarterHour(rangeStart, false), false);
        String roundedEnd = DateTimeUtils.formatTime(context, DateTimeUtils.roundToQuarterHour(rangeEnd, true), false);
        // Same marker handling as formatRangeText; the template's third argument is the meter
        // count.
        int linkedFormat = R.string.group_count;
        if (!isHigh) {
            linkedFormat = R.string.group_count_low;
        }
        String stringTemplate = String.format(context.getString(linkedFormat), roundedStart, roundedEnd, meterCount);
        GlucoseLevel level = isHigh ? GlucoseLevel.HIGH : GlucoseLevel.LOW;
        int levelColor = ContextCompat.getColor(context, level.getColorRes());
        int firstIndex = stringTemplate.indexOf("##");
        int secondIndex = Math.max(firstIndex, stringTemplate.indexOf("##", firstIndex + 1));
        String str = stringTemplate.replace("##", "");
        Spannable spannable = new SpannableString(str);
        if (firstIndex > -1)
            spannable.setSpan(new ForegroundColorSpan(levelColor), firstIndex, secondIndex - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    void addSubGroup(ReadingGroup readingSet) {
        children.add(readingSet);
    }

    public long getLength() {
        return length;
    }


    /**
     * Collects each reading's id in the group's reading order.
     */
    public List<String> getTagNames() {
        List<String> names = new ArrayList<String>();
        for (Reading reading : getReadings()) {
            names.add(reading.getId());
        }
        return names;
    }


    /**
     * @return LocalTime endTime
     */
    LocalTime endLocalTime() {
        // Keeps only the time of day in UTC, so canLinkGroups compares groups by clock time
        // regardless of date.
        return new LocalTime(endTime, DateTimeZone.UTC);

    }

    public long getStartTime() {
        return startTime;
    }

    public long getLinkedTime() {
        return linkedTime;
    }

    /**
     * @return LocalTime startTime
     */
    LocalTime startLocalTime() {
        return new LocalTime(startTime, DateTimeZone.UTC);
    }

    public ReadingFilter.Level getLevel() {
        return level;
    }


    /**
     * returns the groups linked to this group.
     * @param containsSelf when true and there are linked groups,
     *                     the current group is set as the first item in the list
     * @return the linked ReadingGroup instances
     */
    public List<ReadingGroup> getGroupMembers(boolean containsSelf) {
        // Without sub-groups the internal list itself is returned, so changing it changes this
        // group's sub-groups; with containsSelf and sub-groups, a new list starting with this
        // group is built.
        if (containsSelf && children.size() > 0) {
            ArrayList<ReadingGroup> readingGroups = new ArrayList<ReadingGroup>();
            readingGroups.add(this);
            readingGroups.addAll(children);
            return readingGroups;
        }
        return children;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public ArrayList<Reading> getReadings() {
        return readings;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getBufferEnd() {
        return bufferEnd;
    }

    public void setStartTime(long startTime ) {
        this.startTime = startTime;
    }

    /*
     * @return self
     */
    public ReadingGroup withLinkedTime(long linkedTime) {
        this.linkedTime = linkedTime;
        return this;
    }

    public void setLevel(ReadingFilter.Level level) {
        this.level = level;
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    public void setReadings(ArrayList<Reading> readings) {
        this.readings = readings;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * @return this
     */
    public ReadingGroup withBufferEnd(long bufferEnd) {
        this.bufferEnd = bufferEnd;
        return this;
    }


}
