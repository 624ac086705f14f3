/*
 * Shows a feed of entries grouped into titled sections, with extra cards (summary header, status
 * header, chart/goal card, settings prompt, store card, recurring-pattern tips) mixed in as
 * entries that carry special type codes. updateEvents rebuilds the ordered `sections` map: an
 * untitled leading section for the synthetic cards, an optional placeholder section, then one
 * section per formatted date label. The section callbacks look a section up by its position in
 * that map's iteration order. Each entry's type code picks both the view holder that is created
 * and the bind method that fills it. Click callbacks turn an adapter position back into an entry
 * with findEventAt and pass it on to the Listener.
 */
package app.ui.adapters;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.UiLabel;
import app.alert.ActionType;
import app.alert.AlertType;
import app.clinicdata.UserProfileStore;
import app.content.FieldType;
import app.content.GlucoseLevel;
import app.content.InsulinType;
import app.content.TrendCategory;
import app.dashboard.DashboardListener;
import app.dashboard.DashboardViewModel;
import app.databinding.BolusEventBinding;
import app.databinding.CardTextBinding;
import app.databinding.FrameIconBinding;
import app.databinding.IconLabelBinding;
import app.databinding.NewsFeedCardBinding;
import app.databinding.NewsFeedMentorTipBinding;
import app.model.Measurement;
import app.model.ReadingReminder;
import app.store.viewholder.StoreViewHolder;
import app.ui.viewholder.BolusEventViewHolder;
import app.ui.viewholder.ClickableViewHolder;
import app.ui.viewholder.CounterViewHolder;
import app.ui.viewholder.EmptyViewHolder;
import app.ui.viewholder.MentorTipViewHolder;
import app.ui.viewholder.NewsFeedViewHolder;
import app.ui.viewholder.TipViewHolder;
import app.ui.viewholder.TwoLabelViewHolder;
import app.ui.viewholder.ButtonsViewHolder;
import reading.groups.ReadingFilter;
import reading.groups.ReadingGroup;
import stats.DailyStats;
import settings.SettingsPromptItemViewHolder;
import settings.SettingsPromptViewHolder;
import preferences.BooleanPreference;
import preferences.EcommercePreference;
import preferences.LongPreference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.BR;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.ReminderEvent;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.FontCache;
import com.fenvevik.reveal.views.BolusEventView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.NewsFeedMentorTipView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * All three holder kinds are ClickableViewHolder, so each bind method casts to a concrete holder
 * class; that cast only works when onCreateChildViewHolder built that class for the same type
 * code.
 */
public final class NewsFeedAdapter extends SectionedAdapter<ClickableViewHolder, ClickableViewHolder, ClickableViewHolder> {

