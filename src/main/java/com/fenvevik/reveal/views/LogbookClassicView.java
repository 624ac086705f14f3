/*
 * Shows a scrollable logbook of daily reading rows and, on request, a pattern mode that trims the
 * list to 14 days and draws bubbles on an overlay above it. init inflates the layout, injects the
 * loader, builds the adapter over the days list and starts loadData, whose asynchronous result
 * reaches applyData. togglePattern, and applyData when pattern mode is on, call updateLayout,
 * which measures bubble anchors from the first visible row, maps each day's entries to content
 * coordinates in hashByKey, and swaps the shown days between the full list and a 14-day window.
 * Programmatic scrolls go through scrollTo and finish in the scroll listener once the list goes
 * idle. Loading, scrolling and click events go to the single ClickListener.
 */
package com.fenvevik.reveal.views;

import app.databinding.LogbookLayoutBinding;

import app.model.Measurement;

import reading.groups.ReadingGroup;

import org.jdeferred.impl.DefaultDeferredManager;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.LogEntry;
import com.fenvevik.reveal.entities.ReadingSet;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingListLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.ui.adapters.LogbookEntryAdapter;

public class LogbookClassicView extends LinearLayout {

    /**
     * Injected in init through the application's startup component, before init calls loadData,
     * which uses it.
     */
    @Inject ReadingListLoader dataService;

    /**
     * Row threshold: a pending scroll reset only jumps to the top once the first visible row is
     * past index 30.
     */
    private final int pageSize = 30;
    /**
     * Keeps loadData from starting a second request while one is in flight; set when a load starts
     * and cleared in applyData.
     */
    boolean loading = false;

    /**
     * First visible row from the last scroll callback; onScroll leaves it unchanged while a
     * programmatic scroll is pending.
     */
    private int firstVisibleIndex = 0;
    private boolean patternOn = false;
    /**
     * Set by resetToStart when the list is more than a page down, so onScroll can jump straight to
     * row 0; cleared there or when a programmatic scroll settles.
     */
    private boolean needsScrollReset = false;
    /**
     * True once data has been applied and false while a load runs; togglePattern does nothing
     * while this is false.
     */
    private boolean loadingState = false;
    private boolean patternPending = false;
    /**
     * Gates the meal-pattern click and page-size callbacks only; onScrolled and onLoadingChanged
     * are sent regardless.
     */
    private boolean active = true;
    /**
     * True from the start of a smooth scroll in scrollToSaved until the delayed setSelection in
     * the scroll listener runs.
     */
    private boolean scrollPending;
    private int scrollPosition;

    /**
     * Rows that fit in the view; stays 7 until the first global layout replaces it.
     */
    private int numberOfDays = 7;

    private LogbookClassicView.ClickListener clickListener;
    private LogbookEntryAdapter adapter;
    private LogbookLayoutBinding binding;

    /**
     * Rows currently shown; passed to the adapter at creation, and each change to its contents is
     * followed by notifyDataSetChanged.
     */
    private final List<ReadingSet> days = new ArrayList<>();
    /**
     * Full day list saved while pattern mode shows only the first 14 days, copied back when the
     * mode turns off.
     */
    private final List<ReadingSet> daysBackup = new ArrayList<>();
    private final List<ReadingGroup> patterns = new ArrayList<>();
    /**
     * Maps entry titles and tags to bubble positions in list content coordinates; a repeated key
     * keeps the last point written.
     */
    private final HashMap<String, PointHolder> hashByKey = new HashMap<>();
    /**
     * Eleven anchors in row-local pixels: centers of the five slots at 0 to 4, then the breakfast,
     * lunch and dinner centers shifted right and left by half the AM slot width at 5 to 10.
     */
    private final Point[] cellPoints = new Point[11];
    private int cellHeight;

    /**
     * Turns the adapter's meal group into a tag, 0 giving BEFORE, 1 giving AFTER and any other
     * value NOT_SET, and drops the click when no listener is set or the view is inactive.
     */
    private final LogbookEntryAdapter.OnEntryClickListener adapterListener = (startTime, endTime, size, mealGroup) -> {
        if (clickListener != null && active) {
            Measurement.MealTag mealTag = Measurement.MealTag.NOT_SET;
            switch (mealGroup) {
                case 0:
                    mealTag = Measurement.MealTag.BEFORE;
                    break;
                case 1:
                    mealTag = Measurement.MealTag.AFTER;
                    break;
            }
            clickListener.onPatternClicked(startTime, endTime, size, mealTag);
        }
    };

