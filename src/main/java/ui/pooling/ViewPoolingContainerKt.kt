/*
 * Attaches release listeners and a pooling-container marker to views through view tags. Each view
 * lazily gets its own listener holder stored under one tag id, while a Boolean under another tag
 * marks the view as a pooling container. Release notifications walk either the whole subtree or
 * only the direct children, and isWithinPoolingContainer checks the ancestors for that marker.
 */
package ui.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener
import app.R

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val listenerTagId = R.id.pooling_container_listener_holder_tag
private val poolingContainerTagId = R.id.pooling_container_tag

@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    getOrCreateListenerHolder().addListener(listener)
}

fun View.notifyDescendantsReleased() {
    // allViews includes this view itself, so its own listeners fire along with those of every
    // descendant.
    for (it in allViews) {
        it.getOrCreateListenerHolder().notifyListenersReleased()
    }
}

fun ViewGroup.notifyChildrenReleased() {
    for (it in children) {
        it.getOrCreateListenerHolder().notifyListenersReleased()
    }
}

val View.isPoolingContainer: Boolean get() = getTag(poolingContainerTagId) as? Boolean ?: false

val View.isWithinPoolingContainer: Boolean get() = ancestors.any { (it as? View)?.isPoolingContainer == true }

@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    getOrCreateListenerHolder().removeListener(listener)
}

fun View.setPoolingContainer(value: Boolean) {
    setTag(poolingContainerTagId, value)
}

private fun View.getOrCreateListenerHolder(): PoolingContainerListenerHolder {
    var holder = getTag(listenerTagId) as PoolingContainerListenerHolder?
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        setTag(listenerTagId, holder)
    }
    return holder
}
