/*
 * Mutable graph display options: every flag starts false except isEnabled, and every bound, offset
 * and scale starts at zero.
 */
package app.model

class GraphSettings {
    var isAnimated: Boolean = false
    var isVisible: Boolean = false
    var isEnabled: Boolean = true
    var isSelected: Boolean = false
    var maxValue: Float = 0f
    var minValue: Float = 0f
    var startOffset: Float = 0f
    var endOffset: Float = 0f
    var scaleX: Float = 0f
    var scaleY: Float = 0f
}
