/*
 * Shows a bottom sheet that lists possible causes for one glucose reading, grouped by meal-time
 * range. newInstance stores the reading in the arguments and sets the color service and detail
 * flag as fields. onCreate injects the tracker and reads the reading back. setupDialog then builds
 * the item tree with loadItems, styles the title that loadItems leaves in causeTitle, and wires up
 * the adapter. The sheet opens fully expanded when shown, and each resume logs a screen view.
 */
package com.fenvevik.reveal.dialogs.possiblecauses;

import causes.CauseGroup;
import causes.CauseGrouper;
import causes.CausePair;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.BloodSugarMentorScreen;
import app.content.MealTimeRange;
import app.di.AppComponent;
import app.model.Measurement;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.utils.CustomTypefaceSpan;
import com.fenvevik.reveal.utils.DividerDecoration;
import com.fenvevik.reveal.utils.FontCache;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.multilevelview.MultiLevelRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PossibleCausesDialog extends BottomSheetDialogFragment {

    /**
     * Read back from the arguments in onCreate, unlike colorService and showDetail, which exist
     * only as fields.
     */
    private GlucoseEntry event;
    @Inject
    AnalyticsTracker tracker;
    public static final String TAG = "e";

    private ReadingRangeManager colorService;
    private boolean showDetail;
    /**
     * Assigned only by loadItems, so it stays null until setupDialog calls that.
     */
    private String causeTitle;

    /**
     * The reading goes into the arguments under EVENT_KEY, the key onCreate reads back; the other
     * two values are held only in fields.
     */
    public static PossibleCausesDialog newInstance(GlucoseEntry event, ReadingRangeManager colorService, boolean showDetail) {

        PossibleCausesDialog dialog = new PossibleCausesDialog();

        Bundle arguments = new Bundle();
        arguments.putSerializable("EVENT_KEY", event);

        dialog.setArguments(arguments);
        dialog.setColorService(colorService);
        dialog.setShowDetail(showDetail);

        return dialog;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setColorService(ReadingRangeManager colorService) {
        this.colorService = colorService;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onResume reads tracker. getAppComponent needs the fragment
        // attached to an activity.
        getAppComponent().injectPossibleCausesDialog(this);

        this.event = (GlucoseEntry) getArguments().getSerializable("EVENT_KEY");
        // A dialog the system recreates (rotation, process restore) has neither colorService nor
        // showDetail, which newInstance sets, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expansion waits for the show listener; expandBottomSheet still allows for the sheet view
        // being absent.
        dialog.setOnShowListener(di -> expandBottomSheet(di));
        return dialog;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), 2131558543, null);
        CustomTextView tvTitle = contentView.findViewById(R.id.titleLabelView);
        CustomTextView detailText = contentView.findViewById(R.id.msgLabelView);
        // The message text depends on showDetail, the same flag that loadItems passes to the cause
        // grouper.
        if (showDetail) {
            detailText.setText(getString(2132018642));
        } else {
            detailText.setText(getString(2132018637));
        }
        dialog.setContentView(contentView);

        // removes white edges
        ((View) contentView.getParent()).setBackgroundColor(
                ContextCompat.getColor(getContext(), android.R.color.transparent));

        MultiLevelRecyclerView recyclerView = contentView.findViewById(R.id.causesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Typeface mSerif700 = FontCache.loadTypeface(getContext(), FontCache.MuseoFace.MUSEO_700.getIndex());
        Typeface museoSerif500 = FontCache.loadTypeface(getContext(), FontCache.MuseoFace.MUSEO_500.getIndex());


        CustomTypefaceSpan span700 = new CustomTypefaceSpan("MS700", mSerif700);
        CustomTypefaceSpan span500 = new CustomTypefaceSpan("MS500", museoSerif500);

        // The status code that the range manager derives from the glucose value, the current range
        // and the reading's meal tag is used as a color resource for the title prefix.
        int statusColor = ContextCompat.getColor(getContext(), colorService.getStatusCode(event.getGlucose(), colorService.getCurrentRange(), Measurement.MealTag.fromCode(event.getActivityType())));

        // This must run before the title spans are built, because loadItems is what sets
        // causeTitle.
        List<CauseItem> causesList = (List<CauseItem>) loadItems();
        Spannable spannable = new SpannableString(causeTitle);


        // Styling splits the title at its first colon. If the colon is at index 5, indices 0 to 5
        // get the status color and the 700 face, and index 7 onward gets a fixed color and the 500
        // face, so the character right after the colon stays unstyled. A title with no colon is
        // shown plain.
        if (causeTitle.indexOf(":") > -1) {
            spannable.setSpan(new ForegroundColorSpan(statusColor),
                    0, causeTitle.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(span700,
                    0, causeTitle.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131099733)),
                    causeTitle.indexOf(":") + 2, causeTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(span500,
                    causeTitle.indexOf(":") + 2, causeTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(spannable);

        // The adapter and the recycler view share causesList. Since toggling on click is turned
        // off below, the adapter's expand button is what toggles rows.
        recyclerView.setAdapter(new PossibleCausesAdapter(getContext(), causesList, recyclerView));
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), 2131231376));
        recyclerView.setToggleItemOnClick(false);
        recyclerView.setAccordion(false);

        ((ImageView) contentView.findViewById(R.id.closeButton)).setOnClickListener(view -> onCloseClick(view));
    }

    @SuppressWarnings("unchecked")
    private List<?> loadItems() {

        CauseGrouper causeGrouper = new CauseGrouper(getContext(), colorService);
        List<CauseGroup> causeGroupList = causeGrouper.group(event, showDetail);

        List<CauseItem> rootList = new ArrayList<>();
        if (causeGroupList.size() > 1) {
            for (CauseGroup causeGroup : causeGroupList) {
                CauseItem subtitleItem = new CauseItem(0, CauseItem.CauseItemType.SUB_TITLE);
                subtitleItem.setText(getString(causeGroup.range.getSummaryRes()));

                List<?> causeList = buildCauseItems(causeGroup.pairs, 1);
                // A raw cast, because buildCauseItems returns List<?>.
                subtitleItem.setChildren((List) causeList);

                rootList.add(subtitleItem);
            }
        } else {
            List<?> causeList = buildCauseItems(causeGroupList.get(0).pairs, 0);
            rootList.addAll((List) causeList);
        }

        if (causeGroupList.size() > 1) {
            List<MealTimeRange> ranges = new ArrayList<>();
            for (CauseGroup causeGroup : causeGroupList) {
                ranges.add(causeGroup.range);
            }
            this.causeTitle = getString(CauseGrouper.commonTitleRes(ranges));
        } else {
            this.causeTitle = getString(causeGroupList.get(0).range.getTitleRes());
        }

        return rootList;
    }

    /**
     * Static and based only on the dialog passed in; if the design_bottom_sheet view is missing,
     * the sheet state is left unchanged.
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @SuppressWarnings("unchecked")
    private List<?> buildCauseItems(List<CausePair> causePairs, int level) {
        List<CauseItem> causeItems = new ArrayList<>();
        for (CausePair pair : causePairs) {
            CauseItem causeItem = new CauseItem(level, CauseItem.CauseItemType.CAUSE);
            causeItem.setText(pair.cause);

            CauseItem child = new CauseItem(level + 1, CauseItem.CauseItemType.CONSIDERATION);
            child.setText(pair.consideration);

            causeItem.addChild(child);
            causeItems.add(causeItem);
        }
        return causeItems;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen logs it again.
        tracker.trackAnalyticEvent(BloodSugarMentorScreen.PossibleCausesScreen.INSTANCE);
    }
  
    /**
     * Valid only while attached, since getActivity() is null otherwise; it also requires the
     * application to be a OneTouchRevealApplication.
     */
    protected AppComponent getAppComponent() {
        return ((OneTouchRevealApplication) getActivity().getApplication()).getStartupComponent();
    }
}