    /**
     * When true, bindHeaderCard shows the alternate counter text and keeps the secondary button
     * invisible whatever devices are supported.
     */
    private final boolean alternate;
    /**
     * Adapts the holder's item-action callback to bolusListener; the position argument is dropped
     * and only the chosen label is forwarded.
     */
    private final ClickableViewHolder.ItemActionListener bolusListener = this::bolusListener;
    /**
     * Attached to the header badge button by bindSelectedState and bindHighlightState.
     */
    private final View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) listener.onHeaderClick();
        }
    };
    /**
     * Handed to each DashboardViewModel made in bindChartSection, so category choices and
     * empty-state taps on the chart card reach the Listener.
     */
    private final DashboardListener eventListener = new DashboardListener() {

        @Override
        public void onCategorySelected(FieldType eventType) {
            listener.onEventAdded(eventType);
        }

        @Override
        public void onEmptyClick() {
            listener.onAddClicked();
        }

        @Override
        public void onCategoryChosen(FieldType type) {
            listener.onEventEdited(type);
        }
    };
    private final RemoteConfigService profileService;
    private final Context context;
    /**
     * Shares its logic with recurringMentorTipListener; the two differ only in the recurring flag
     * passed to Listener.onTipShown.
     */
    private final NewsFeedMentorTipView.MentorTipViewListener mentorTipListener = new MentorTipListener(false);
    private final GoalRepository eventRepository;
    private final NewsFeedMentorTipView.MentorTipViewListener recurringMentorTipListener = new MentorTipListener(true);
    /**
     * Keyed by section title, with "" for the untitled leading section. LinkedHashMap keeps
     * insertion order, which is the display order the index-based lookups below depend on. Writers
     * and position lookups lock on this map.
     */
    private final Map<String, List<GlucoseEntry>> sections = new LinkedHashMap<>();
    /**
     * Turns the tapped adapter position into its entry through findEventAt before notifying, so
     * the position must count section headers the same way findEventAt does.
     */
    private final ClickableViewHolder.ItemClickListener glucoseListener = new ClickableViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (listener != null) listener.onEventSelected(findEventAt(position));
        }

        @Override
        public void onItemLongClick(View view, int position) {
            listener.onItemClick(view, position, findEventAt(position));
        }
    };
    /**
     * A tap on a bolus card asks the Listener to delete the entry at that position; long press
     * does nothing.
     */
    private final ClickableViewHolder.ItemClickListener bolusRemoveListener = new ClickableViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (listener != null) listener.onItemDelete(findEventAt(position));
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };
    /**
     * Forwards the raw adapter position, not a looked-up entry.
     */
    private final ClickableViewHolder.ItemClickListener sectionActionListener = new ClickableViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (listener != null) listener.onSectionAction(position);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };
    private final ClickableViewHolder.ItemClickListener addFoodListener = new ClickableViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (listener != null) listener.onFoodAdded();
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };
    /**
     * Forwards the raw adapter position of the store card's close button so the Listener can drop
     * that section.
     */
    private final ClickableViewHolder.ItemClickListener sectionRemoveListener = new ClickableViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (listener != null) listener.onSectionRemove(position);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };
    private final GlucoseUnitFormatter settingsService;
    private final View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) listener.onPrimaryClick();
        }
    };
    /**
     * The cast requires the position to land on a ReminderEvent; findEventAt returns a plain new
     * GlucoseEntry when nothing matches, and that cast would throw ClassCastException.
     */
    private final ClickableViewHolder.ItemClickListener recurringPatternListener = new ClickableViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (listener != null)
                listener.onPatternSelected((ReminderEvent) findEventAt(position));
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };
    private final View.OnClickListener secondaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) listener.onSecondaryClick();
        }
    };
    private final boolean patternsEnabled;
    /**
     * Count shown in the header badge by bindHighlightState; a change appears on the next header
     * bind.
     */
    private int highlightedIndex = 0;
    LongPreference dataProviderA;
    LongPreference dataProviderB;
    private UserProfileStore dataLoader;
    BooleanPreference config;
    private Listener listener;
    /**
     * Passed to each new DashboardViewModel; setSortMode does not rebind, so a change appears on
     * the next chart bind.
     */
    private int sortMode;
    private final ReadingRangeManager rangeService;
    private final MentorTipService mentorTipService;
    /**
     * Range used to color glucose readings; refreshed from rangeService on each updateEvents call.
     */
    private com.fenvevik.reveal.entities.GlucoseRange userSettings;
    /**
     * Goal types fed to the chart card's view model; filled by loadEvents.
     */
    private List<FieldType> recentEvents;
    /**
     * Static, so it is shared by every adapter instance and must be set through setStringProvider
     * before any empty or footer holder is created, or getSymbolName is called on null.
     */
    private static SymbolResources stringProvider;
    private final AnalyticsTracker eventFilter;
    private final EcommercePreference unitProvider;

    /**
     * Private; instances come from Builder.build. The section map is populated here, so the
     * adapter has content before it is attached.
     */
    private NewsFeedAdapter(Context context, List<GlucoseEntry> events, Listener listener, GlucoseUnitFormatter settingsService, ReadingRangeManager rangeService, RemoteConfigService profileService, GoalRepository eventRepository, MentorTipService mentorTipService, boolean alternate, boolean patternsEnabled, LongPreference dataProviderA, LongPreference dataProviderB, BooleanPreference config, AnalyticsTracker eventFilter, boolean isMarketEnabled, EcommercePreference unitProvider) {
        super();
        this.context = context;
        this.listener = listener;
        this.settingsService = settingsService;
        this.rangeService = rangeService;
        this.profileService = profileService;
        this.mentorTipService = mentorTipService;
        this.eventRepository = eventRepository;
        this.alternate = alternate;
        this.dataProviderA = dataProviderA;
        this.dataProviderB = dataProviderB;
        this.config = config;
        this.eventFilter = eventFilter;
        this.patternsEnabled = isMarketEnabled;
        this.unitProvider = unitProvider;
        this.sortMode = 0;
        // recentEvents is read once here; later goal changes need another loadEvents call before
        // the chart card is rebound.
        loadEvents();
        // Inside the constructor this name refers to the parameter, not to the field assigned just
        // above.
        updateEvents(events, patternsEnabled);
    }

    @NotNull
    private String formatEventDate(GlucoseEntry event) {
        // The stored timestamp is read as UTC. The returned label is also the section key, so
        // entries that format to the same label share a section.
        return DateTimeUtils.formatRelativeDateWeekly(context, new DateTime(event.getTimestamp(), DateTimeZone.UTC), false);
    }

    /**
     * LinearLayout params, because each image sits inside its own LinearLayout wrapper before
     * going into the flexbox.
     */
    private LinearLayout.LayoutParams createMarginParams(int margin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.
                LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        return layoutParams;
    }

    private static boolean isSelectableEvent(GlucoseEntry item) {
        // An entry counts as selectable unless it is the status header card (2147483646) or a meal
        // entry. When none qualify, updateEvents adds the status header.
        return item.type != 2147483646 && !item.isMealType();
    }

    /**
     * Position is ignored; only the chosen action label reaches the Listener.
     */
    private void bolusListener(int position, UiLabel selectedAction) {
        if (listener != null) listener.onBolusAction(selectedAction);
    }

    private void bindItem(ClickableViewHolder viewHolder, GlucoseEntry item) {
        // The switch must mirror onCreateChildViewHolder. For example, type 3 with no annotations
        // gets a NewsFeedViewHolder and bindGlucoseItem, while any type not listed falls to the
        // default and is bound as a pattern tip.
        int viewType = item.getType();
        switch (viewType) {
            // The empty holder's text is set when it is created, so there is nothing to bind.
            case Integer.MIN_VALUE:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                // The same annotation test in getChildViewType decides which holder was created,
                // so the two checks have to agree or the cast fails.
                if (item.getAnnotations().isEmpty()) {
                    bindGlucoseItem((NewsFeedViewHolder) viewHolder, item, TrendCategory.fromCode(viewType));
                } else {
                    bindBolusEvent((BolusEventViewHolder) viewHolder, item, TrendCategory.fromCode(viewType));
                }
                break;
            case 11:
                bindSettingsPrompt((SettingsPromptViewHolder) viewHolder);
                break;
            case 12:
                bindOnboardingCard((StoreViewHolder) viewHolder);
                break;
            case 2147483645:
                bindChartSection((MentorTipViewHolder) viewHolder);
                break;
            case 2147483646:
                bindHeaderCard((ButtonsViewHolder) viewHolder);
                break;
            case Integer.MAX_VALUE:
                bindSummaryHeader((TwoLabelViewHolder) viewHolder);
                break;
            default:
                bindPatternItem((TipViewHolder) viewHolder, item, TrendCategory.fromCode(viewType));
                break;
        }
    }

    private void removeEvent(int position) {
        // Walks sections in display order, reducing the position to an index inside one section.
        // For example, with "" holding 2 items and "Today" holding 3, position 3 passes the
        // untitled section (3 is not below 2, so it becomes 1), loses 1 for the "Today" header
        // (0), and removes item 0 of "Today".
        int localPosition = position;
        synchronized (this.sections) {
            for (Map.Entry<String, List<GlucoseEntry>> entry : this.sections.entrySet()) {
                List<GlucoseEntry> itemList = entry.getValue();
                // a section with a title takes one position for its header
                if (!TextUtils.isEmpty(entry.getKey())) localPosition--;
                // A position that lands on a header, or past the last item, leaves the data
                // unchanged.
                if (localPosition >= 0 && localPosition < itemList.size()) {
                    itemList.remove(localPosition);
                    break;
                }
                // Skips past this section's items before trying the next section.
                localPosition -= itemList.size();
            }
        }
    }

    private void addImageToLayout(FlexboxLayout container, AppCompatImageView image, boolean filled,
                                  int position, int total, boolean ofCarb) {
        // The position, total and ofCarb arguments do not affect the result; only the filled flag
        // changes the look.
        int imagePaddingPx = context.getResources().getDimensionPixelOffset(2131166260);
        int imageMarginPx = context.getResources().getDimensionPixelOffset(2131166263);
        LinearLayout.LayoutParams layoutParams = createMarginParams(imageMarginPx);
        // A filled slot gets both a foreground drawable and its own background; an empty slot gets
        // a different background and no image.
        if (filled) {
            image.setImageDrawable(ContextCompat.getDrawable(context, 2131230954));
            image.setBackground(ContextCompat.getDrawable(context, 2131230952));
        } else {
            image.setBackground(ContextCompat.getDrawable(context, 2131230953));
        }
        image.setPadding(imagePaddingPx, imagePaddingPx, imagePaddingPx, imagePaddingPx);
        image.setLayoutParams(layoutParams);
        // Each image gets its own horizontal wrapper, so the flexbox wraps one item per slot.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(llLayoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(image);
        container.addView(linearLayout);
    }

    /**
     * Replaces the provider for all adapters at once, since the field is static.
     */
    public static void setStringProvider(SymbolResources symbolProvider) {
        stringProvider = symbolProvider;
    }


    private void bindHighlightState(CounterViewHolder headerViewHolder) {
        // The badge shows highlightedIndex as a count, and its button reports through
        // onHeaderClick.
        headerViewHolder.setBadgeVisible(true);
        headerViewHolder.setCount(highlightedIndex);
        headerViewHolder.setButtonListener(addListener);
    }

    private void bindSelectedState(CounterViewHolder headerViewHolder) {
        // Shows an icon in place of a count; this state is chosen before bindHighlightState when
        // the user qualifies for both.
        headerViewHolder.setBadgeVisible(true);
        headerViewHolder.setButtonListener(addListener);
        headerViewHolder.setIconResource(2131231123);
    }

    private void fillTopRow(FlexboxLayout flexboxLayout) {
        // Clears icons left from an earlier layout pass, since this can run again each time the
        // card is bound.
        if (flexboxLayout.getChildCount() > 0) {
            flexboxLayout.removeAllViews();
        }
        // Draws one slot per test in the goal; the first bgTestsData.size() slots are filled. For
        // example, a goal of 4 with 2 tests today gives 2 filled and 2 empty. The reverse does not
        // change the size, and the size is all that is used here.
        int bgTestsGoal = eventRepository.getBgTestsGoal();
        DailyStats xpoData = eventRepository.getPeriodData(1);
        List<GlucoseEntry> bgTestsData = xpoData.getBgTests();
        Collections.reverse(bgTestsData);
        // A goal of 0 draws nothing, and tests beyond the goal are not drawn.
        for (int i = 0; i < bgTestsGoal; i++) {
            AppCompatImageView imageView = new AppCompatImageView(context);
            addImageToLayout(flexboxLayout, imageView, i < bgTestsData.size(), i, bgTestsGoal, false);
        }
    }

    private void fillBottomRow(FlexboxLayout flexboxLayout) {
        // Same slot scheme as fillTopRow, counting today's carb entries against the carbs goal;
        // for example, 5 entries against a goal of 3 fill all 3 slots.
        int textMarginPx = context.getResources().getDimensionPixelOffset(2131166263);
        LinearLayout.LayoutParams layoutParams = createMarginParams(textMarginPx);
        // Clears earlier icons so rebinding does not stack a second row of slots.
        if (flexboxLayout.getChildCount() > 0) {
            flexboxLayout.removeAllViews();
        }
        int carbsGoal = eventRepository.getCarbsGoal();
        DailyStats xpoData = eventRepository.getPeriodData(1);
        List<GlucoseEntry> carbs = xpoData.getCarbs();
        for (int i = 0; i < carbsGoal; i++) {
            AppCompatImageView imageView = new AppCompatImageView(context);
            addImageToLayout(flexboxLayout, imageView, i < carbs.size(), i, carbsGoal, true);
        }
    }

    /**
     * The placeholder title is also matched, case-insensitively, in onBindHeaderViewHolder to decide
     * whether the badge shows. put replaces any section that already has this title.
     */
    private void addPlaceholderSection() {
        GlucoseEntry item = new GlucoseEntry();
        // Its type makes bindItem draw the chart/goal card through bindChartSection.
        item.setType(2147483645);
        String tag = context.getString(2132017422);
        List<GlucoseEntry> sectionList = new ArrayList<>();
        sectionList.add(item);
        // Locks the map because position lookups read it from click callbacks.
        synchronized (sections) {
            sections.put(tag, sectionList);
        }
    }

    private void groupEvents(List<GlucoseEntry> events) {
        // Added before the date sections, so in insertion order it comes right after the untitled
        // section.
        if (eventRepository.isAppOn()) addPlaceholderSection();

        synchronized (sections) {
            // Events are appended in the order given and sections are never sorted, so a date
            // label first seen later produces a later section.
            for (GlucoseEntry event : events) {
                String tag = formatEventDate(event);
                List<GlucoseEntry> sectionList = sections.get(tag);
                // The first entry for a label creates its section; entries after it join the same
                // list.
                if (sectionList == null) {
                    sectionList = new ArrayList<>();
                    sections.put(tag, sectionList);
                }
                sectionList.add(event);
            }
        }
    }

    private void bindBolusEvent(BolusEventViewHolder item, GlucoseEntry content, TrendCategory eventTrend) {
        // For TrendCategory.NONE nothing is bound, not even the delete listener, so the holder
        // keeps whatever it showed before.
        if (eventTrend != TrendCategory.NONE) {
            item.setItemClickListener(bolusRemoveListener);
            BolusEventView eventView = item.getEventView();
            eventView.setGlobalSettingsService(settingsService);
            eventView.setRangeService(rangeService);
            eventView.setData(content);
        }
    }

    private void bindOnboardingCard(StoreViewHolder item) {
        // Fixed texts; the main button reports onFoodAdded and the close button reports
        // onSectionRemove with the raw position.
        TextView headerView = item.itemView.findViewById(R.id.tvOnboardingHeader);
        TextView messageView = item.itemView.findViewById(R.id.tvOnboardingMessage);
        headerView.setText(context.getString(2132018733));
        messageView.setText(context.getString(2132018732));
        item.setStoreClickListener(addFoodListener);
        item.setStoreCloseClickListener(sectionRemoveListener);
    }

    @SuppressLint("SetTextI18n")
    private void bindGlucoseItem(NewsFeedViewHolder item, GlucoseEntry content, TrendCategory eventTrend) {
        // Divider and tip are hidden first because holders are reused; only the GLUCOSE branch can
        // show them again.
        item.setItemClickListener(glucoseListener);
        item.getDivider().setVisibility(View.GONE);
        item.getMentorTip().setVisibility(View.GONE);
        if (eventTrend != TrendCategory.NONE) {
            item.getLeftIcon().setImageResource(eventTrend.getIconRes());
            // The tip container shows only when the entry has a non-empty source.
            item.getTipContainer().setVisibility(TextUtils.isEmpty(content.getSource()) ? View.GONE : View.VISIBLE);
            item.getSubtitleView().setText(DateTimeUtils.formatRelativeDateTimeWeek(context, new DateTime(content.getTimestamp(), DateTimeZone.UTC), "MMM d, yyyy"));
            // Clears the right icon left from an earlier bind; only the GLUCOSE branch sets it
            // again.
            item.getRightIcon().setImageResource(0);
            item.getTitleView().setVisibility(content.hasDeviceSource() ? View.VISIBLE : View.GONE);
            item.getTitleView().setText(AppUtils2.getDataSourceName(context, content));
            item.getAvatarView().setVisibility(content.hasQuantity() ? View.VISIBLE : View.GONE);

            CustomTextView footerThree = (CustomTextView) item.getFooterThree();
            footerThree.setTextColor(Color.BLACK);
            footerThree.setTypeface(FontCache.loadTypeface(context, GlucoseUnitFormatter.getFontStyle(content.isActive()).getIndex()));
            String unitLabel = context.getString(2132018969);
            // Non-glucose entries show formatted value plus unit label; glucose text is set inside
            // the switch.
            if (eventTrend != TrendCategory.GLUCOSE) {
                footerThree.setText(content.formatGlucose() + unitLabel);
            }
            switch (eventTrend) {
                case ACTIVITY:
                    int mealTypeCode = content.getActivityCode();
                    // Activity code -1 hides the first footer; any other code is used directly as
                    // a string resource id.
                    item.getFooterOne().setVisibility(mealTypeCode != -1 ? View.VISIBLE : View.GONE);
                    if (mealTypeCode != -1) {
                        item.getFooterOne().setText(mealTypeCode);
                    }
                    item.getFooterTwo().setText(2132017608);
                    break;
                case INSULIN:
                    item.getFooterTwo().setText(2132017607);
                    int insulinType = content.getActivityType();
                    InsulinType typeFilters = InsulinType.fromCode(insulinType);
                    // An unknown insulin code yields 0, and the first footer text is then left
                    // unchanged.
                    int insulinRes = (typeFilters != null) ? typeFilters.getLabelRes() : 0;
                    if (insulinRes != 0) {
                        item.getFooterOne().setText(insulinRes);
                    }
                    break;
                case CARBS:
                    item.getFooterTwo().setText(2132017606);
                    break;
                case GLUCOSE:
                    item.getFooterTwo().setText(settingsService.getUnitLabel());
                    // Color comes from the status of the reading against userSettings and the
                    // entry's meal tag; the same color is used for the tip and the value text.
                    int colorState = ContextCompat.getColor(context, rangeService.getStatusCode(content.getGlucose(), userSettings, Measurement.MealTag.fromCode(content.getActivityType())));
                    NewsFeedMentorTipView mentorTipView = item.getMentorTip();
                    // Passes notifyDataSetChanged as the callback, so the service can make the
                    // whole list rebind when the tip state changes.
                    ReadingReminder mentorTip = mentorTipService.getActiveTipAndListen(content, this::notifyDataSetChanged);
                    if (mentorTip != null) {
                        mentorTipView.setEvent(content);
                        mentorTipView.setMentorTipModel(mentorTip);
                        mentorTipView.setVisibility(View.VISIBLE);
                        item.getDivider().setVisibility(View.VISIBLE);
                        mentorTipView.setMentorTipColor(colorState);
                        mentorTipView.setMentorTipViewListener(mentorTipListener);
                    } else {
                        mentorTipView.setVisibility(View.GONE);
                        item.getDivider().setVisibility(View.GONE);
                    }
                    // When the value falls in a classified level, that level's title replaces the
                    // number; otherwise the number is formatted by the unit service and the unit
                    // label is appended.
                    GlucoseLevel range = rangeService.classifyValue(content.getGlucose());
                    if (range != null) {
                        footerThree.setText(range.getTitleRes());
                    } else {
                        footerThree.setText(settingsService.formatNumber(content.getGlucose(), true, false) + unitLabel);
                    }
                    footerThree.setTextColor(colorState);
                    Measurement.MealTag mealTag = Measurement.MealTag.fromCode(content.getActivityType());
                    // The meal icon is visible only for BEFORE and AFTER tags.
                    item.getRightIcon().setVisibility(mealTag == Measurement.MealTag.AFTER || mealTag == Measurement.MealTag.BEFORE ? View.VISIBLE : View.GONE);
                    item.getRightIcon().setImageResource(mealTag.getIconRes());
                    break;
            }
        }
    }

    private void bindChartSection(MentorTipViewHolder item) {
        // A new view model is built on every bind from the current recentEvents and sortMode.
        DashboardViewModel viewModel = new DashboardViewModel(context, eventListener, eventRepository, recentEvents, sortMode);
        ViewDataBinding binding = item.getDataBinding();
        binding.setVariable(BR.viewModel, viewModel);
        View topRow = item.itemView.findViewById(R.id.firstRow);
        View bottomRow = item.itemView.findViewById(R.id.secondRow);
        CustomTextView bgCounter = item.itemView.findViewById(R.id.tvStatusCounter);
        DailyStats xpoData = eventRepository.getPeriodData(1);
        // The total count is formatted with the default locale's grouping, for example 1234 as
        // "1,234" under a US locale.
        bgCounter.setText(String.format(context.getString(2132017742), NumberFormat.getNumberInstance().format(xpoData.getTotalCount())));
        // The flexbox rows are filled after layout. Each listener calls
        // removeOnGlobalLayoutListener on topRow's observer.
        bottomRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fillBottomRow((FlexboxLayout) bottomRow);
                topRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        topRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fillTopRow((FlexboxLayout) topRow);
                topRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Applies the new view model to the bound views now rather than on the next frame.
        binding.executePendingBindings();
    }

    private void bindHeaderCard(ButtonsViewHolder item) {
        // Each label is two strings joined with a single space.
        item.getSecondaryButton().setText(context.getString(2132017794).concat(" " + context.getString(2132018436)));
        item.getPrimaryButton().setText(context.getString(2132017793).concat(" " + context.getString(2132018436)));
        if (!alternate) {
            item.setCounterText(2132017795);
            // INVISIBLE rather than GONE, so the button's space is kept either way; it is visible
            // only in the non-alternate case when at least one supported device exists.
            item.getSecondaryButton().setVisibility(profileService.getSupportedDevices().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            item.setCounterText(2132017796);
            item.getSecondaryButton().setVisibility(View.INVISIBLE);
        }
        item.setSecondaryClickListener(primaryClickListener);
        item.setPrimaryClickListener(secondaryClickListener);
    }

    private void bindPatternItem(TipViewHolder item, GlucoseEntry content, TrendCategory eventTrend) {
        // The cast means every entry reaching this method must be a ReminderEvent.
        ReminderEvent mentorTip = (ReminderEvent) content;
        NewsFeedMentorTipView mentorTipView = item.getMentorTipView();
        // Hidden first because holders are reused; shown again below only when the tip applies.
        item.getSeparatorView().setVisibility(View.GONE);
        item.getMentorTipView().setVisibility(View.GONE);
        // The tip needs both more than one reminder and patternsEnabled.
        if (mentorTip.hasMultipleReminders() && patternsEnabled) {
            // Any level other than HIGH gets the LOW color and the LOW message type.
            int color = mentorTip.getReminder().getLevel() == ReadingFilter.Level.HIGH
                    ? GlucoseLevel.HIGH.getColorRes()
                    : GlucoseLevel.LOW.getColorRes();
            ReadingReminder vm = new ReadingReminder(content,
                    mentorTip.getReminder().getLevel() == ReadingFilter.Level.HIGH
                            ? AlertType.HIGH_RECURRING_PATTERN_MESSAGE : AlertType.LOW_RECURRING_PATTERN_MESSAGE,
                    mentorTip.getReminders());
            mentorTipView.setMentorTipModel(vm);
            mentorTipView.setVisibility(View.VISIBLE);
            item.getSeparatorView().setVisibility(View.VISIBLE);
            mentorTipView.setMentorTipColor(ContextCompat.getColor(context, color));
            mentorTipView.setMentorTipViewListener(recurringMentorTipListener);
        } else {
            mentorTipView.setVisibility(View.GONE);
            item.getSeparatorView().setVisibility(View.GONE);
        }
        item.getIconView().setImageResource(eventTrend.getIconRes());
        // The date span is formatted with the high flag set only for PATTERN_HIGH, and a fixed
        // string is appended.
        item.getLabelView().setText(String.format("%s%s", ReadingGroup.formatDateSpan(context, content.getUpdatedAt(), content.getSyncedAt(), eventTrend == TrendCategory.PATTERN_HIGH),
                context.getString(2132018969)));
        item.getLabelView().setTextColor(Color.BLACK);
        item.setItemClickListener(recurringPatternListener);
    }

    private void bindSettingsPrompt(SettingsPromptViewHolder item) {
        TextView headerView = item.itemView.findViewById(R.id.tvSettingsHeader);
        TextView messageView = item.itemView.findViewById(R.id.tvSettingsMessage);
        ImageView imageView = item.itemView.findViewById(R.id.ivSettingsIcon);
        // Texts and image change only for a valid store URL; otherwise the views keep their layout
        // or recycled content. The click listeners below are set in both cases.
        if (profileService.getEcommerceSettings().isStoreUrlValid()) {
            if (profileService.getEcommerceSettings().isExternalStore()) {
                headerView.setText(context.getResources().getString(2132018533));
                messageView.setText(context.getResources().getString(2132018532));
            } else {
                headerView.setText(context.getResources().getString(2132018546));
                messageView.setText(context.getResources().getString(2132018545));
            }
            // Country code "DE" selects a different image from every other country.
            if (profileService.getUserCountry().equals("DE")) {
                imageView.setImageResource(2131231389);
            } else
                imageView.setImageResource(2131231163);
        }
        item.setSettingsClickListener(sectionActionListener);
        item.setActionListener(bolusListener);
    }

    private void bindSummaryHeader(TwoLabelViewHolder item) {
        // Both labels fill different format strings with the same argument.
        item.getSecondaryLabel().setText(String.format(context.getString(2132018967), context.getString(2132018909)));
        item.getPrimaryLabel().setText(String.format(context.getString(2132018966), context.getString(2132018909)));
    }

    public static NewsFeedAdapter.Builder newBuilder() {
        return new Builder();
    }

    private GlucoseEntry findEventAt(int position) {
        // Same position walk as removeEvent. A position on a header or past the end returns a
        // fresh empty GlucoseEntry, never null, so Listener methods marked @NonNull still get an
        // object.
        GlucoseEntry result = new GlucoseEntry();
        int localPosition = position;
        synchronized (this.sections) {
            for (Map.Entry<String, List<GlucoseEntry>> entry : this.sections.entrySet()) {

                List<GlucoseEntry> itemList = entry.getValue();
                // a section with a title takes one position for its header
                if (!TextUtils.isEmpty(entry.getKey())) localPosition--;
                if (localPosition >= 0 && localPosition < itemList.size()) {

                    result = itemList.get(localPosition);
                    break;
                }
                localPosition -= itemList.size();
            }
        }
        return result;
    }

    public void loadEvents() {
        // Reloads the goal types for the chart card; call it before a rebind when goals change.
        recentEvents = eventRepository.getActiveGoalTypes();
    }

    @Override
    protected void onBindChildViewHolder(ClickableViewHolder holder, int section, int position) {
        // Finds the section by counting map entries in iteration order and binds the item at the
        // given index within that section's list.
        int counter = 0;
        for (Map.Entry<String, List<GlucoseEntry>> entry : this.sections.entrySet()) {
            if (counter == section) {
                bindItem(holder, entry.getValue().get(position));
            }
            counter++;
        }
    }

    @Override
    protected void onBindFooterViewHolder(ClickableViewHolder holder, int section) {

    }

    @Override
    protected void onBindHeaderViewHolder(ClickableViewHolder holder, int section) {
        // The holder is cast to CounterViewHolder, which is always what onCreateHeaderViewHolder
        // builds.
        CounterViewHolder viewHolder = (CounterViewHolder) holder;
        // Placeholder label in case no section matches the index.
        viewHolder.setLabel("Section: " + section);
        int counter = 0;
        for (Map.Entry<String, List<GlucoseEntry>> entry : this.sections.entrySet()) {
            if (counter == section) {
                viewHolder.setLabel(entry.getKey());
                // Only the placeholder section, matched case-insensitively by its title string,
                // can show a badge; sync eligibility is checked before reminder eligibility.
                if (entry.getKey().equalsIgnoreCase(context.getString(2132017422))) {
                    if (AppUtils2.isUserEligibleForSync(profileService, unitProvider)) {
                        bindSelectedState(viewHolder);
                    } else if (AppUtils2.isReminderEligible(profileService, unitProvider)) {
                        bindHighlightState(viewHolder);
                    } else {
                        viewHolder.setBadgeVisible(false);
                    }
                } else {
                    // Other headers hide the badge explicitly, so a reused holder does not keep a
                    // badge from the placeholder section.
                    viewHolder.setBadgeVisible(false);
                }
            }
            counter++;
        }
    }

    @Override
    protected ClickableViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Each branch matches a case in bindItem. Any type code not listed here falls through to
        // the pattern tip layout, which is what the default case in bindItem expects.
        if (viewType == Integer.MIN_VALUE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558720, parent, false);
            CustomTextView textView = view.findViewById(R.id.tvLabel);
            textView.setText(stringProvider.getSymbolName(2132017586));
            return new EmptyViewHolder(view);
        } else if (viewType == 2147483645) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558501, parent, false);
            return new MentorTipViewHolder(view);
        } else if (viewType == 2147483646) {
            CardTextBinding binding = CardTextBinding.inflateAttached(LayoutInflater.from(parent.getContext()), parent, false);
            return new ButtonsViewHolder(binding);
        } else if (viewType == Integer.MAX_VALUE) {
            FrameIconBinding binding = FrameIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TwoLabelViewHolder(binding);
        } else if (viewType == 12) {
            return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558550, parent, false));
        } else if (viewType == 11) {
            return new SettingsPromptItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558695, parent, false));
        } else if (viewType == 1 ||
                viewType == 2 ||
                viewType == 3 ||
                viewType == 4) {
            NewsFeedCardBinding binding = NewsFeedCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new NewsFeedViewHolder(binding);
        } else if (viewType == 2147483644) {
            BolusEventBinding binding = BolusEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BolusEventViewHolder(binding);
        }
        NewsFeedMentorTipBinding binding = NewsFeedMentorTipBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TipViewHolder(binding);
    }

    @Override
    protected int getChildCount(int section) {
        // Returns 0 for an index with no section.
        int counter = 0;
        int count = 0;
        for (Map.Entry<String, List<GlucoseEntry>> entry : this.sections.entrySet()) {
            if (counter == section) {
                count = entry.getValue().size();
            }
            counter++;
        }
        return count;
    }

    @Override
    protected ClickableViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Same layout and text as the empty child holder; hasFooter asks for a footer only after
        // the last section.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558720, parent, false);
        CustomTextView textView = view.findViewById(R.id.tvLabel);
        textView.setText(stringProvider.getSymbolName(2132017586));
        return new EmptyViewHolder(view);
    }

    @Override
    protected int getSectionCount() {
        // An empty map gives zero sections.
        return this.sections.keySet().size();
    }

    @Override
    protected ClickableViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        IconLabelBinding binding = IconLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CounterViewHolder(binding);
    }

    public void removeItem(int position) {
        // The same position is used for the data removal and the notification, so it must be the
        // adapter position findEventAt-style counting expects.
        removeEvent(position);
        notifyItemRemoved(position);
    }

    @Override
    protected int getChildViewType(int section, int position) {
        // Returns the entry's own type code, except insulin entries with annotations, which are
        // switched to the bolus card code.
        int counter = 0;
        int viewType = Integer.MIN_VALUE;
        for (Map.Entry<String, List<GlucoseEntry>> entry : this.sections.entrySet()) {
            if (counter == section) {
                GlucoseEntry event = entry.getValue().get(position);
                viewType = event.getType();
                // insulin entries with annotations are shown as bolus cards
                if (event.getType() == TrendCategory.INSULIN.getCode() && !event.getAnnotations().isEmpty()) {
                    viewType = 2147483644;
                }
                break;
            }
            counter++;
        }
        return viewType;
    }

    public void setSortMode(int tag) {
        this.sortMode = tag;
    }

    @Override
    protected boolean hasFooter(int section) {
        // Only the last section has a footer; with no sections, -1 never matches an index.
        return (this.sections.keySet().size() - 1) == section;
    }

    @Override
    protected boolean hasHeader(int section) {
        // Untitled sections (key "") get no header, which is why the position walks subtract one
        // slot only for titled sections.
        ArrayList<String> headers = new ArrayList<>(this.sections.keySet());
        return !TextUtils.isEmpty(headers.get(section));
    }

    public void setHighlightedIndex(int highlightedIndex) {
        this.highlightedIndex = highlightedIndex;
    }


    public void updateEvents(List<GlucoseEntry> events, boolean patternsEnabled) {
        // Clears and rebuilds every section from the given list, then calls groupEvents. It does
        // not notify the view itself.
        this.dataLoader = new UserProfileStore(context);
        this.userSettings = rangeService.getCurrentRange();
        List<GlucoseEntry> selectedList = new ArrayList<>();
        // The summary card goes first unless patterns are enabled or the list already starts with
        // one. For example, with patterns off and an empty list, the leading section becomes
        // [summary, status header].
        if (!patternsEnabled && (events.isEmpty() || events.get(0).getType() != Integer.MAX_VALUE)) {
            GlucoseEntry selectedEvent = new GlucoseEntry();
            selectedEvent.setType(Integer.MAX_VALUE);
            selectedList.add(0, selectedEvent);
        }

        // noneMatch on an empty list is true, so an empty feed always gets the status header.
        boolean statusHeaderRequired = events.stream().noneMatch(NewsFeedAdapter::isSelectableEvent);
        if (statusHeaderRequired) {
            GlucoseEntry statusHeader = new GlucoseEntry();
            statusHeader.setType(2147483646);
            // Index 1 puts the status header after the summary card when patterns are off;
            // otherwise it goes first.
            selectedList.add(!patternsEnabled ? 1 : 0, statusHeader);
        }

        synchronized (this.sections) {
            // Clearing and re-adding under the lock means the untitled section, when present, is
            // always the first key in iteration order.
            sections.clear();
            if (!selectedList.isEmpty()) {
                this.sections.put("", selectedList);
            }
        }
        groupEvents(events);
    }

    /**
     * Receives every user action from the feed; most adapter listeners check it for null, but
     * eventListener and MentorTipListener call it directly.
     */
    public interface Listener {

        void onEventSelected(@NonNull GlucoseEntry time);

        void onEventAdded(FieldType eventType);

        void onAddClicked();

        void onTipAction(ActionType content, ReadingReminder vm, @NonNull GlucoseEntry item);

        void onEventEdited(FieldType type);

        void onFoodAdded();

        void onPatternSelected(ReminderEvent item);

        void onPrimaryClick();

        void onSecondaryClick();

        void onBolusAction(UiLabel action);

        void onItemDelete(@NonNull GlucoseEntry glucoseEntry);

        void onTipShown(ReadingReminder vm, boolean visible, boolean recurring);

        void onSectionAction(int viewType);

        void onHeaderClick();

        void onItemClick(View targetView, int position, @NonNull GlucoseEntry glucoseEntry);

        void onSectionRemove(int position);

        void onDismiss();
    }

    /**
     * Helper class for constructing an {@link NewsFeedAdapter} object step by step.
     */
    public final static class Builder {
        BooleanPreference config;
        LongPreference dataProviderA;
        LongPreference dataProviderB;
        private Context context = null;
        private RemoteConfigService profileService;
        private AnalyticsTracker eventFilter;
        private Listener listener = null;
        /**
         * Defaults to an empty list, so build works without setEvents.
         */
        private List<GlucoseEntry> events = new ArrayList<>();
        private ReadingRangeManager rangeService;
        private MentorTipService mentorTipService;
        private GlucoseUnitFormatter settingsService = null;
        private GoalRepository recentEvents;
        private boolean alternate;
        private boolean patternsEnabled = false;
        private EcommercePreference unitProvider;

        /**
         * Creates a new instance of {@link NewsFeedAdapter} with all the required
         * parameters set with the provided values.
         *
         * @return instance of {@link NewsFeedAdapter} with required values
         */
        public NewsFeedAdapter build() {
            // The constructor reads eventRepository and rangeService at once (loadEvents and
            // updateEvents), so both must be set before build.
            return new NewsFeedAdapter(
                    context,
                    events,
                    listener,
                    settingsService,
                    rangeService,
                    profileService,
                    recentEvents,
                    mentorTipService,
                    patternsEnabled,
                    enabled,
                    dataProviderA,
                    dataProviderB,
                    config,
                    eventFilter,
                    alternate,
                    unitProvider);
        }

        public Builder setEventFilter(AnalyticsTracker eventFilter) {
            this.eventFilter = eventFilter;
            return this;
        }

        public Builder setUnitProvider(EcommercePreference unitProvider) {
            this.unitProvider = unitProvider;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDataProviderB(LongPreference dataProviderB) {
            this.dataProviderB = dataProviderB;
            return this;
        }

        public Builder setEvents(List<GlucoseEntry> events) {
            this.events = events;
            return this;
        }

        public Builder setDataProviderA(LongPreference dataProviderA) {
            this.dataProviderA = dataProviderA;
            return this;
        }

        /**
         * Writes the same field as setEventRepositoryAlt; whichever runs last wins.
         */
        public Builder setEventRepository(GoalRepository eventRepository) {
            this.recentEvents = eventRepository;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setPatternsEnabled(boolean patternsEnabled) {
            this.patternsEnabled = patternsEnabled;
            return this;
        }

        public Builder setProfileService(RemoteConfigService profileService) {
            this.profileService = profileService;
            return this;
        }

        public Builder setMentorTipService(MentorTipService mentorTipService) {
            this.mentorTipService = mentorTipService;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRangeService(ReadingRangeManager rangeService) {
            this.rangeService = rangeService;
            return this;
        }

        public Builder setAlternate(boolean altList) {
            this.alternate = altList;
            return this;
        }

        public Builder setConfig(BooleanPreference config) {
            this.config = config;
            return this;
        }

        public Builder setSettingsService(GlucoseUnitFormatter settingsService) {
            this.settingsService = settingsService;
            return this;
        }

        public Builder setEventRepositoryAlt(GoalRepository eventRepositoryAlt) {
            this.recentEvents = eventRepositoryAlt;
            return this;
        }

        /**
         * Defaults to true; it is read only by build.
         */
        private boolean enabled = true;
    }

    /**
     * Forwards tip-view actions. Reminder toggles go straight to the mentor tip service; the other
     * actions go to the adapter's Listener.
     */
    class MentorTipListener implements NewsFeedMentorTipView.MentorTipViewListener {

        private final boolean recurring;

        MentorTipListener(boolean isRecurring) {
            recurring = isRecurring;
        }

        @Override
        public void onNoPermission() {
            NewsFeedAdapter.this.listener.onDismiss();
        }

        @Override
        public void onActionSelected(ActionType content, ReadingReminder vm, GlucoseEntry item) {
            NewsFeedAdapter.this.listener.onTipAction(content, vm, item);
        }

        @Override
        public void onReminderToggled(boolean on, int type, ReadingReminder vm) {
            // on sets the reminder for the given minutes, off clears it.
            if (on) {
                mentorTipService.scheduleReminder(vm, type);
            } else {
                mentorTipService.clearReminder(vm, type);
            }
        }

        @Override
        public void onTipExpandedChanged(ReadingReminder vm, boolean expanded) {
            // The recurring flag tells the Listener whether the tip came from a pattern card or a
            // single reading.
            listener.onTipShown(vm, expanded, recurring);
        }
    }
}
