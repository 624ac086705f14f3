/*
 * Shows a Dialog containing a coloured bubble and an arrow image that points at a screen point or
 * at a view. The constructor inflates the layout, creates the dialog and applies defaults. Fluent
 * setters then change the anchor, colour, arrow direction, margins and content, and show() puts
 * the content into the bubble container and opens the dialog. On every global layout pass of the
 * dialog content, positionBubble centres the arrow on anchorPosition, places the bubble above or
 * below it according to arrowDirection, and fits it horizontally inside the screen width and
 * margins.
 */
package com.fenvevik.reveal.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.fenvevik.reveal.R;

import androidx.core.content.ContextCompat;

public class ArrowPopup {

    // 0: bubble above the anchor, 1: bubble below the anchor
    private int arrowDirection = 1;

    /**
     * Screen coordinates [x, y] that the arrow's centre is placed on. positionBubble reads this on
     * every layout pass, so it must never be null by then; applyDefaults starts it at {0, 0}.
     */
    private int[] anchorPosition;

    /**
     * Kept so that setArrowDirection and applyDefaults can recompute the anchor point. Direction 0
     * takes the view's top edge and direction 1 its bottom edge.
     */
    private View anchorView = null;

    private Context context;

    /**
     * Last colour given to setBubbleColor. show() applies it again when it builds a fresh bubble
     * background.
     */
    @ColorInt
    private int bubbleColor;

    private ImageView arrowView;

    private LinearLayout bubbleContainer;

    private View contentView;

    private DismissListener dismissListener;

    private Dialog dialog;

    /**
     * Corner radius in pixels for the background built in show(), fixed at construction from 5 dp.
     * show() uses it only when it is positive and altArrow is false.
     */
    private int cornerRadius = dpToPx(5);

    /**
     * Read by outsideTouchListener on each touch, so a change takes effect without registering the
     * listener again.
     */
    private boolean touchDismiss;

    private RelativeLayout rootLayout;

    /**
     * Selects the alternative arrow drawable and a different vertical overlap for direction 1, and
     * stops show() from replacing the bubble background.
     */
    private boolean altArrow;
    /**
     * Left and right bubble margins in pixels, read in init before applyDefaults passes them to
     * setOffsets.
     */
    private int offsetX;
    private int offsetY;

    /**
     * Uses the system display metrics, not this popup's context, and the cast truncates: 5 dp at
     * density 2.75 gives 13.75, which becomes 13.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimension, so the result stays 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * The arrow background is set before setBubbleColor runs, because setBubbleColor reaches into
     * that drawable's layers. The chain below then replaces any anchor derived from anchorView
     * with {0, 0}, switches the colour to blue, sets full width and applies the margins.
     */
    private void applyDefaults() {
        this.arrowView.setBackgroundResource(2131231323);
        if (anchorView != null) {
            setAnchorView(anchorView);
        }
        setBubbleColor(bubbleColor);
        setAnchorPosition(new int[] {0, 0}).setTouchDismiss(true)
                .setOverlayColor(Color.TRANSPARENT)
                .setBubbleColor(Color.BLUE)
                .setFullWidth(true)
                .setOffsets(offsetX, offsetY);
    }

