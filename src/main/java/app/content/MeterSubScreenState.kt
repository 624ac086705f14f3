/*
 * Describes the sub-screens shown while pairing a meter, each with three string resources and a
 * default illustration. getDrawableResource picks the picture for a given device type. Some string
 * slots hold -1 instead of a resource id.
 */
package app.content

import com.fenvevik.reveal.R

import androidx.annotation.DrawableRes
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType
import com.fenvevik.reveal.utils.DeviceResources

enum class MeterSubScreenState(
    val screenOneResId: Int,
    val screenTwoResId: Int,
    val screenThreeResId: Int,
    @DrawableRes private val screenOneDrawableId: Int
) {
    IS_BLUETOOTH_ON(
        R.string.r6012961,
        R.string.r6012937,
        R.string.r6012952,
        R.drawable.ic_failure_bluetooth
    ),
    SETTING(
        -1,
        -1,
        R.string.r6012201,
        R.drawable.ic_failure_location_service
    ),
    TURN_ON_BLUETOOTH(
        R.string.r6012964,
        -1,
        R.string.r6012201,
        R.drawable.ic_failure_bluetooth_permission
    );

    @DrawableRes
    fun getDrawableResource(deviceType: OneTouchDeviceType): Int {
        // The when covers every entry with no else branch, so adding an entry requires adding a
        // branch here.
        return when (this) {
            // SELECT_PLUS2 gets its own illustration on this screen and on SETTING; every other
            // device type gets the entry's screenOneDrawableId.
            IS_BLUETOOTH_ON -> if (deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                R.drawable.ic_illustration_multi_forward
            } else {
                screenOneDrawableId
            }
            SETTING-> if (deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                R.drawable.ic_illustration_multi_one
            } else {
                screenOneDrawableId
            }
            // This branch never reads screenOneDrawableId; for every device type it asks
            // DeviceResources for that device's image, using fixed arguments.
            TURN_ON_BLUETOOTH ->
                DeviceResources.getDeviceImageResId(deviceType,
                    false,
                    false,
                    true,
                    "",
                    false)
        }
    }
}
