package com.fenvevik.reveal.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvevik.reveal.views.CustomTextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.services.SymbolResources;

/**
 * Maps device types to image, icon and name resources. getDeviceName needs setStringSource to have
 * been called first.
 */
public final class DeviceResources {

    /**
     * The string source.
     */
    private static SymbolResources stringSource;

    /**
     * Private constructor to prevent instantiation of class.
     */
    private DeviceResources() {
    }

    /**
     * Gets a device drawable.
     *
     * @param context       The context.
     * @param deviceType    The device type.
     * @param idp           TRUE, if int'l device pair.
     * @param small         TRUE, if small image.
     * @param disconnected  TRUE, if gray.
     * @param country       The country code.
     * @param simplifiedUi  TRUE, if use simplified UI.
     * @return              The drawable, or null if there is none.
     */
    public static Drawable getDeviceDrawable(
            final @NonNull Context context, final @NonNull OneTouchDeviceType deviceType,
            final boolean idp, final boolean small, final boolean disconnected, final String country,
            final boolean simplifiedUi) {
        Drawable drawable = null;
        // -1 means the type has no image; the caller then gets null.
        final Integer drawableResourceId = getDeviceImageResId(
                deviceType, idp, small, disconnected, country, simplifiedUi);
        if (-1 != drawableResourceId) {
            drawable = ContextCompat.getDrawable(context, drawableResourceId);
        }
        return drawable;
    }

    /**
     * Gets the device drawable.
     *
     * @param deviceType    Device type.
     * @param idp           TRUE, if international device pair.
     * @param small         TRUE, if small image should be used.
     * @param disconnected  TRUE, if device is disconnected.
     * @param country       The country code; "CA" selects the Canadian variant where there is one.
     * @param simplifiedUi  TRUE, if device requires the use of simplified UI.
     * @return              The resource id. -1 if no resource can be found.
     */
    @NonNull
    public static Integer getDeviceImageResId(final @NonNull OneTouchDeviceType deviceType,
                                              final boolean idp, final boolean small,
                                              final boolean disconnected, final String country,
                                              final boolean simplifiedUi) {
        // Precedence is simplifiedUi, then disconnected, then idp, then the default image. country
        // must not be null.
        Integer deviceImageResId = null;
        final boolean canada = country.equals("CA");
        switch (deviceType) {
            case VERIO_FLEX:
                if (simplifiedUi) {
                    deviceImageResId = 2131230948;

                } else if (disconnected) {
                    if (small) {
                        deviceImageResId = 2131231234;
                    } else {
                        // Only large VERIO_FLEX images have a Canadian variant.
                        deviceImageResId = canada ? 2131231236 : 2131231235;
                    }
                } else if (idp) {
                    if (small) {
                        deviceImageResId = 2131231237;
                    } else {
                        deviceImageResId = canada ? 2131231239 : 2131231238;
                    }
                } else {
                    if (small) {
                        deviceImageResId = 2131231255;
                    } else {
                        deviceImageResId = canada ? 2131231257 : 2131231256;
                    }
                }
                break;
            case SELECT_PLUS_FLEX:
                if (simplifiedUi) {
                    deviceImageResId = 2131230946;

                } else if (disconnected) {
                    deviceImageResId = small ? 2131231221 : 2131231222;

                } else if (idp) {
                    deviceImageResId = small ? 2131231223 : 2131231224;

                } else {
                    deviceImageResId = small ? 2131231251 : 2131231252;
                }
                break;
            case ULTRA_PLUS_FLEX:
                if (simplifiedUi) {
                    deviceImageResId = 2131230947;

                } else if (disconnected) {
                    deviceImageResId = small ? 2131231227 : 2131231228;

                } else if (idp) {
                    deviceImageResId = small ? 2131231229 : 2131231230;

                } else {
                    deviceImageResId = small ? 2131231253 : 2131231254;
                }
                break;
            // The Reflect models and SELECT_PLUS2 ignore idp, small, simplifiedUi and country.
            case VERIO_REFLECT:
                deviceImageResId = disconnected ? 2131231240 : 2131231242;
                break;
            case ULTRA_PLUS_REFLECT:
                deviceImageResId = disconnected ? 2131231231 : 2131231232;
                break;
            case VERIO_VUE:
                // disconnected wins over idp; small and simplifiedUi are ignored.
                deviceImageResId = disconnected
                        ? 2131231250
                        : idp
                        ? 2131231245 : 2131231246;
                break;
            case SELECT_PLUS2:
                deviceImageResId = disconnected ? 2131231217 : 2131231218;
                break;
            default:

                break;
        }

        // Unmapped types fall through to -1.
        return null != deviceImageResId ? deviceImageResId : -1;
    }