    public ArrowPopup(Context context) {
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        this.context = context;
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        View dialogContent = ((Activity) context).getLayoutInflater().inflate(2131558542, null);
        // Runs on every layout pass of the dialog content, so the bubble is repositioned whenever
        // its size changes, for example after show() adds the content.
        dialogContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                positionBubble(ArrowPopup.this.anchorPosition);
            }
        });
        this.rootLayout = (RelativeLayout) dialogContent.findViewById(R.id.popup_root_layout);

        // Must come after rootLayout is assigned, because setTouchDismiss installs a listener on
        // it.
        setTouchDismiss(true);

        this.arrowView = (ImageView) dialogContent.findViewById(R.id.arrow_view);

        this.bubbleContainer = (LinearLayout) dialogContent.findViewById(R.id.arrow_popup_bubble_container);


        dialog = new Dialog(this.context, 2132082706);
        dialog.setContentView(dialogContent);

        // Reads dismissListener at dismiss time, so a listener set after construction is still
        // notified.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        // Both margins come from the same dimension resource, so the left and right offsets start
        // out equal.
        this.offsetX = context.getResources().getDimensionPixelOffset(2131166261);
        this.offsetY = context.getResources().getDimensionPixelOffset(2131166261);
        // Runs last, because applyDefaults needs arrowView, bubbleContainer, rootLayout and both
        // offsets.
        applyDefaults();
    }

    private void positionBubble(int[] anchor) {

        // Subtracting the status bar height moves the anchor's y coordinate up by that amount.
        // This step is skipped when the activity window has FLAG_FULLSCREEN.
        float statusBarHeight = isFullScreen() ? 0 : getStatusBarHeight();

        // Integer division centres the arrow horizontally: a 40 px arrow at anchor x 540 is placed
        // at x 520.
        this.arrowView.setX(anchor[0] - this.arrowView.getWidth() / 2);

        this.arrowView.setY(anchor[1] - this.arrowView.getHeight() / 2 - statusBarHeight);

        // Vertical placement runs first; for direction 1 it reads the arrow Y just set above.
        handleDialogYAxis(anchor, statusBarHeight);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.bubbleContainer.getLayoutParams();

        int arrowCenterX = (int) (this.arrowView.getX() + this.arrowView.getWidth() / 2);
        int widthTaken = this.bubbleContainer.getWidth();

        int rightSpace = getScreenWidth() - arrowCenterX;
        // This works out to arrowCenterX, the distance from the screen's left edge.
        int leftSpace = getScreenWidth() - rightSpace;
        leftSpace = leftSpace - params.leftMargin;
        rightSpace = rightSpace - params.rightMargin;

        int startX = params.leftMargin;
        int totalWidth = widthTaken / 2;
        // Worked example with screen 1080, margins 16 and bubble 600. At anchor 540, both spaces
        // are 524 and half the width is 300, so the bubble is centred at x 240. At anchor 1000,
        // the right space is 64, so the bubble is pinned at 1080 - 616 = 464. Near the left edge
        // it stays at leftMargin.
        if (totalWidth <= leftSpace && totalWidth <= rightSpace) {
            startX = arrowCenterX - widthTaken / 2;
        } else if (leftSpace > rightSpace) {
            startX = getScreenWidth() - (widthTaken + params.rightMargin);
        }
        this.bubbleContainer.setX(startX);
    }

    /**
     * Direction 0 puts the bubble's bottom at the arrow's centre line, plus a dimension resource.
     * Direction 1 puts its top at the arrow's bottom minus an overlap that depends on altArrow.
     * Any other value leaves Y unchanged, but setArrowDirection only stores 0 or 1.
     */
    private void handleDialogYAxis(int[] anchor, float statusBarHeight) {
        switch (this.arrowDirection) {
            case 0:
                this.bubbleContainer.setY(anchor[1] - this.bubbleContainer.getHeight()
                        - statusBarHeight - this.arrowView.getHeight() / 2 + context.getResources().getDimension(2131166263));
                break;
            case 1:
                this.bubbleContainer.setY(
                        Math.round(this.arrowView.getY() + this.arrowView.getHeight() - context.getResources().getDimension(altArrow ? 2131166263 : 2131166270))
                );
                break;
        }
    }

    public void dismiss() {
        // Dismissing only while showing makes repeated calls harmless. Each real dismissal reaches
        // dismissListener through the dialog's dismiss listener.
        if ((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Only stores the flag. The drawable changes on the next setArrowDirection, the vertical
     * overlap on the next layout pass, and the background choice on the next show().
     */
    public ArrowPopup setAltArrow(boolean altArrowFlag) {
        this.altArrow = altArrowFlag;

        return this;
    }

    /**
     * Casts the context to Activity and checks FLAG_FULLSCREEN on its window attributes.
     */
    public boolean isFullScreen() {
        return (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public boolean isShowing() {
        return ((dialog != null) && dialog.isShowing());
    }

    /**
     * The arrow background must be a LayerDrawable whose id_arrow_head layer is a RotateDrawable
     * wrapping a GradientDrawable, or a cast here throws. The bubble background is recoloured only
     * when it is non-null.
     */
    public ArrowPopup setBubbleColor(@ColorInt int color) {

        this.bubbleColor = color;

        LayerDrawable icon = (LayerDrawable) this.arrowView.getBackground();
        GradientDrawable shape = (GradientDrawable) ((RotateDrawable)
                icon.findDrawableByLayerId(R.id.id_arrow_head)).getDrawable();

        if (shape != null) {
            shape.setColor(color);
        } else {
            Toast.makeText(context, "shape is null", Toast.LENGTH_SHORT).show();
        }

        GradientDrawable bubbleContainerShape = (GradientDrawable) this.bubbleContainer.getBackground();

        if (bubbleContainerShape != null) {
            bubbleContainerShape.setColor(color);
        }
        return this;
    }

    public ArrowPopup setArrowDirection(int direction) {
        // Any value other than 0 or 1 falls back to 1, so the bubble is placed below the anchor.
        if (!(direction == 0 || direction == 1)) {
            direction = 1;
        }
        this.arrowDirection = direction;

        switch (this.arrowDirection) {
            case 0:
                this.arrowView.setBackgroundResource(2131231322);
                break;
            case 1:
                this.arrowView.setBackgroundResource(this.altArrow ? 2131231324 : 2131231323);
        }
        // The anchor is recomputed because the direction decides whether the view's top or bottom
        // edge is used. The colour is applied again because the new background drawable has its
        // own colour.
        if (anchorView != null) {
            setAnchorView(anchorView);
        }
        setBubbleColor(bubbleColor);
        return this;
    }

    public ArrowPopup setContentView(View contentView) {
        // A null argument is ignored and any earlier content is kept.
        if (contentView != null) {
            this.contentView = contentView;
        }
        return this;
    }

    public ArrowPopup setAnchorPosition(int[] point) {
        // Stores the array reference without asking for a new layout, so the arrow moves on the
        // next layout pass.
        this.anchorPosition = point;
        return this;
    }

    /**
     * Uses the view's on-screen location at call time, so the view should already be laid out. For
     * a 200x50 view at (100, 300), direction 0 gives (200, 300) and direction 1 gives (200, 350).
     */
    public ArrowPopup setAnchorView(View view) {
        if (view != null) {
            anchorView = view;
            int[] point = new int[2];
            view.getLocationOnScreen(point);
            switch (this.arrowDirection) {
                case 0:
                    point[0] = point[0] + view.getWidth() / 2;
                    break;
                case 1:
                    point[0] = point[0] + view.getWidth() / 2;
                    point[1] = point[1] + view.getHeight();
                    break;
            }
            setAnchorPosition(point);
        }
        return this;
    }

    /**
     * Sets the bubble container's left and right margins and forces the top and bottom margins to
     * 0. positionBubble uses these margins to clamp the bubble.
     */
    public ArrowPopup setOffsets(int startOffset, int endOffset) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.bubbleContainer.getLayoutParams();
        params.setMargins(startOffset, 0, endOffset, 0);
        this.bubbleContainer.setLayoutParams(params);
        return this;
    }

    /**
     * MATCH_PARENT stretches the bubble across the dialog and WRAP_CONTENT sizes it to its
     * content. Both cases centre the children.
     */
    public ArrowPopup setFullWidth(boolean isFullWidth) {
        ViewGroup.LayoutParams params = this.bubbleContainer.getLayoutParams();
        params.width = isFullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        this.bubbleContainer.setLayoutParams(params);
        this.bubbleContainer.setGravity(Gravity.CENTER);

        return this;
    }

    /**
     * The root layout fills the dialog, so this colour covers everything behind the bubble.
     */
    public ArrowPopup setOverlayColor(@ColorInt int overlayColor) {
        this.rootLayout.setBackgroundColor(overlayColor);
        return this;
    }

    public ArrowPopup setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Attached to the root layout. Any touch event that reaches it dismisses the popup, and
     * returning false leaves the event unconsumed.
     */
    final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (touchDismiss && (dialog != null)) {
                dismiss();
            }
            return false;
        }
    };

    public ArrowPopup setTouchDismiss(boolean touchDismiss) {
        this.touchDismiss = touchDismiss;
        if (this.touchDismiss) {
            rootLayout.setOnTouchListener(this.outsideTouchListener);
        } else {
            rootLayout.setOnTouchListener(null);
        }
        return this;
    }

    /**
     * Throws if no content view is set. Earlier children are removed first so that showing again
     * with the same content view does not add a view that already has a parent.
     */
    public ArrowPopup show() {
        if (dialog != null) {
            if (contentView == null) {
                throw new RuntimeException("set dialog layout");
            } else {
                if (this.bubbleContainer.getChildCount() > 0) {
                    this.bubbleContainer.removeAllViews();
                }
                if (!altArrow) {
                    if (cornerRadius > 0) {
                        // mutate() lets the corner radius and colour change this popup's copy
                        // without altering other users of the same drawable resource.
                        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, 2131231340).mutate();
                        drawable.setCornerRadius(cornerRadius);
                        drawable.setColor(bubbleColor);
                        this.bubbleContainer.setBackground(drawable);
                        this.bubbleContainer.invalidate();
                    }
                }
                this.bubbleContainer.addView(contentView);
                dialog.show();
            }
        }
        return this;
    }

}
