package app.styleable;

import com.fenvevik.reveal.R;

/**
 * The custom views' attribute sets, from res/values/attrs_views.xml.
 */
public final class StyleableAttrIds {
    private StyleableAttrIds() {}

    public static final int[] CUSTOM_TEXT = R.styleable.CustomText;
    public static final int[] CUSTOM_BUTTON_VIEW = R.styleable.CustomButtonView;
    public static final int[] CUSTOM_TEXT_INPUT_LAYOUT = R.styleable.CustomTextInputLayout;
    public static final int[] CUSTOM_CHECK_BOX = R.styleable.CustomCheckBox;
    public static final int[] CLEARABLE_SEARCH_EDIT_TEXT = R.styleable.ClearableSearchEditText;
    public static final int[] attrIdList213 = R.styleable.OTTimeSetterView;
    public static final int[] attrIdList206 = R.styleable.UserDetailView;
    public static final int[] editDetailViewAttrs = R.styleable.EditDetailView;
    public static final int[] TimeSegmentsDividerView = R.styleable.TimeSegmentsDividerView;
    public static final int[] patternsCellEventNodeAttrs = R.styleable.PatternsCellEventNode;
    public static final int[] logbookOtherDetailsAttrs = R.styleable.LogbookOtherDetails;
    public static final int[] activeHtmlTextView = R.styleable.ActiveHtmlTextView;
    public static final int[] attrIdList089 = R.styleable.IndicatorRingView;
    public static final int[] eventActionBarAttrs = R.styleable.EventActionBar;
    public static final int[] insulinGraphViewAttrs = R.styleable.InsulinGraphView;
}