    /**
     * Gets the icon resource id.
     * @param context   Application context.
     * @param deviceType Type of device.
     * @param accountIdp TRUE if account is a 1, false if account is a 2.
     * @param small      TRUE if small, variant should be chosen.
     * @return Device icon resource id. -1 if no resource can be found.
     */
    @NonNull
    public static Integer getDeviceIconResId(final Context context, final @NonNull
    OneTouchDeviceType deviceType, final boolean accountIdp, final boolean small) {
        // The three Flex models share one small icon. Non-idp VERIO_VUE shares its icon with large
        // non-idp VERIO_FLEX.
        Integer deviceIconResId = null;
        switch (deviceType) {
            case VERIO_FLEX:
                if (small) {
                    deviceIconResId = 2131165993;
                } else {
                    deviceIconResId = accountIdp ? 2131165991 : 2131165995;
                }
                break;
            case SELECT_PLUS_FLEX:
                if (small) {
                    deviceIconResId = 2131165993;
                } else {
                    deviceIconResId = accountIdp ? 2131165978 : 2131165980;
                }
                break;
            case ULTRA_PLUS_FLEX:
                if (small) {
                    deviceIconResId = 2131165993;
                } else {
                    deviceIconResId = accountIdp ? 2131165987 : 2131165989;
                }
                break;
            case VERIO_REFLECT:
            case ULTRA_PLUS_REFLECT:
            case SELECT_PLUS2:
                deviceIconResId = accountIdp ? 2131165973 : 2131165975;
                break;
            case VERIO_VUE:
                deviceIconResId = accountIdp ? 2131165998 : 2131165995;
                break;

            default:
                break;
        }

        // Returns -1 when context is null even if the type maps; context is not otherwise used.
        return context != null && deviceIconResId != null ? deviceIconResId : -1;
    }

    /**
     * Get small icon resource id.
     * @param context           The context.
     * @param deviceType        The device type.
     * @param accountIdp        True if Account is 1.
     * @param small             True if small.
     * @return                  The resource id. -1 if no resource can be found.
     */
    @NonNull
    public static Integer getDeviceSmallIconResId(final Context context, final @NonNull
    OneTouchDeviceType deviceType, final boolean accountIdp, final boolean small) {
        // Same layout as getDeviceIconResId but with the small-icon set.
        Integer deviceIconResId = null;
        switch (deviceType) {
            case VERIO_FLEX:
                if (small) {
                    deviceIconResId = 2131165994;
                } else {
                    deviceIconResId = accountIdp ? 2131165992 : 2131165996;
                }
                break;
            case SELECT_PLUS_FLEX:
                if (small) {
                    deviceIconResId = 2131165994;
                } else {
                    deviceIconResId = accountIdp ? 2131165979 : 2131165981;
                }
                break;
            case ULTRA_PLUS_FLEX:
                if (small) {
                    deviceIconResId = 2131165994;
                } else {
                    deviceIconResId = accountIdp ? 2131165988 : 2131165990;
                }
                break;
            case VERIO_REFLECT:
            case ULTRA_PLUS_REFLECT:
            case SELECT_PLUS2:
                deviceIconResId = accountIdp ? 2131165974 : 2131165976;
                break;
            case VERIO_VUE:
                deviceIconResId = accountIdp ? 2131165997 : 2131165996;
                break;
            default:
                break;
        }

        // Returns -1 when context is null or the type is unmapped.
        return context != null && deviceIconResId != null ? deviceIconResId : -1;
    }