    public LogbookClassicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs when the deferred load resolves: replaces days and patterns, shows the list instead of
     * the progress bar, and re-enables both loading and toggling.
     */
    private void applyData(ReadingListLoader.ReadingsResult data) {
        days.clear();
        days.addAll(data.getReadings());
        adapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(GONE);
        binding.listView.setVisibility(VISIBLE);

        patterns.clear();
        patterns.addAll(data.getEntries());

            loading = false;
            // Passing true here is what lets togglePattern act again.
            setLogbookLoadingState(true);

            // With pattern mode already on, the overlay is rebuilt from the new data.
            if (isPatternOn()) {
                // With no row laid out, getCellDimension cannot measure anchors, so another load
                // is started; loading was just cleared, so it is not skipped.
                if (binding.listView.getChildAt(0) == null) {
                    loadData();
                }
                patternPending = false;
                updateLayout();
            }
    }

    /**
     * Marks the scroll as programmatic so onScroll ignores it; the scroll listener then sets
     * scrollPosition exactly once the list goes idle.
     */
    private void scrollToSaved() {
        scrollPending = true;
        binding.listView.smoothScrollToPosition(scrollPosition);
    }

    private void scrollToTop() {
        binding.listView.setSelection(0);
    }

    /**
     * Order matters: anchors are measured and days mapped from the still-full list before
     * toggleDaysWindow trims or restores it, then the overlay is shown or hidden and the list sent
     * back to row 0.
     */
    private void updateLayout() {
        binding.listView.setVisibility(GONE);
        adapter.setDisabled(patternOn);
        binding.listView.setVisibility(VISIBLE);
        binding.listView.setOverlay(binding.overlayView);
        binding.listView.setPatternState(patternOn);
        getCellDimension();
        toggleDaysWindow();
        int overlayVisibility = patternOn ? View.VISIBLE : View.GONE;
        binding.overlayView.setVisibility(overlayVisibility);
        binding.listView.setVisibility(VISIBLE);
        scrollTo(0);
    }

    /**
     * Returns early when the target is already the first visible row, so no scroll starts and
     * scrollPending stays false; otherwise the scroll is posted to the current thread's looper.
     */
    private void scrollTo(int position) {
        scrollPosition = position;
        if (binding.listView.getFirstVisiblePosition() == position) {
            return;
        }

        new Handler().post(this::scrollToSaved);
    }

    /**
     * Tells the overlay how far the content has scrolled so the bubbles move with the rows.
     */
    private void updateOverlayOffset() {
        View child = binding.listView.getChildAt(0);
        if (child != null) {
            // Assumes equal row heights: rows above the first visible one times its height, plus
            // the part of it scrolled off; e.g. height 100, first visible 3 and top -40 give 340.
            int deltaY = -child.getTop() + binding.listView.getFirstVisiblePosition() * child.getHeight();
            binding.overlayView.setDeltaY(deltaY);
            binding.overlayView.invalidate();
        }
    }

