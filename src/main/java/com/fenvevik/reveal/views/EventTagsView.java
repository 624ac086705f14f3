/*
 * Shows a row of tag tiles that the user can reorder by dragging, remove by dropping on a trash
 * tray, and add through a popup picker; the tile order is saved as comma-separated codes in the
 * user settings. firstRow holds the tiles. fourthRow holds one hidden trash tray for each tile at
 * the same index, and every swap or removal changes both rows together. thirdRow holds invisible
 * placeholder copies while there are at most five tiles, and secondRow's tag routes drag events
 * that arrive through the root layout. The touch listener records the touched tile in dragView and
 * currentTag, starts the platform drag, and onDrag then swaps, removes and saves using that shared
 * state. setUserSettings, setAppSettingsCallback and setRootView must be called before the first
 * drag, because saving and the swap logic depend on what they set.
 */
package com.fenvevik.reveal.views;

import app.databinding.ChoiceRowsBinding;

import app.model.UserSettings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import app.content.EventCategory;

import logging.Logger;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.settings.app.SettingsListener;

import java.util.ArrayList;

/**
 * Custom Layout consisting of tiles (ImageViews) that represent event tags
 */
public class EventTagsView extends LinearLayout implements View.OnDragListener {

    /**
     * Set once in initViews; every method below reads rows and icons through it, and firstRow and
     * fourthRow are kept index-aligned.
     */
    private ChoiceRowsBinding binding;

    /**
     * Null until setUserSettings; updateBackgroundColor reads it once there are five or more tags,
     * and saveTags writes the order into it.
     */
    private UserSettings userSettings;

    /**
     * Set back to -1 at the end of each drag.
     */
    int dragIndex = -1;

    /**
     * Tracks membership only and rejects duplicates in addTag; drag swaps do not reorder it, so
     * the saved order is read from firstRow instead.
     */
    private ArrayList<EventCategory> tags = new ArrayList<>(); //list of current tags
    /**
     * Emptied each time the picker opens, and toggled by taps on the picker tiles.
     */
    private ArrayList<EventCategory> pendingTags = new ArrayList<>(); //tags selected in the popup, added when it is dismissed

    /**
     * Replaced by a new PopupWindow on each opening; also dismissed by a remove-drop.
     */
    private PopupWindow tagPopup; //popup window view (opened by the add button)

    /**
     * Measured in the touched tile's own coordinates at ACTION_DOWN, and compared with later moves
     * against touchSlop.
     */
    private int touchDownY = 0; //used to detect the start of a drag
    private int touchDownX = 0;
    /**
     * Written by dragEventListener on ACTION_DRAG_STARTED; DRAG_LOCATION measures dx and dy from
     * this point.
     */
    private int dragLastY; //Y position where the current drag started
    private int dragLastX; //X position where the current drag started

    /**
     * Set when a swap happens and cleared in settleAfterLayout's first pre-draw pass, so only one
     * swap runs per layout pass.
     */
    private boolean dragActive = false; //Marks if a tile swap is in progress
    /**
     * Overwritten by each touch event on any tile, so it always names the tile touched last.
     */
    private EventCategory currentTag;   //the currently active tag
    /**
     * Also overwritten on each touch event; onDrag ignores all events while it is null.
     */
    private View dragView;  //the view currently being dragged
    /**
     * A new shadow is built for each drag start.
     */
    private DragShadow dragShadow;  //the drag Shadow of the currently dragged view

    /**
     * Read from ViewConfiguration in initViews.
     */
    private int touchSlop;  //The distance a touch may move before it is treated as a drag
    /**
     * Holds the row's transition during a drag; ACTION_DRAG_ENDED puts it back only if no
     * transition is set at that time.
     */
    private LayoutTransition layoutTransition; //The layout transition suspended during a drag
    /**
     * Created once in initViews and reused for every drag through begin and reset.
     */
    private SettleAnimator settleAnimator; //Contains the state and results of the settle animation

    /**
     * Must be set before saveTags runs, since saveTags calls it without a null check.
     */
    private SettingsListener appSettingsListener;
    /**
     * May stay null; requestScrollInterceptDisallowed does nothing in that case.
     */
    private ScrollView scrollView;  //The enclosing scroll view

