package listeners

import com.fenvevik.reveal.views.EventEntryView
import com.fenvevik.reveal.views.EventView

/** Told when the user swipes an event row to remove it. */
interface SwipeActionListener {
    fun onSwipeAction(eventView: EventEntryView) {}

    /** A swiped classic event view asks to be deleted. */
    fun onSwipeAction(eventView: EventView) = onDelete(eventView)

    fun onDelete(eventView: EventView) {}
}