    /**
     * Does nothing outside pattern mode or before the first row exists. Slot centers are read from
     * the first visible row's children, so they are relative to that row.
     */
    private void getCellDimension() {
        if (!patternOn) return;
        View child = binding.listView.getChildAt(0);
        if (child != null) {
            cellHeight = child.getHeight();

            View amView = child.findViewById(R.id.am);
            Point pAm = new Point();
            pAm.x = amView.getLeft() + amView.getWidth() / 2;
            pAm.y = amView.getTop() + amView.getHeight() / 2;
            cellPoints[0] = pAm;

            View bfView = child.findViewById(R.id.bf);
            Point pBf = new Point();
            pBf.x = bfView.getLeft() + bfView.getWidth() / 2;
            pBf.y = bfView.getTop() + bfView.getHeight() / 2;
            cellPoints[1] = pBf;

            View lView = child.findViewById(R.id.lunch);
            Point pL = new Point();
            pL.x = lView.getLeft() + lView.getWidth() / 2;
            pL.y = lView.getTop() + lView.getHeight() / 2;
            cellPoints[2] = pL;

            View dView = child.findViewById(R.id.dinner);
            Point pD = new Point();
            pD.x = dView.getLeft() + dView.getWidth() / 2;
            pD.y = dView.getTop() + dView.getHeight() / 2;
            cellPoints[3] = pD;

            View pView = child.findViewById(R.id.pm);
            Point pP = new Point();
            pP.x = pView.getLeft() + pView.getWidth() / 2;
            pP.y = pView.getTop() + pView.getHeight() / 2;
            cellPoints[4] = pP;

            // Half the AM slot width; e.g. AM width 40 and breakfast center x 100 give side points
            // at 120 (index 5) and 80 (index 6).
            int diff = amView.getWidth() / 2;

            Point pBfLeft = new Point();
            pBfLeft.x = pBf.x + diff;
            pBfLeft.y = pBf.y;
            cellPoints[5] = pBfLeft;
            Point pBfRight = new Point();
            pBfRight.x = pBf.x - diff;
            pBfRight.y = pBf.y;
            cellPoints[6] = pBfRight;

            Point pLLeft = new Point();
            pLLeft.x = pL.x + diff;
            pLLeft.y = pL.y;
            cellPoints[7] = pLLeft;
            Point pLRight = new Point();
            pLRight.x = pL.x - diff;
            pLRight.y = pL.y;
            cellPoints[8] = pLRight;

            Point pDLeft = new Point();
            pDLeft.x = pD.x + diff;
            pDLeft.y = pD.y;
            cellPoints[9] = pDLeft;
            Point pDRight = new Point();
            pDRight.x = pD.x - diff;
            pDRight.y = pD.y;
            cellPoints[10] = pDRight;

            // Needs at least 14 days; a shorter list throws IndexOutOfBoundsException inside
            // mapDaysToPoints.
            mapDaysToPoints(days);

            // Half the AM slot height less 5 pixels, e.g. a height of 50 gives a radius of 20.
            binding.overlayView.setBubbleRadius((amView.getHeight() / 2) - 5);
            binding.overlayView.setPatterns(patterns);
            binding.overlayView.setHash(hashByKey);
        }
    }

    /**
     * Skips a null key. Otherwise stores the anchor moved down by rIndex rows under the key and
     * under each of the entry's tags, each with its own Point; e.g. cellHeight 120, row 3 and
     * anchor y 60 give y 420.
     */
    private void putPoint(String key2, int rIndex, int pIndex, LogEntry e) {
        if (key2 != null) {
            PointHolder holder = new PointHolder();
            int y = cellHeight * rIndex + cellPoints[pIndex].y;
            Point p2 = new Point(cellPoints[pIndex].x, y);
            holder.setPoint(p2);
            hashByKey.put(key2, holder);
            for (String key : e.getTags()) {
                PointHolder holderLast = new PointHolder();
                Point pLast = new Point(cellPoints[pIndex].x, y);
                holderLast.setPoint(pLast);
                hashByKey.put(key, holderLast);
            }
        }
    }

    /**
     * Stores the flag and reports it to the listener: false while a load runs, true after
     * applyData.
     */
    private void setLogbookLoadingState(boolean loadingState) {
        this.loadingState = loadingState;
        if(clickListener != null) {
            clickListener.onLoadingChanged(loadingState);
        }
    }

    /**
     * Also wires the top image to resetToStart and attaches the adapter before the scroll listener
     * is set.
     */
    private void setupScrollListener() {
        binding.imageView.setOnClickListener(this::onViewClicked);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a programmatic scroll is corrected; a user scroll reaching idle leaves the
                // position alone.
                if (scrollState == SCROLL_STATE_IDLE && scrollPending) {
                    this.restoreScrollPosition();
                }
            }

            private void restoreScrollPosition() {
                // Waits 100 ms after the smooth scroll settles, then jumps exactly to the saved
                // row and clears both scroll flags.
                binding.listView.postDelayed(() -> {
                    binding.listView.setSelection(scrollPosition);
                    scrollPending = false;
                    needsScrollReset = false;
                }, 100);
            }

