/*
 * Shows a tooltip in a non-touchable PopupWindow inflated from a layout with a message and an
 * arrow image. The constructor needs an Activity context for the layout inflater cast. showBelow
 * records the anchor's screen position, shows the popup relative to the anchor and queues an
 * automatic dismiss after 3000 ms; a global layout listener then shifts the arrow toward the
 * anchor. dismiss closes the popup, drops the queued dismiss and clears the listener.
 */
package com.fenvevik.reveal.views;

import app.content.EventCategory;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvevik.reveal.R;

public class TooltipPopup {

  private Context context;

  private PopupWindow popupWindow;
  private Handler handler = new Handler();
  private EventCategory listener;

  private View contentView;
  private TextView messageText;
  private ImageView arrowImage;

  /**
   * Starts at 0,0 and is filled by showBelow; the layout listener reads it to place the arrow.
   */
  private int[] anchorLocation;

  private Runnable dismissRunnable = new Runnable() {
    public void run() {
      dismiss();
    }
  };

  public TooltipPopup(Context context) {
    initViews(context);
  }

  public void dismiss() {
    if (popupWindow != null) {
      if (popupWindow.isShowing()) {
        popupWindow.dismiss();
      }
    }
    handler.removeCallbacks(dismissRunnable);
    listener = null;
  }

  public void setListener(EventCategory listener) {
    this.listener = listener;
  }

  public void setMessage(int messageResId) {
    messageText.setText(messageResId);
  }

  public void showBelow(View anchorView) {
    // Records the anchor position before showing, so the layout pass the popup triggers sees
    // current values.
    anchorView.getLocationOnScreen(anchorLocation);
    // The y offset is minus half the anchor height minus the popup height, so the popup's bottom
    // edge lands at the anchor's vertical middle: with anchor height 100 and popup height 60 the
    // offset is -110.
    popupWindow.showAsDropDown(anchorView,
        -context.getResources().getDimensionPixelSize(2131166269),
        -(anchorView.getMeasuredHeight() / 2) -
            popupWindow.getContentView().getMeasuredHeight());
    // Repeated calls queue more posts of the same runnable; removeCallbacks in dismiss removes all
    // of them.
    handler.postDelayed(dismissRunnable, 3000);
  }

  private void initViews(Context context) {
    this.context = context;

    contentView = ((Activity) context).getLayoutInflater().inflate(2131558813, null);

    messageText = contentView.findViewById(R.id.txt_message);

    arrowImage = contentView.findViewById(R.id.img_arrow);

    // Measuring up front gives showBelow a measured height before any layout has happened.
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED);
    // Touches pass through the popup to the views beneath it.
    popupWindow.setTouchable(false);

    anchorLocation = new int[2];
    anchorLocation[0] = 0;
    anchorLocation[1] = 0;

    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      public void onGlobalLayout() {
        int[] arrowLocation = new int[2];
        getArrowImage(TooltipPopup.this).getLocationOnScreen(arrowLocation);

        // The arrow moves only when the anchor x minus the offset lies right of the arrow: anchor
        // at 300, offset 20 and arrow at 100 set the arrow's x to 180.
        if ((anchorLocation[0] - context.getResources()
            .getDimensionPixelSize(2131166269)) > arrowLocation[0]) {
          getArrowImage(TooltipPopup.this)
              .setX(anchorLocation[0] - context.getResources()
                  .getDimensionPixelSize(2131166269) - arrowLocation[0]);
        }
      }
    });
  }

  static ImageView getArrowImage(TooltipPopup tooltipPopup) {
    return tooltipPopup.arrowImage;
  }

  static int[] getAnchorLocation(TooltipPopup tooltipPopup) {
    return tooltipPopup.anchorLocation;
  }
}
