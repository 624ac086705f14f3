/*
 * Builds one instruction page per OverlayType by inflating a shared layout and setting the title
 * and description. As a baseline it hides the top image, bottom image and button row. The page's
 * layout type then reveals the parts it needs, sets images from the resource chosen for the unit
 * settings, and adjusts sizes and padding. Button taps reach ActionCallback and checkbox changes
 * reach CheckCallback. Neither is null-checked, so both must be set through their setters before
 * the user touches a page that uses them.
 */
package app.ui.adapters;

import app.R;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.content.OverlayType;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;

public class InstructionPagerAdapter extends PagerAdapter {
  private final OverlayType[] pages;
  private Context context;
  private GlucoseUnitFormatter settings;
  ActionCallback actionCallback;
  CheckCallback checkCallback;
  /**
   * Copied into the activated state of both buttons on the button layouts.
   */
  private final boolean activated;

  public InstructionPagerAdapter(Context context, GlucoseUnitFormatter prefs, OverlayType[] pages,
                                 boolean activated) {
    this.context = context;
    this.settings = prefs;
    this.pages = pages;
    this.activated = activated;
  }

  /**
   * A weight of 1 lets the view take the remaining space in its LinearLayout; the weighted
   * wrap-content helper below does the same.
   */
  private LinearLayout.LayoutParams matchParentWeightedParams() {
    return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, 1f);
  }

  private LinearLayout.LayoutParams wrapContentParams() {
    return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  private LinearLayout.LayoutParams wrapContentWeightedParams() {
    return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
  }

  private OverlayType getPage(int position) {
    return pages[position];
  }

  public void setActionCallback(ActionCallback actionCallback) {
    this.actionCallback = actionCallback;
  }

  public void setCheckCallback(CheckCallback checkCallback) {
    this.checkCallback = checkCallback;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  private void onDeclineClick(View view) {
    actionCallback.onDecline();
  }

  private void onAcceptClick(View view) {
    actionCallback.onAccept();
  }

  @Override
  public int getCount() {
    return pages.length;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    OverlayType page = getPage(position);
    LayoutInflater inflater = LayoutInflater.from(context);
    View layout = inflater.inflate(R.layout.pager_instruction_item, container, false);

    TextView title = (TextView) layout.findViewById(R.id.overlay_fragment_title);
    TextView desc = (TextView) layout.findViewById(R.id.overlay_fragment_desc);
    CheckBox understandCheckBox = (CheckBox) layout.findViewById(R.id.understand);
    ImageView topImage = (ImageView) layout.findViewById(R.id.overlay_fragment_top_image);
    ImageView bottomImage = (ImageView) layout.findViewById(R.id.overlay_fragment_image);
    ImageView infoImage = (ImageView) layout.findViewById(R.id.info_icon);
    // The local names are crossed with the ids: acceptButton holds the decline_button view and
    // declineButton holds accept_button. The listeners below tie each view to the callback of its
    // id, so decline_button calls onDecline and accept_button calls onAccept.
    Button acceptButton = (Button) layout.findViewById(R.id.decline_button);
    Button declineButton = (Button) layout.findViewById(R.id.accept_button);
    LinearLayout buttonLayout = (LinearLayout) layout
        .findViewById(R.id.overlay_fragment_button_layout);

    title.setText(page.getTitle());
    desc.setText(page.getDescription());

    topImage.setVisibility(ImageView.GONE);
    bottomImage.setVisibility(ImageView.GONE);
    buttonLayout.setVisibility(LinearLayout.GONE);

       // Registered on every page whatever its layout; each toggle forwards the checked state to
       // CheckCallback.
       understandCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        checkCallback.onCheckChanged(isChecked);
      }
    });

    // Resets the description to plain wrap_content. The button layouts later give it a weight so
    // it shares space with the button row.
    desc.setLayoutParams(wrapContentParams());
    switch (page.getLayoutType()) {
      case IMAGE_TOP:
        topImage.setVisibility(ImageView.VISIBLE);
        topImage.setLayoutParams(matchParentWeightedParams());
        // A resource id of 0 means the page has no image, so the view is left without one.
        if (page.getImageResource(settings) != 0) {
          topImage.setImageResource(page.getImageResource(settings));
        }
        break;
      case IMAGE_BOTTOM:
        bottomImage.setVisibility(ImageView.VISIBLE);
        if (page.getImageResource(settings) != 0) {
          bottomImage.setImageResource(page.getImageResource(settings));
        }
        break;
      case WITH_BUTTON_AND_INFO:
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the button row a small weight and a top margin from size_80_x. getDimension
        // returns pixels as a float, which the cast truncates.
        params.weight = .05f;
        int size = (int) context.getResources().getDimension(R.dimen.size_80_x);
        params.setMargins(0, size, 0, 0);
        buttonLayout.setLayoutParams(params);
        infoImage.setVisibility(ImageView.VISIBLE);
        if (page.getImageResource(settings) != 0) {
          infoImage.setImageResource(page.getImageResource(settings));
        }
        // falls through to also show the buttons
      case WITH_BUTTON:
        buttonLayout.setVisibility(LinearLayout.VISIBLE);
        desc.setLayoutParams(wrapContentWeightedParams());
        acceptButton.setActivated(activated);
        declineButton.setActivated(activated);
        acceptButton.setOnClickListener(this::onDeclineClick);
        declineButton.setOnClickListener(this::onAcceptClick);
        break;
      // This case and WITH_I_UNDERSTAND_BUTTON differ only in the checkbox, which is hidden here
      // and shown there. Both make the top image visible without setting an image in this method.
      case WITH_TIME_VARIATION_BUTTON:
        topImage.setVisibility(ImageView.VISIBLE);
        understandCheckBox.setVisibility(View.GONE);
        bottomImage.setVisibility(ImageView.VISIBLE);
        bottomImage.setImageResource(page.getImageResource(settings));
        bottomImage.setScaleType(ImageView.ScaleType.CENTER);
        // getDimension has already converted the dimen to pixels, so the size is applied in pixel
        // units to avoid scaling it twice.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_16_x));
        desc.setPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_25_x), 0, context.getResources().getDimensionPixelSize(R.dimen.margin_25_x), 0);
        break;
      case WITH_I_UNDERSTAND_BUTTON:
        topImage.setVisibility(ImageView.VISIBLE);
        understandCheckBox.setVisibility(View.VISIBLE);
        bottomImage.setVisibility(ImageView.VISIBLE);
        bottomImage.setImageResource(page.getImageResource(settings));
        bottomImage.setScaleType(ImageView.ScaleType.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_16_x));
        desc.setPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_25_x), 0, context.getResources().getDimensionPixelSize(R.dimen.margin_25_x), 0);
        break;
    }
    container.addView(layout);
    return layout;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  public interface ActionCallback {
    void onAccept();
    void onDecline();
  }

  public interface CheckCallback {
    void onCheckChanged(final Boolean isChecked);
  }
}
