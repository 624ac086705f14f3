/*
 * Helpers that set image drawables or resources, Lottie animations and visibility on views. Both
 * visibility helpers map true to VISIBLE and false to GONE, so a hidden view takes no layout
 * space.
 */
@file:JvmName("ViewExtensionsKt")

package app.ui.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView

fun setImage(view: ImageView, drawable: Drawable) {
    view.setImageDrawable(drawable)
}

fun setLottieAnimation(lottieAnimationView: LottieAnimationView, resource: Int) {
    lottieAnimationView.setAnimation(resource)
}

fun setVisibilityByFlag(view: View, value: Boolean) {
    view.visibility = if(value) View.VISIBLE else View.GONE
}

fun View.setVisibleOrGone(status: Boolean) {
    visibility = if (status) View.VISIBLE else View.GONE
}

fun setImageResourceById(imageView: ImageView, resource: Int) {
    imageView.setImageResource(resource)
}
