package inputmode

/**
 * Something that reports the current [InputMode].
 */
interface InputModeSource {
    fun getInputMode(): InputMode
}
