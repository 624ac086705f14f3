/*
 * Shows one ImageView page per device type during onboarding. A product image is loaded through
 * Glide only for the seven listed types; other types leave the view empty. Tapping a page passes
 * its device type to the optional listener. The screen density read at construction is used as
 * both target dimensions for every image load.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.fragments.OnboardingDevicesFragment;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.DeviceResources;

import java.util.List;

public class DevicePagerAdapter extends PagerAdapter {

  @NonNull
  private final Context context;
  @NonNull
  private final GlucoseUnitFormatter settings;
  @Nullable
  private final OnboardingDevicesFragment.OnboardingDevicesListener listener;
  @NonNull
  private final List<OneTouchDeviceType> devices;
  private final int densityDpi;

  public DevicePagerAdapter(@NonNull Context context, @NonNull List<OneTouchDeviceType> devices, @NonNull GlucoseUnitFormatter settings, @Nullable OnboardingDevicesFragment.OnboardingDevicesListener listener) {
    this.context = context;
    this.devices = devices;
    this.settings = settings;
    this.listener = listener;
    this.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
  }

  private void onItemClick(int position, View view) {
    notifySelected(this.devices.get(position));
  }

  /**
   * A null listener drops the selection silently.
   */
  private void notifySelected(@NonNull OneTouchDeviceType type) {
    if (this.listener == null) {
      return;
    }
    this.listener.onDeviceSelected(type);
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View)object);
  }

  @Override
  public int getCount() {
    return devices.size();
  }

  /**
   * Example: with two devices each page returns 0.5, so both fit in one pager width. With three
   * devices the default full width applies.
   */
  @Override
  public float getPageWidth(int position) {
    // With only a couple of devices each page takes half of the pager width
    if (devices.size() <= 2) {
      return 0.5f;
    } else {
      return super.getPageWidth(position);
    }
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {

    ImageView view = new ImageView(context);
    view.setAdjustViewBounds(true);
    // Ids equal positions, so page ids run from 0 to count minus one.
    view.setId(position);
    view.setContentDescription(devices.get(position).name());
    boolean mgDl = settings.isMgDl();
    OneTouchDeviceType device = devices.get(position);
    switch (device) {
      case VERIO_FLEX:
      case SELECT_PLUS_FLEX:
      case ULTRA_PLUS_FLEX:
      case VERIO_REFLECT:
      case ULTRA_PLUS_REFLECT:
      case VERIO_VUE:
      case SELECT_PLUS2:
        // override sizes the decoded image to densityDpi pixels square, e.g. 480 by 480 on a 480
        // dpi display.
        Glide
          .with(context)
          .load(DeviceResources.getDeviceImageResId(device, true, mgDl, false, settings.getUnitCode(),
          false))
          .apply(new RequestOptions()
            .override(densityDpi, densityDpi)).into(view);
        break;
    }
    view.setOnClickListener(view1 -> onItemClick(position, view1));
    container.addView(view);
    return view;
  }

  /**
   * instantiateItem returns the view itself as the page object, so comparing identity is enough
   * and destroyItem can cast it back to View.
   */
  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }
}
