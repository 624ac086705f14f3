/*
 * Pairs each dialog with a title string resource and a nullable message resource.
 */
package app.content

import com.fenvevik.reveal.R

enum class DialogPrompt(val title: Int, val message: Int?) {
    DIALOG_TURN_ON_BLUETOOTH(R.string.r6012988, R.string.r6012987),
    DIALOG_METER_SYNCING(R.string.r6013536, 0)
}
