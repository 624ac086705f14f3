/*
 * Connects the fragment's layout to its fields and click handlers. The constructor looks up each
 * required view by id, casts it, assigns it into the fragment's package-private fields and
 * attaches a debouncing click listener that calls the matching protected handler. The six
 * clickable views are kept so that the clearing method can detach their listeners. That method
 * also nulls every bound field and the target, so it can run only once. The binding must be
 * constructed against the fragment's inflated view before any handler or field is used.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ReflectMeterPairingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until cleared, which the null check in the clearing method relies
     * on.
     */
    private ReflectMeterPairingFragment target;

    /**
     * These clickable views are kept only so their listeners can be removed on clear.
     */
    private View cancelView;
    private View skipView;
    private View backView;
    private View screenOneView;
    private View screenTwoView;
    private View nextView;

    public ReflectMeterPairingFragment_ViewBinding(final ReflectMeterPairingFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the id is missing from the layout, and the quoted
        // field and method names appear in the message.
        target.mNextImageView = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mNextImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mSkipTextView' and method 'onSkipClicked'");
        target.mSkipTextView = Utils.castView(view, R.id.tv_skip, "field 'mSkipTextView'", TextView.class);
        skipView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap cannot run two navigation steps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTextView' and method 'cancelClicked'");
        target.mCancelTextView = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTextView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        target.mScreenOneImage = Utils.findRequiredViewAsType(source, R.id.iv_screen_one, "field 'mScreenOneImage'", ImageView.class);
        target.mScreenTwoImage = Utils.findRequiredViewAsType(source, R.id.iv_screen_two, "field 'mScreenTwoImage'", ImageView.class);
        target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mHeaderTextView'", TextView.class);
        target.mScreenOneTextView = Utils.findRequiredViewAsType(source, R.id.tv_screen_one_name, "field 'mScreenOneTextView'", TextView.class);
        target.mScreenTwoTextView = Utils.findRequiredViewAsType(source, R.id.tv_screen_two_name, "field 'mScreenTwoTextView'", TextView.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessageTextView'", TextView.class);
        // The back arrow uses the same backClicked handler that the host reaches through
        // handleBackPress.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImageView' and method 'backClicked'");
        target.mBackImageView = Utils.castView(view, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        // The listener sits on the whole option container, so a tap on its image or label selects
        // it too.
        view = Utils.findRequiredView(source, R.id.rl_screen_one_selection, "field 'mRlScreenOne' and method 'screenOneClicked'");
        target.mRlScreenOne = Utils.castView(view, R.id.rl_screen_one_selection, "field 'mRlScreenOne'", RelativeLayout.class);
        screenOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.screenOneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_screen_two_selection, "field 'mRlScreenTwo' and method 'screenTwoClicked'");
        target.mRlScreenTwo = Utils.castView(view, R.id.rl_screen_two_selection, "field 'mRlScreenTwo'", RelativeLayout.class);
        screenTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.screenTwoClicked();
            }
        });
        target.mOrSeparation = Utils.findRequiredViewAsType(source, R.id.tv_meter_separation_text, "field 'mOrSeparation'", TextView.class);
        // The next button drives nextClicked, and showScreen sets its visibility for each screen.
        view = Utils.findRequiredView(source, R.id.bn_next, "field 'mBtnNext' and method 'nextClicked'");
        target.mBtnNext = Utils.castView(view, R.id.bn_next, "field 'mBtnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextClicked();
            }
        });
    }

    @Override
    public void a() {
        ReflectMeterPairingFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields become null here, so the fragment must not use them once its
        // view is destroyed.
        target.mNextImageView = null;
        target.mSkipTextView = null;
        target.mCancelTextView = null;
        target.mScreenOneImage = null;
        target.mScreenTwoImage = null;
        target.mHeaderTextView = null;
        target.mScreenOneTextView = null;
        target.mScreenTwoTextView = null;
        target.mMessageTextView = null;
        target.mBackImageView = null;
        target.mRlScreenOne = null;
        target.mRlScreenTwo = null;
        target.mOrSeparation = null;
        target.mBtnNext = null;

        // Removing the listeners drops their captured references to the fragment.
        skipView.setOnClickListener(null);
        skipView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        backView.setOnClickListener(null);
        backView = null;
        screenOneView.setOnClickListener(null);
        screenOneView = null;
        screenTwoView.setOnClickListener(null);
        screenTwoView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