    /**
     * Delegates with a default style attribute of 0.
     */
    public EventTagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into memory and sets up callbacks
     */
    public EventTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after the super constructor, so binding exists before any listener or setter can
        // use it.
        initViews();
    }

    /**
     * A touch handler for all tiles that shows the pressed state and, once the touch has moved past the touch slop,
     * begins the drag object functionality
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motion_event) {
            // Both fields are set before the switch, so onDrag later works with whichever tile
            // received the last event.
            dragView = view;
            currentTag = (EventCategory) view.getTag();

            switch (motion_event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Marks this whole view as activated, not the single tile.
                    setActivated(true);
                    touchDownX = (int) motion_event.getX();
                    touchDownY = (int) motion_event.getY();
                    ((ImageView) view).setImageResource(currentTag.getSelectedIconRes());
                    // Keeps the enclosing scroll view from taking the gesture while the finger is
                    // still within the touch slop.
                    requestScrollInterceptDisallowed(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // For example, with a touch slop of 8 px, a move of dx 5 and dy 9 starts a
                    // drag, because dy alone is past the slop.
                    float dx = motion_event.getX() - touchDownX;
                    float dy = motion_event.getY() - touchDownY;
                    if ((Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        // Past the slop, the scroll view is allowed to intercept again.
                        requestScrollInterceptDisallowed(false);
                        // With only one tile there is nothing to swap with, so no drag starts and
                        // the tile keeps its selected icon until ACTION_UP.
                        if (tags.size() > 1) {
                            //Creates settle animator and drag icon
                            settleAnimator.begin(dragView);

                            // The shadow is centered on the tile.
                            dragShadow = new DragShadow(dragView);

                            //Cache the layout transition and disable it while dragging
                            layoutTransition = getLayoutTransition();

                            // The swaps remove and re-add children, and a layout transition left
                            // on would also animate each swap. It is restored when the drag
                            // ends.
                            if (layoutTransition != null) {
                                setLayoutTransition(null);
                            }

                            //Start Drag and Drop integrated drag view with the (tile itself)
                            dragView.startDragAndDrop(null, dragShadow, dragView, 0);

                            // The tile stays in the row with its disabled icon while the shadow
                            // follows the finger.
                            ImageView imageView = (ImageView) dragView;
                            imageView.setImageResource(currentTag.getDisabledIconRes());
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    ((ImageView) view).setImageResource(currentTag.getIconRes());

                    // Lets the scroll view intercept again after a tap.
                    requestScrollInterceptDisallowed(false);
                    break;
                // Other actions, ACTION_CANCEL among them, change neither the icon nor the scroll
                // state.
                default:
                    break;
            }

            // Consuming every event keeps the rest of the gesture on this tile.
            return true;
        }
    };


    /**
     * Handles reordering of the tiles and removing a tile when it is dropped on its dismiss tile
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // The view is a row, a trash icon tagged "Remove", the root layout, or secondRow forwarded
        // by dragEventListener, and its String tag decides which branch handles the event.
        int drag_event_action = event.getAction();
        String tag = (String) view.getTag();
        if (tag == null) tag = "";

        // Returning false here also answers ACTION_DRAG_STARTED with false, and the platform then
        // sends this view no more events for that drag.
        if (dragView == null) return false;

        // Recomputed on each event because swaps move the tile. The same index addresses its trash
        // tray in fourthRow, and it is -1 once the tile has been removed.
        int dragViewIndex = binding.firstRow.indexOfChild(dragView);

        switch (drag_event_action) {
            case DragEvent.ACTION_DROP:
                Logger.i("Action_drop");

                // Only a drop on a trash icon does anything; a drop anywhere else leaves the tile
                // where the swaps put it.
                if (tag.equalsIgnoreCase("Remove")) {
                    EventCategory tag1 = (EventCategory) dragView.getTag();
                    tags.remove(tag1);
                    // Both LayoutParams are read before removal so the tile that shifts into this
                    // index can take over its margins.
                    LayoutParams tagparams = (LayoutParams) binding.firstRow.getChildAt(dragViewIndex).getLayoutParams();
                    LayoutParams removeParams = (LayoutParams) binding.fourthRow.getChildAt(dragViewIndex).getLayoutParams();

                    ((ViewGroup) dragView.getParent()).removeView(dragView);
                    animateScale(dragView, false);
                    // The tray at the same index is removed as well, which keeps both rows
                    // aligned.
                    binding.fourthRow.removeViewAt(dragViewIndex);
                    // Keep the margins of the sixth position on the tile that now sits there
                    if (dragViewIndex == 5 && binding.firstRow.getChildCount() > 5) {
                        binding.firstRow.getChildAt(dragViewIndex).setLayoutParams(tagparams);
                        binding.fourthRow.getChildAt(dragViewIndex).setLayoutParams(removeParams);
                    } else if (dragViewIndex < 5 && binding.firstRow.getChildCount() > 5) {
                        // addTagView gives index 5 a wider left margin. For example, with 7 tiles
                        // and index 2 removed, the old index 5 moves to 4 and the old index 6
                        // moves to 5, so swapping the params at 4 and 5 puts the wide margin back
                        // at index 5.
                        LayoutParams tagparams1 = (LayoutParams) binding.firstRow.getChildAt(4).getLayoutParams();
                        LayoutParams tagParams2 = (LayoutParams) binding.firstRow.getChildAt(5).getLayoutParams();
                        binding.firstRow.getChildAt(4).setLayoutParams(tagParams2);
                        binding.firstRow.getChildAt(5).setLayoutParams(tagparams1);
                        LayoutParams removeParams1 = (LayoutParams) binding.fourthRow.getChildAt(4).getLayoutParams();
                        LayoutParams removeParams2 = (LayoutParams) binding.fourthRow.getChildAt(5).getLayoutParams();
                        binding.fourthRow.getChildAt(4).setLayoutParams(removeParams2);
                        binding.fourthRow.getChildAt(5).setLayoutParams(removeParams1);
                    } else if (dragViewIndex < 5 && binding.firstRow.getChildCount() == 5) {
                        // With exactly five tiles left, the last tile had the wide margin at index
                        // 5 and now sits at index 4, so it takes the normal margins of index 3.
                        LayoutParams tagparams1 = (LayoutParams) binding.firstRow.getChildAt(binding.firstRow.getChildCount() - 2).getLayoutParams();
                        LayoutParams removeParams1 = (LayoutParams) binding.fourthRow.getChildAt(binding.fourthRow.getChildCount() - 2).getLayoutParams();
                        binding.firstRow.getChildAt(binding.firstRow.getChildCount() - 1).setLayoutParams(tagparams1);
                        binding.fourthRow.getChildAt(binding.fourthRow.getChildCount() - 1).setLayoutParams(removeParams1);
                    }

                    // Placeholders exist one per tile while there are at most five tiles. For
                    // example, five tiles and five placeholders become four tiles, so one
                    // placeholder is removed.
                    if (binding.firstRow.getChildCount() < binding.thirdRow.getChildCount()) {
                        binding.thirdRow.removeViewAt(0);
                        updateTrayMargins();
                    }

                    updateRemoveAreaVisibility();
                    updateBackgroundColor();

                    // Dismissing runs dismissListener, which adds any pending picks and saves.
                    if (tagPopup != null && tagPopup.isShowing()) {
                        tagPopup.dismiss();
                    }

                }
                // Answers true for every drop, whether or not it hit a trash icon.
                return true;

            case DragEvent.ACTION_DRAG_STARTED:
                // Breaks to the final return true, so this view keeps receiving events for the
                // drag.
                break;

            /*
            The following case shows the dismiss tile and highlights it in red when the dragged tile is over it.
             */
            case DragEvent.ACTION_DRAG_ENTERED:
                Logger.i("Action_drag_entered");

                // Reaching the tray row reveals the tray under the dragged tile, if it is still
                // hidden.
                if (tag.equalsIgnoreCase("Remove_view_parent")) {

                    if (binding.fourthRow.getChildAt(dragViewIndex) != null && binding.fourthRow.getChildAt(dragViewIndex).getVisibility() == INVISIBLE) {
                        slideInFromTop(binding.fourthRow.getChildAt(dragViewIndex));
                    }
                } else if (tag.equalsIgnoreCase("Remove")) {
                    // The icon recolored is the one in the dragged tile's tray, found by index and
                    // not through the view that was entered.
                    ImageView newDrawable = (ImageView) binding.fourthRow.getChildAt(dragViewIndex).findViewById(R.id.ic_delete);
                    newDrawable.setImageResource(R.drawable.trash_red_and_fill);

                }

                // Redraws the view that received the event.
                view.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                // ACTION_DRAG_ENDED reaches each view that accepted ACTION_DRAG_STARTED, so this
                // block, saveTags included, can run more than once for one drag.
                Logger.i("Action: drag_ended");
                // Any exception is swallowed so that the reset steps after the block still run.
                try {
                    //undo fade
                    ImageView imageView = (ImageView) dragView;
                    imageView.setAlpha(1.0f);
                    if (currentTag != null)
                        imageView.setImageResource(currentTag.getIconRes());
                    ViewGroup parent = binding.firstRow;
                    // After a remove-drop the tile is no longer in firstRow, so the index is -1,
                    // getChildAt returns null and no tray is slid out.
                    int dropViewindex = parent.indexOfChild(imageView);


                    View dismissView = binding.fourthRow.getChildAt(dropViewindex);
                    if (dismissView != null && dismissView.getVisibility() == View.VISIBLE) {
                        slideOutUp(dismissView);
                    }

                } catch (Exception e) {
                }

                binding.firstRow.invalidate();
                binding.fourthRow.invalidate();
                dragIndex = -1;
                // Puts back the visibility saved at drag start and ends any settle animation; its
                // listeners return early because active is already false.
                settleAnimator.reset();
                // Restores the transition only if none is set, so repeated ACTION_DRAG_ENDED
                // events do not reset it.
                if ((layoutTransition != null) && (getLayoutTransition() == null)) {
                    setLayoutTransition(layoutTransition);
                }
                // Saves the order as shown in firstRow after the swaps.
                saveTags();
                /*
                Re-enable scroll interception
                 */
                requestScrollInterceptDisallowed(false);
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                // Leaving the trash icon turns it grey again and clears the fade.
                if (tag.equalsIgnoreCase("Remove")) {
                    ImageView newDrawable = (ImageView) binding.fourthRow.getChildAt(dragViewIndex).findViewById(R.id.ic_delete);
                    newDrawable.setImageResource(R.drawable.trash_grey);
                    dragView.setAlpha(1.0f);
                }
                return true;

            case DragEvent.ACTION_DRAG_LOCATION:
                if (tag.equalsIgnoreCase("Remove")) {
                    // The fade applies only in the top half of the icon: alpha is 1 - y/50,
                    // clamped at 0.3. For example, y = 20 gives 0.6, and y = 40 gives 0.2, which
                    // is raised to 0.3.
                    float y = event.getY();
                    if (y < dragView.getHeight() / 2) {
                        float factor = 50.0f;
                        float alpha = 1.0f - (y / factor);
                        if (alpha < 0.3) {
                            alpha = 0.3f;
                        }
                        dragView.setAlpha(alpha);
                    }
                }
                // Location events forwarded by dragEventListener carry secondRow's tag, so they
                // come here.
                if (tag.equalsIgnoreCase("EventTag_DragView")) {
                    // getChildAt returns null past either end, so the first tile has no left
                    // neighbor and the last has no right neighbor.
                    View rightView = binding.firstRow.getChildAt(dragViewIndex + 1);
                    View leftView = binding.firstRow.getChildAt(dragViewIndex - 1);

                    // Pointer movement since the drag started, in the forwarded event's
                    // coordinates.
                    int dx = (int) event.getX() - dragLastX;
                    int dy = (int) event.getY() - dragLastY;

                    // This reduces to dy greater than half the tile height. For example, with a 96
                    // px tile, dragging more than 48 px downward reveals the tray.
                    if ((dragView.getTop() + dy) + (dragView.getHeight() / 2) > dragView.getTop() + dragView.getHeight() && binding.fourthRow.getChildAt(dragViewIndex) != null && binding.fourthRow.getChildAt(dragViewIndex).getVisibility() == INVISIBLE) {
                        slideInFromTop(binding.fourthRow.getChildAt(dragViewIndex));
                    }

                    // Also recomputes settleOffset from the tile's current left position.
                    settleAnimator.setDragOffset(dx);

                    boolean nearRight = false;
                    boolean nearLeft = false;
                    // left is where the tile would be if it followed the finger. For example,
                    // savedLeft 100 with dx 60 gives 160; with width 80 its right edge is at 240,
                    // which passes the middle (236) of a right neighbor at left 196 and width 80,
                    // so a swap starts.
                    int left = settleAnimator.savedLeft + settleAnimator.dragOffset;
                    if ((rightView != null) && (left + dragView.getWidth()) > (rightView.getLeft() + (rightView.getWidth() / 2))) {
                        nearRight = true;
                    }
                    if ((leftView != null) && (left < (leftView.getLeft() + (leftView.getWidth() / 2)))) {
                        nearLeft = true;
                    }

                    // No new swap can start until the previous one has been laid out.
                    if ((nearRight || nearLeft) && !dragActive) {
                        dragActive = true;

                        if (nearRight) {
                            // re-order tiles
                            LayoutParams dragViewTagsAreaParams = (LayoutParams) binding.firstRow.getChildAt(dragViewIndex).getLayoutParams();
                            LayoutParams rightViewTagsAreaParams = (LayoutParams) binding.firstRow.getChildAt(dragViewIndex + 1).getLayoutParams();

                            // Two removals at the same index take out the dragged tile and then
                            // its right neighbor, which has shifted into that index.
                            binding.firstRow.removeViewAt(dragViewIndex);
                            binding.firstRow.removeViewAt(dragViewIndex);
                            // Each view takes the other's LayoutParams, so every position keeps
                            // its margins, including the wide margin at index 5.
                            binding.firstRow.addView(rightView, dragViewIndex, dragViewTagsAreaParams);
                            binding.firstRow.addView(dragView, dragViewIndex + 1, rightViewTagsAreaParams);

                            // The neighbor moves left, so after the next layout it slides in from
                            // its old place on the right.
                            settleAfterLayout(rightView, true);

                            // re-order trash icons
                            LayoutParams dragViewDismissTrayParams = (LayoutParams) binding.fourthRow.getChildAt(dragViewIndex).getLayoutParams();
                            LayoutParams rightViewDismissTrayParams = (LayoutParams) binding.fourthRow.getChildAt(dragViewIndex + 1).getLayoutParams();

                            // The trays are swapped the same way, which keeps them under their
                            // tiles.
                            View rightViewDismissTray = binding.fourthRow.getChildAt(dragViewIndex + 1);
                            View dragViewDismissTray = binding.fourthRow.getChildAt(dragViewIndex);

                            binding.fourthRow.removeViewAt(dragViewIndex);
                            binding.fourthRow.removeViewAt(dragViewIndex);
                            binding.fourthRow.addView(rightViewDismissTray, dragViewIndex, dragViewDismissTrayParams);
                            binding.fourthRow.addView(dragViewDismissTray, dragViewIndex + 1, rightViewDismissTrayParams);

                            // A hidden tray is not animated.
                            if (dragViewDismissTray.getVisibility() == View.VISIBLE) {
                                settleAfterLayout(dragViewDismissTray, false);
                            }
                        } else {
                            // re-order tiles
                            LayoutParams dragViewTagsAreaParams = (LayoutParams) binding.firstRow.getChildAt(dragViewIndex).getLayoutParams();
                            LayoutParams leftViewTagsAreaParams = (LayoutParams) binding.firstRow.getChildAt(dragViewIndex - 1).getLayoutParams();

                            // Two removals at dragViewIndex - 1 take out the left neighbor and
                            // then the dragged tile.
                            binding.firstRow.removeViewAt(dragViewIndex - 1);
                            binding.firstRow.removeViewAt(dragViewIndex - 1);
                            binding.firstRow.addView(dragView, dragViewIndex - 1, leftViewTagsAreaParams);
                            binding.firstRow.addView(leftView, dragViewIndex, dragViewTagsAreaParams);

                            // The neighbor moves right, so it slides in from the left.
                            settleAfterLayout(leftView, false);

                            // re-order trash icons
                            LayoutParams dragViewDismissTrayParams = (LayoutParams) binding.fourthRow.getChildAt(dragViewIndex).getLayoutParams();
                            LayoutParams leftViewDismissTrayParams = (LayoutParams) binding.fourthRow.getChildAt(dragViewIndex - 1).getLayoutParams();

                            View dragViewDismissTray = binding.fourthRow.getChildAt(dragViewIndex);
                            View leftViewDismissTray = binding.fourthRow.getChildAt(dragViewIndex - 1);

                            binding.fourthRow.removeViewAt(dragViewIndex - 1);
                            binding.fourthRow.removeViewAt(dragViewIndex - 1);
                            binding.fourthRow.addView(dragViewDismissTray, dragViewIndex - 1, leftViewDismissTrayParams);
                            binding.fourthRow.addView(leftViewDismissTray, dragViewIndex, dragViewDismissTrayParams);

                            if (dragViewDismissTray.getVisibility() == View.VISIBLE) {
                                // The dragged tile's tray moves left, so it slides in from the
                                // right.
                                settleAfterLayout(dragViewDismissTray, true);
                            }
                        }
                    }
                }
                // Breaks to the final return true.
                break;

            default:
                Logger.d("Unknown action type received by OnDragListener.");
                // Unhandled actions are declined.
                return false;
        }
        return true;
    }

    //A class to oversee the settle animation, as well as contain its state
    private class SettleAnimator {
        private int savedVisibility;
        /**
         * The tile's left edge at drag start; left positions during the drag are measured from it.
         */
        private int savedLeft;
        /**
         * Finger movement since the drag started, or, while settling, the animated value.
         */
        private int dragOffset;
        /**
         * Gap between where the tile started plus dragOffset and where layout now places it;
         * startSettleAnimation animates dragOffset to close this gap.
         */
        private int settleOffset;
        private View view;
        private ValueAnimator animator;
        /**
         * False after reset; the settle callbacks check it so they do nothing once the drag is
         * over.
         */
        private boolean active;

        public SettleAnimator() {
            reset();
        }

        public void setDragOffset(int v) {
            dragOffset = v;
            computeSettleOffset();
        }

        public boolean hasAnimator() {
            return animator != null;
        }

        /**
         * Called at each drag start and saves the tile's position before any swap moves it.
         */
        public void begin(View v) {
            view = v;
            savedVisibility = v.getVisibility();
            savedLeft = v.getLeft();
            dragOffset = 0;
            settleOffset = 0;
            animator = null;
            active = true;
        }

        /**
         * active is cleared before the animator is ended, so the onAnimationEnd fired by end()
         * returns early.
         */
        public void reset() {
            active = false;

            if (view != null) {
                view.setVisibility(savedVisibility);
            }

            view = null;
            // -1 marks that nothing is saved.
            savedVisibility = -1;
            savedLeft = -1;
            dragOffset = 0;
            settleOffset = 0;

            if (animator != null) {
                animator.end();
            }

            animator = null;
        }

        public void computeSettleOffset() {
            // Needs begin to have set view. For example, savedLeft 100, a new left of 196 after a
            // swap, and dragOffset 60 give 100 - 196 + 60 = -36.
            settleOffset = savedLeft - view.getLeft() + dragOffset;
        }
    }

    ;

    /**
     * Registers two one-shot pre-draw listeners, which run after the swap's layout so the views
     * already have their new positions. The first slides the moved view in and clears dragActive.
     * The second recomputes the settle offset from the new left and restarts the settle animation.
     * Trays also pass through here, so one swap can clear dragActive and restart the animation
     * more than once.
     */
    private void settleAfterLayout(final View view, final boolean slideFromRight) {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing itself first means it runs for one frame only.
                        observer.removeOnPreDrawListener(this);
                        if (slideFromRight) {
                            slideInFromRight(view);
                        } else {
                            slideInFromLeft(view);
                        }
                        // Swaps are allowed again once the swapped layout is about to be drawn.
                        dragActive = false;
                        return true;
                    }
                });
        final ViewTreeObserver observer2 = view.getViewTreeObserver();
        observer2.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        observer2.removeOnPreDrawListener(this);
                        // A drag that ended before this frame has nothing left to settle.
                        if (!settleAnimator.active) return true;
                        // Uses the dragged tile's position after the layout.
                        settleAnimator.computeSettleOffset();
                        if (settleAnimator.hasAnimator()) {
                            Logger.i("Updating settle animation");
                            // Listeners are removed before cancel, since cancel also fires
                            // onAnimationEnd, which would clear the animator being replaced.
                            settleAnimator.animator.removeAllListeners();
                            settleAnimator.animator.cancel();
                        }
                        startSettleAnimation();
                        return true;
                    }
                });
    }

    /**
     * With fewer than five tags the default color is used; with five or more, reflect users get
     * light blue. The check on userSettings happens only in the second case.
     */
    private void updateBackgroundColor() {
        if (tags.size() < 5) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.event_tag_default_background_color));
        } else if (userSettings.isReflectUser()) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lightBlue50));
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.event_tag_default_background_color));
        }
    }

    /**
     * Animates dragOffset over 150 ms from its current value to dragOffset - settleOffset. For
     * example, 60 and -36 give 60 to 96, after which savedLeft plus the offset matches the tile's
     * new left, 196.
     */
    private void startSettleAnimation() {
        settleAnimator.animator = ValueAnimator.ofFloat(settleAnimator.dragOffset, settleAnimator.dragOffset - settleAnimator.settleOffset).setDuration(150);
        settleAnimator.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates that arrive after the drag has ended are ignored.
                if (!settleAnimator.active) return;
                // intValue truncates the animated float to whole pixels.
                settleAnimator.setDragOffset(((Float) animation.getAnimatedValue()).intValue());
            }
        });
        settleAnimator.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A listener cleared by reset does not touch the animator field.
                if (!settleAnimator.active) return;
                // The drag may go on after a swap has settled, so the state is kept until the drag
                // ends.
                settleAnimator.animator = null;
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        settleAnimator.animator.start();
    }

    /**
     * Allows this view to request nested scroll views to permit this view to handle oncoming motion events.
     *
     * @param disallow if true, disallow interception. If false, re-enable interception and allow child scroll view.
     */
    private void requestScrollInterceptDisallowed(boolean disallow) {
        // Does nothing until setScrollView has been called.
        if(scrollView == null)
            return;
        scrollView.requestDisallowInterceptTouchEvent(disallow);
    }


    /**
     * At eight tiles the add icon scales out and ends GONE. Below eight it is made visible and
     * scaled in, but only if it was not already visible. secondIcon is GONE in the first case and
     * INVISIBLE in the second.
     */
    private void updateRemoveAreaVisibility() {
        if (binding.firstRow.getChildCount() == 8) {
            if (binding.firstIcon.getVisibility() != GONE) {
                animateScale(binding.firstIcon, false);
            }
            binding.secondIcon.setVisibility(GONE);
        } else {
            if (binding.firstIcon.getVisibility() != VISIBLE) {
                binding.firstIcon.setVisibility(VISIBLE);
                animateScale(binding.firstIcon, true);
            }
            binding.secondIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * Inflates all of the components
     */
    private void initViews() {
        // binding is assigned inside the addView call; the row tags set below are the strings that
        // onDrag branches on.
        addView((binding = ChoiceRowsBinding.inflate(LayoutInflater.from(getContext()))).getRoot());
        binding.firstRow.setOnDragListener(this);
        // secondRow gets no drag listener here; its events arrive through dragEventListener.
        binding.fourthRow.setOnDragListener(this);

        binding.firstRow.setTag("EventTag_Parent");
        binding.fourthRow.setTag("Remove_view_parent");
        binding.secondRow.setTag("EventTag_DragView");

        //if add button is clicked
        binding.firstIcon.setOnClickListener( v -> onAddButtonClick(v));
        // Must exist before the first touch, because the touch listener calls begin on it.
        settleAnimator = new SettleAnimator();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Activates tag picker window
     */
    private void showTagPicker(View anchorView) {
        // Emptied so that dismissing adds only the picks made in this opening.
        pendingTags.clear();

        //Show popup
        View popupWindow = inflate(getContext(), R.layout.tag_selector_popup, null);
        // Filled before the PopupWindow is built, so the measure below includes the tiles.
        setPopUpWindowData(popupWindow);
        tagPopup = new PopupWindow(popupWindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // An UNSPECIFIED measure gives the content's natural size for the offset below.
        tagPopup.getContentView().measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        tagPopup.setTouchable(true);
        tagPopup.setOutsideTouchable(true);
        tagPopup.setOnDismissListener(dismissListener);

        // Centers the popup horizontally on the anchor and places it above. For example, a 48 x 48
        // anchor and a 300 x 80 popup give x = 24 - 150 = -126 and y = -(48 + 80) = -128 from the
        // anchor's bottom-left corner.
        tagPopup.showAsDropDown(anchorView, anchorView.getMeasuredWidth() / 2 - tagPopup.getContentView().getMeasuredWidth() / 2, -(anchorView.getMeasuredHeight() + tagPopup.getContentView().getMeasuredHeight()));
    }

    /**
     * Animates tag image view into position and sets the drag listener and touch listeners.
     *
     * @param tag to add
     */
    private void addTagView(EventCategory tag) {
        ImageView imageView = (ImageView) inflate(getContext(), R.layout.tag_view, null);
        imageView.setTag(tag);
        // MOOD uses its own default drawable; every other category uses its normal icon.
        if (tag.equals(EventCategory.MOOD)) {
            imageView.setImageResource(R.drawable.image_event_tag_mood_default_svg);
        } else {
            imageView.setImageResource(tag.getIconRes());
        }

        imageView.setActivated(true);
        // Every tile shares the same touch listener, which reads the tile's category from its tag.
        imageView.setOnTouchListener(touchListener);

        LayoutParams params = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.event_tag_view_width_height), getResources().getDimensionPixelSize(R.dimen.event_tag_view_width_height));

        // Five children before the add makes this the sixth tile, at index 5, which gets the wide
        // left margin.
        if (binding.firstRow.getChildCount() == 5) {
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_twins_12dp), 0, getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), 0);
        } else {
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), 0, getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), 0);
        }

        binding.firstRow.addView(imageView, params);

        animateScale(imageView, true);

        View delete_tags_parent = inflate(getContext(), R.layout.delete_tags_parent, null);

        ImageView v = (ImageView) delete_tags_parent.findViewById(R.id.ic_delete);
        // The "Remove" tag is what onDrag matches for highlighting, fading and dropping.
        v.setTag("Remove");
        v.setOnDragListener(this);
        LayoutParams params2 = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.event_tag_view_width_height), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tile is already added here, so a count of six means this tray is also at index 5 and
        // gets the same wide margin.
        if (binding.firstRow.getChildCount() == 6) {
            params2.setMargins(getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_twins_12dp), 0, getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), 0);
        } else {
            params2.setMargins(getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), 0, getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), 0);
        }
        binding.fourthRow.addView(delete_tags_parent, params2);
        // Hidden until a drag reveals it.
        delete_tags_parent.setVisibility(View.INVISIBLE);

        // A placeholder is added only while there are at most five tiles, and it reuses the tile's
        // LayoutParams object.
        if (binding.firstRow.getChildCount() <= 5) {
            ImageView imageView2 = (ImageView) inflate(getContext(), R.layout.tag_view, null);
            imageView2.setImageResource(tag.getIconRes());
            binding.thirdRow.addView(imageView2, params);
            imageView2.setVisibility(View.INVISIBLE);
            updateTrayMargins();
        }

        // Shows or hides the add icon for the new tile count.
        updateRemoveAreaVisibility();
    }

    /**
     * [+] icon is visually updated if engaged
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        // Runs on every dismissal: from the add button, a touch outside, or a remove-drop.
        @Override
        public void onDismiss() {
            // Puts back the plus icon that toggleTagPicker replaced while the picker was open.
            binding.firstIcon.setImageResource(R.drawable.ic2_add_plus);
            for (EventCategory tag : pendingTags) {
                // Picks are added in the order they were tapped, and addTag skips any tag already
                // present.
                addTag(tag);
            }

            updateBackgroundColor();
            invalidate();
            // Saves even when nothing was picked.
            saveTags();
        }
    };

    /**
     * The add icon opens the picker or, if it is already open, closes it.
     */
    private void onAddButtonClick(View v) {
        toggleTagPicker(v);
    }

    /**
     * Populate the tag selector popup
     */
    private void setPopUpWindowData(View popupWindow) {
        // Offers each category not yet shown, except NONE.
        ViewGroup linearLayout = (LinearLayout) popupWindow.findViewById(R.id.linear_tags);
        for (EventCategory category : EventCategory.values()) {
            if (!tags.contains(category) && !category.equals(EventCategory.NONE)) {
                ImageView imageView = (ImageView) inflate(getContext(), R.layout.tag_view, null);
                imageView.setTag(category);
                imageView.setImageResource(category.getDisabledIconRes());
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap on a pick cancels it; pickOK the icon shows enabled while
                        // picked and disabled otherwise.
                        if (pendingTags.contains(category)) {
                            pendingTags.remove(category);
                            imageView.setImageResource(category.getDisabledIconRes());
                        } else {
                            pendingTags.add(category);
                            imageView.setImageResource(category.getIconRes());
                        }
                    }
                });

                LayoutParams params = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.tag_popup_view_width_height), getResources().getDimensionPixelSize(R.dimen.tag_popup_view_width_height));
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), 0, getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), 0);
                linearLayout.addView(imageView, params);
            }
        }
    }

    ;

    /**
     * Shows the tag picker, or dismisses it if it is already showing
     */
    private void toggleTagPicker(View anchorView) {
        // A second press closes the picker, and dismissListener then adds the picks.
        if (tagPopup != null && tagPopup.isShowing()) {
            tagPopup.dismiss();
            return;
        }

        // The confirm icon stays while the picker is open.
        binding.firstIcon.setImageResource(R.drawable.ic2_confirm_nav);
        showTagPicker(anchorView);
    }

    /**
     * @return A comma separated delimited list of current tags in display order. Tags are represented by their Integer code.
     */
    public String getEventTagsPriority() {
        // The order comes from firstRow's children, not from tags, so it reflects drag swaps. For
        // example, tiles with codes 3, 1 and 7 give "3,1,7", and no tiles give an empty string.
        StringBuilder out = new StringBuilder();
        View tagView;
        for (int i = 0; i < binding.firstRow.getChildCount(); i++) {
            tagView = binding.firstRow.getChildAt(i);
            EventCategory tag = (EventCategory) tagView.getTag();

            if (i != 0) {
                out.append(",");
            }

            out.append(tag.getCode());
        }

        return out.toString();
    }

    /**
     * @param tags comma separated list of tags
     */
    public void setEventTagsPriority(String tags) {
        // An empty string splits into one empty code, which Integer.valueOf rejects with a
        // NumberFormatException.
        String[] codes = tags.split(",");

        // The rows are rebuilt from scratch; addTag skips repeated codes.
        clearTags();
        for (String code : codes) {
            addTag(EventCategory.fromCode(Integer.valueOf(code)));
        }
    }

    /**
     * One placeholder gets 8dp margins; any other count gets 12dp.
     */
    private void updateTrayMargins() {

        if (binding.thirdRow.getChildCount() == 1) {
            ((FrameLayout.LayoutParams) binding.thirdRow.getLayoutParams()).setMargins(getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp), 0, getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_8dp));
        } else {
            ((FrameLayout.LayoutParams) binding.thirdRow.getLayoutParams()).setMargins(getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_12dp), getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_12dp), 0, getResources().getDimensionPixelSize(R.dimen.event_tag_view_margin_12dp));
        }
    }

    /**
     * Stores the current tag order in the user settings and notifies the settings callback.
     */
    private void saveTags() {
        // Needs both userSettings and appSettingsListener to be set.
        userSettings.setEventTagsPriority(getEventTagsPriority());
        appSettingsListener.onRefresh();
        appSettingsListener.onSettingsLoaded(userSettings);
    }

    /**
     * pendingTags and the add icon's visibility are left as they are.
     */
    public void clearTags() {
        binding.firstRow.removeAllViews();
        binding.fourthRow.removeAllViews();
        binding.thirdRow.removeAllViews();
        tags.clear();

    }

    /**
     * Slides a view out and upwards
     */
    public void slideOutUp(View view) {
        // The view stays visible during the 150 ms move up by its own height and becomes INVISIBLE
        // only when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight());
        animator.setDuration(150);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(INVISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Slides a view in and downwards
     */
    public void slideInFromTop(View view) {
        // Starts one height above and ends at 0; visibility is set right after start, so the view
        // appears already moving.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0);
        animator.setDuration(150);
        animator.start();
        view.setVisibility(VISIBLE);
    }

    /**
     * Starts one width to the right of the laid-out position and ends at it.
     */
    public void slideInFromRight(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", view.getWidth(), 0);
        animator.setDuration(150);
        animator.start();
        view.setVisibility(VISIBLE);
    }

    /**
     * Starts one width to the left of the laid-out position and ends at it.
     */
    public void slideInFromLeft(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), 0);
        animator.setDuration(150);
        animator.start();
        view.setVisibility(VISIBLE);
    }

    /**
     * Scales a view in (visible) or out (gone afterwards)
     */
    public void animateScale(final View view, final boolean visible) {
        // Both directions take 150 ms. Showing sets VISIBLE only at the end, so callers that need
        // the view seen during the scale set it visible first. Hiding ends in GONE.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scale_x;
        ObjectAnimator scale_y;

        if (visible) {
            scale_x = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
            scale_y = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
            set.setDuration(150);
        } else {
            scale_x = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
            scale_y = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
            set.setDuration(150);
        }

        set.play(scale_x).with(scale_y);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (visible) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }
                super.onAnimationEnd(animation);
            }
        });
        set.start();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors secondRow's background shape instead of this view's background; the cast
        // requires that shape to be a GradientDrawable.
        GradientDrawable shape = (GradientDrawable) binding.secondRow.getBackground();
        if (shape != null) {
            shape.setColor(color);
        }
        binding.secondRow.invalidate();
    }

    /* Shadow View (allows drag shadow of our exact drag drawable) */
    public static class DragShadow extends DragShadowBuilder {
        /**
         * The tile the shadow copies; its size is also the shadow's size.
         */
        private View dragView;

        //row from which the drag icon is greyed out
        private int fadeStartRow = -1;

        /**
         * The view is also passed to DragShadowBuilder, whose default drawing is used in
         * onDrawShadow.
         */
        DragShadow(View v) {
            super(v);
            dragView = v;
        }

        //draws the image to a bitmap and greys out the pixels from fadeStartRow downwards
        public Bitmap createGhostBitmap(ImageView image) {
            // Renders the tile into a bitmap of its current size.
            Bitmap imageBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(imageBitmap);
            image.draw(canvas);

            // The second bitmap starts with no pixels written, and only the faded region is filled
            // in.
            Bitmap fadedImageBitmap = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight(), imageBitmap.getConfig());

            //if fade start row is not defined, start at the bottom of the image
            int heightToFadeFrom = (fadeStartRow == -1) ? imageBitmap.getHeight() : fadeStartRow;

            // row walks the x axis and col the y axis. Rows from heightToFadeFrom downward are
            // filled with a fixed grey of 220 that keeps each pixel's alpha. With fadeStartRow at
            // -1, which nothing in this class changes, the range is empty.
            for (int row = 0; row < imageBitmap.getWidth(); row++) {
                for (int col = heightToFadeFrom; col < imageBitmap.getHeight(); col++) {
                    int pixel = imageBitmap.getPixel(row, col);
                    // Pixels equal to 0xFFFFFFFF are left unwritten.
                    if (pixel != 0xFFFFFFFF) {
                        int fadeFactor = 220;
                        fadedImageBitmap.setPixel(row, col, Color.argb(Color.alpha(pixel), fadeFactor, fadeFactor, fadeFactor));
                    }
                }
            }
            return fadedImageBitmap;
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            // The faded bitmap is drawn first, then super draws the tile itself on top.
            Bitmap b = createGhostBitmap((ImageView) dragView);
            canvas.drawBitmap(b, 0, 0, new Paint());
            super.onDrawShadow(canvas);
        }

        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            View v = dragView;
            int width = v.getWidth();
            int height = v.getHeight();

            size.set(width, height);
            // The touch point is the center, so the shadow stays centered under the finger.
            touch.set(width / 2, height / 2);
        }
    }


    /**
     * The settings are stored before the rows are rebuilt from the saved order, and the background
     * color is then set from the new tag count.
     */
    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
        setEventTagsPriority(userSettings.getEventTagsPriority());
        updateBackgroundColor();
    }

    /**
     * The root layout receives both the forwarding listener and this view's own drag listener.
     */
    public void setRootView(CustomLinearLayout CustomLinearLayout) {
        CustomLinearLayout.setDragListener(dragEventListener);
        CustomLinearLayout.setOnDragListener(this);
    }

    /**
     * Used only to allow or block touch interception.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setAppSettingsCallback(SettingsListener appSettingsCallback) {
        this.appSettingsListener = appSettingsCallback;
    }

    /**
     * Forwards each drag event as if it had happened over secondRow, so the "EventTag_DragView"
     * branch runs.
     */
    CustomLinearLayout.DragListener dragEventListener = new CustomLinearLayout.DragListener() {
        @Override
        public void onDrag(DragEvent drag_event) {

            //Handle the event as if it happened over the drag area
            EventTagsView.this.onDrag(binding.secondRow, drag_event);
            //Save the position where the drag started
            switch (drag_event.getAction()) {
                // The start point is recorded after forwarding, and onDrag does nothing on
                // ACTION_DRAG_STARTED, so the order does not matter.
                case DragEvent.ACTION_DRAG_STARTED:
                    dragLastX = (int) drag_event.getX();
                    dragLastY = (int) drag_event.getY();
                    break;
            }
        }
    };

    /**
     * The list and the views are updated together; this method neither saves nor recolors the
     * background, which its callers do.
     */
    public void addTag(EventCategory tag) {

        if (tags.contains(tag)) {
            return;
        }

        tags.add(tag);

        addTagView(tag);
    }
}
