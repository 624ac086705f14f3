package app.privero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvevik.reveal.entities.GlucoseEntry

/**
 * The carbs entries of the add-multiple-carbs screen, and which entry asked for foods from the
 * food database, so that the result finds its entry again.
 */
class AddMultipleCarbsViewModel : ViewModel() {

    val eventsLiveData = MutableLiveData<MutableList<GlucoseEntry>>()

    var requestedEventIndex: Int? = null
        private set

    fun requestFoodFor(eventIndex: Int) {
        requestedEventIndex = eventIndex
    }
}
