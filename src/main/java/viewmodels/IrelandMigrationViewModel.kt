package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Localization
import com.fenvevik.reveal.services.CountryService
import com.fenvevik.reveal.services.MigrationService
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NoContent
import kotlinx.coroutines.launch
import viewmodel.SingleEventLiveData

/**
 * Asks the backend whether the patient must move out of the joint UK and Ireland country, and
 * moves them to the one that is selected. A 204 from is-migration-required means no move is needed.
 */
class IrelandMigrationViewModel(private val migrationService: MigrationService,
                                private val countryService: CountryService) : ViewModel() {

    enum class ViewCommand {
        SHOW_PROGRESS_DIALOG,
        DISMISS_PROGRESS_DIALOG,
        REDIRECT_TO_NEXT_SCREEN,
        DISPLAY_ERROR
    }

    private val commands = SingleEventLiveData<ViewCommand>()
    private val progress = MutableLiveData<Boolean>()
    private var selectedCountry: Localization? = null

    init {
        commands.value = ViewCommand.SHOW_PROGRESS_DIALOG
        viewModelScope.launch {
            val result = migrationService.getIsMigrationIsRequired()
            commands.value = when {
                result !is Failure -> ViewCommand.DISMISS_PROGRESS_DIALOG
                result.errorException.errorType is NoContent -> ViewCommand.REDIRECT_TO_NEXT_SCREEN
                else -> ViewCommand.DISPLAY_ERROR
            }
        }
    }

    fun getCommands(): LiveData<ViewCommand> = commands

    /** False once the move is done, which leaves the screen. */
    fun getProgress(): LiveData<Boolean> = progress

    fun getPrimaryCountry(): Localization? = findCountry("IE")

    fun getSecondaryCountry(): Localization? = findCountry("GB")

    fun setSelectedCountry(country: Localization) {
        selectedCountry = country
    }

    /**
     * Bound to the screen's continue button; does nothing until a country is selected. Once the
     * backend has moved the patient, the app continues in the selected country.
     */
    fun onContinueClick() {
        val country = selectedCountry ?: return
        commands.value = ViewCommand.SHOW_PROGRESS_DIALOG
        viewModelScope.launch {
            if (migrationService.migratePatient(country.code) is Failure) {
                commands.value = ViewCommand.DISPLAY_ERROR
            } else {
                countryService.setCountry(country, true)
                commands.value = ViewCommand.DISMISS_PROGRESS_DIALOG
                progress.value = false
            }
        }
    }

    private fun findCountry(code: String) = countryService.countries.firstOrNull { it.code.equals(code, true) }
}
