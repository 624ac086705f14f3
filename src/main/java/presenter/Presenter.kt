package presenter

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import viewmodel.SingleEventLiveData

/**
 * Backs the guardian-without-dependent info screen: its image goes back, sent once to the screen
 * as a Command, and its title and subtitle are shown as HTML.
 */
class Presenter : ViewModel() {

    enum class Command { BACK }

    private val commands = SingleEventLiveData<Command>()

    fun getCommands(): LiveData<Command> = commands

    fun onImageClicked() {
        commands.value = Command.BACK
    }

    fun localize(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
