package u5;

import com.fenvevik.reveal.R;

/**
 * The goal views' attribute sets, from res/values/attrs_views.xml.
 */
public final class AttrStyleables {
    private AttrStyleables() {}

    public static final int[] CIRCLE_FILL_VIEW = R.styleable.CircleFillView;
    public static final int[] GOAL_IMAGE_VIEW = R.styleable.GoalImageView;
}
