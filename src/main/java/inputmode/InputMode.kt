/*
 * Wraps an Int as a typed input mode with two named values, Touch and Keyboard.
 */
package inputmode

@JvmInline
value class InputMode private constructor(val value: Int) {
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch: InputMode = InputMode(1)
        val Keyboard: InputMode = InputMode(2)
    }
}