    /**
     * Gets the device name.
     *
     * @param deviceType        Device type.
     * @param fallbackName      Fall back name.
     * @return                  The device name.
     */
    public static String getDeviceName(final @NonNull OneTouchDeviceType deviceType,
                                       final @NonNull String fallbackName) {
        // Unmapped types use fallbackName, and so does an empty symbol name.
        String deviceName;
        switch (deviceType) {
            case VERIO_FLEX:
                deviceName = stringSource.getSymbolName(2132017624);
                break;
            case SELECT_PLUS_FLEX:
                deviceName = stringSource.getSymbolName(2132017626);
                break;
            case ULTRA_PLUS_FLEX:
                deviceName = stringSource.getSymbolName(2132017628);
                break;
            case VERIO_REFLECT:
                deviceName = stringSource.getSymbolName(2132017625);
                break;
            case ULTRA_PLUS_REFLECT:
                deviceName = stringSource.getSymbolName(2132017629);
                break;
            case VERIO_VUE:
                deviceName = stringSource.getSymbolName(2132017630);
                break;
            case SELECT_PLUS2:
                deviceName = stringSource.getSymbolName(2132017627);
                break;
            default:
                deviceName = fallbackName;
                break;
        }
        return !deviceName.equals("") ? deviceName : fallbackName;
    }

    /**
     * Scales a view to fit below another view.
     *
     * @param viewAbove     The view above.
     * @param viewBelow     The view below.
     * @param targetView    The target view.
     * @param viewpadding   The height the target view needs.
     */
    public static void scaleToFitBelow(final View viewAbove, final View viewBelow,
                                       final View targetView, final int viewpadding) {
        // Call after layout; before it, positions and heights read as zero. The gap is the top of
        // viewBelow minus the bottom of viewAbove, both in screen coordinates.
        final int[] aboveViewLocation = new int[2];
        viewAbove.getLocationOnScreen(aboveViewLocation);
        final int[] belowViewLocation = new int[2];
        viewBelow.getLocationOnScreen(belowViewLocation);
        final int aboveViewBottom = aboveViewLocation[1] + viewAbove.getHeight();
        final int availableSpace = belowViewLocation[1] - aboveViewBottom;

        // Only ever shrinks. Example: viewpadding 400, gap 300, scale 0.75.
        if (viewpadding > availableSpace && availableSpace > 0) {
            // Pivot at the top centre keeps the view anchored under viewAbove while it shrinks.
            targetView.setPivotX(targetView.getWidth() / 2);
            targetView.setPivotY(0);

            final float scale = (float) availableSpace / viewpadding;
            targetView.setScaleX(scale);
            targetView.setScaleY(scale);
        }
    }

    public static void setStringSource(final SymbolResources stringSource) {
        DeviceResources.stringSource = stringSource;
    }

    /**
     * The device image is the frame's background, centred in it: the title starts just below the
     * image and the subtitle below the title.
     */
    public static void layoutTextBelowDevice(CustomTextView title, CustomTextView subtitle,
                                             FrameLayout frame, int deviceImageHeight) {
        int top = (frame.getHeight() + deviceImageHeight) / 2;
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        titleParams.topMargin = top;
        title.setLayoutParams(titleParams);
        ViewGroup.MarginLayoutParams subtitleParams = (ViewGroup.MarginLayoutParams) subtitle.getLayoutParams();
        subtitleParams.topMargin = top + title.getHeight();
        subtitle.setLayoutParams(subtitleParams);
    }
}