            @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs before the scrollPending check so the overlay follows the rows during
                // programmatic scrolls too.
                if (patternOn) {
                    updateOverlayOffset();
                }

                if (scrollPending) {
                    //a programmatic scroll is still running, wait for it to finish.
                    return;
                }

                firstVisibleIndex = firstVisibleItem;

                // The image that calls resetToStart is shown once the first visible row is past
                // index 1.
                if (firstVisibleIndex > 1) {
                    binding.imageView.setVisibility(VISIBLE);
                }else{
                    binding.imageView.setVisibility(GONE);
                }

                // Jumps straight to row 0 when a reset was asked for far down the list.
                if (firstVisibleIndex > pageSize && needsScrollReset) {
                    binding.listView.setSelection(0);
                    needsScrollReset = false;
                }

                // Empty visible ranges are not reported.
                if (clickListener != null && visibleItemCount > 0) {
                    clickListener.onScrolled(firstVisibleIndex, visibleItemCount, totalItemCount);
                }
            }

        });

    }

    /**
     * Walks the first 14 days in list order, so index i becomes the bubble's row. The AM (first)
     * and PM (fifth) slots are read without a null check, so their entries must exist; empty
     * breakfast, lunch and dinner slots give a null key and are skipped. When a meal slot has
     * entries, its primary and secondary entries also go to that meal's right and left side
     * points, and later writes win on shared keys.
     */
    private void mapDaysToPoints(List<ReadingSet> entrySets) {
        //map each day's AM, PM and meal entries to their bubble positions on screen
        for (int i = 0; i < 14; i++) {//14 is hard-coded for two weeks

            ReadingSet readingSet = entrySets.get(i);


            String amKey = readingSet.getFirst().getEntry().getTitle();
            LogEntry amValue = readingSet.getFirst().getEntry();
            putPoint(amKey, i, 0, amValue);

            String pmKey = readingSet.getFifth().getEntry().getTitle();
            LogEntry pmValue = readingSet.getFifth().getEntry();
            putPoint(pmKey, i, 4, pmValue);

            String bfKey = readingSet.getSecond().getEntry() == null ? null : readingSet.getSecond().getEntry().getTitle();
            LogEntry bfValue = readingSet.getSecond().getEntry();
            putPoint(bfKey, i, 1, bfValue);

            String lKey = readingSet.getThird().getEntry() == null ? null : readingSet.getThird().getEntry().getTitle();
            LogEntry lValue = readingSet.getThird().getEntry();
            putPoint(lKey, i, 2, lValue);

            String dKey = readingSet.getFourth().getEntry() == null ? null : readingSet.getFourth().getEntry().getTitle();
            LogEntry dValue = readingSet.getFourth().getEntry();
            putPoint(dKey, i, 3, dValue);

            if (readingSet.getSecond().hasEntries()) {
                String beforeKey = readingSet.getSecond().getPrimaryEntry().getTitle();
                String afterKey = readingSet.getSecond().getSecondaryEntry().getTitle();
                LogEntry beforeValue = readingSet.getSecond().getPrimaryEntry();
                LogEntry afterValue = readingSet.getSecond().getSecondaryEntry();
                putPoint(beforeKey, i, 5, beforeValue);
                putPoint(afterKey, i, 6, afterValue);
            }

            if (readingSet.getThird().hasEntries()) {
                String beforeKey = readingSet.getThird().getPrimaryEntry().getTitle();
                String afterKey = readingSet.getThird().getSecondaryEntry().getTitle();
                LogEntry beforeValue = readingSet.getThird().getPrimaryEntry();
                LogEntry afterValue = readingSet.getThird().getSecondaryEntry();
                putPoint(beforeKey, i, 7, beforeValue);
                putPoint(afterKey, i, 8, afterValue);
            }

            if (readingSet.getFourth().hasEntries()) {
                String beforeKey = readingSet.getFourth().getPrimaryEntry().getTitle();
                String afterKey = readingSet.getFourth().getSecondaryEntry().getTitle();
                LogEntry beforeValue = readingSet.getFourth().getPrimaryEntry();
                LogEntry afterValue = readingSet.getFourth().getSecondaryEntry();
                putPoint(beforeKey, i, 9, beforeValue);
                putPoint(afterKey, i, 10, afterValue);
            }
        }
    }

    /**
     * Turning on saves the full list and keeps its first 14 days, which needs at least 14; turning
     * off copies the saved list back. Either way the adapter is refreshed.
     */
    private void toggleDaysWindow() {
        //reduce number of days in the list for pattern view, and restore them again when we exit the view
        if (patternOn) {
            daysBackup.clear();
            daysBackup.addAll(days);
            days.clear();
            days.addAll(daysBackup.subList(0, 14));//14 is hard-coded for two weeks
        } else {
            days.clear();
            days.addAll(daysBackup);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Wires the layout, injection, adapter and scroll handling, then starts the first load, all
     * from the constructor.
     */
    private void init() {

        binding = LogbookLayoutBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        OneTouchRevealApplication application = (OneTouchRevealApplication) getContext().getApplicationContext();
        application.getStartupComponent().inject(this);

        //create the adapter
        adapter = new LogbookEntryAdapter(getContext(), days);
        adapter.setListener(adapterListener);
        setupScrollListener();
        loadData();
        // Removes itself on the first call, so the row count comes from the first laid-out height
        // only.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int rowHeight = (int) getResources().getDimension(R.dimen.sd_singlerow_height);//height of a day row

                int viewHeight = getHeight();

                // Integer division drops partial rows, e.g. 700 px at 96 px per row gives 7.
                numberOfDays = viewHeight / rowHeight;

                if(clickListener != null && active) {
                    clickListener.onPageSelected(numberOfDays);
                }
            }
        });
    }

    private void onViewClicked(View v) {
        resetToStart();
    }

    /**
     * Returns at once while a load is in flight. Otherwise clears the loading state, which blocks
     * togglePattern, and hands the loader's promise to a deferred manager whose done callback
     * applies the result.
     */
    public void loadData() {
        if (loading) return;
        loading = true;
        setLogbookLoadingState(false);
        DefaultDeferredManager observable = new DefaultDeferredManager();
        observable
                .when(dataService.loadAllReadings())
                .done(result -> applyData((ReadingListLoader.ReadingsResult) result));
    }

    /**
     * A zero-distance smooth scroll stops any scroll in progress; the jump to row 0 is posted to
     * run after it.
     */
    public void resetScroll() {
        binding.listView.smoothScrollBy(0, 0);
        binding.listView.post(this::scrollToTop);
    }

    /**
     * Ignored before the first load finishes or when there are no days. The pending branch turns
     * pattern mode off and reloads; otherwise the mode flips, and updateLayout applies it.
     */
    public void togglePattern() {
        if (days.isEmpty() || !loadingState) {
            return;
        }

        if (patternPending && patternOn) {
            patternOn = false;
            loadData();
        } else {
            patternOn = !patternOn;
        }
        patternPending = false;
        updateLayout();
    }

    public int getNumberOfDisplayedDays() {
        return numberOfDays;
    }

    public void setGlobalSettingsService(GlucoseUnitFormatter globalSettingsService) {
        binding.overlayView.setGlobalSettingsService(globalSettingsService);
    }

    public void setIsActive(boolean isActive) {
        this.active = isActive;
    }

    public void setLogbookClassicViewClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setLogbookPatternClickListener(@NonNull LogbookOverlayView.BubbleClickListener listener) {
        binding.overlayView.setCallback(listener);
    }

    /**
     * Only sets the flag; when it is true, the next applyData builds the pattern layout.
     */
    public void setPatternOn(boolean patternOn) {
        this.patternOn = patternOn;
    }

    /**
     * Scrolls to the top; from more than 30 rows down it also lets onScroll jump directly to row
     * 0.
     */
    protected void resetToStart(){
        scrollTo(0);
        if (firstVisibleIndex > pageSize) {
            needsScrollReset = true;
        }
    }

    public boolean isPatternOn() {
        return patternOn;
    }

    public interface ClickListener {
        void onPageSelected(int numberOfVisibleDays);
        void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItems);
        void onLoadingChanged(boolean loadingState);
        void onPatternClicked(long startTime, long endTime, int size, @NonNull Measurement.MealTag mealGroup);
    }
}
