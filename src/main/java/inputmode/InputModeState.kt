/*
 * Holds the current input mode in Compose state, so reading getInputMode inside composition
 * recomposes when setInputMode changes it.
 */
package inputmode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class InputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean
) : InputModeSource {
    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }

    override fun getInputMode(): InputMode = inputModeState.value

    private val inputModeState: MutableState<InputMode> = mutableStateOf(initialInputMode)
}
