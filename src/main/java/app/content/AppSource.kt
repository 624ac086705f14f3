/*
 * Names the app an item comes from, giving each a string resource for its name and an icon
 * drawable.
 */
package app.content

import com.fenvevik.reveal.R

enum class AppSource(val appNameResId: Int, val appImageResId: Int) {
    CGM_APP(R.string.r6012231, R.drawable.ic_circle_app_symbol_default),
    FOLLOWER_APP(R.string.r6012232, R.drawable.ic_circle_app_symbol_default),
    OTHER(R.string.r6012310, R.drawable.ic_circle_app_symbol_default)
}
