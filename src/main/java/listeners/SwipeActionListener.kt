package listeners

import com.fenvevik.reveal.views.EventEntryView

/** Told when the user swipes an event row to remove it. */
interface SwipeActionListener {
    fun onSwipeAction(eventView: EventEntryView)
}
