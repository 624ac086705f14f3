/*
 * Converts food portion fractions between their display label and their numeric value. Each
 * companion function checks its input against the four entries in turn and falls back to the
 * values of NONE.
 */
package app.content

enum class FoodFraction(val fractionType: String, val fractionValue: Double) {
    FOOD_ONE_FOURTH_FRACTION("1/4", 0.25),
    FOOD_ONE_HALF_FRACTION("1/2", 0.5),
    FOOD_THIRD_FOURTH_FRACTION("3/4", 0.75),
    NONE("--", 0.0);

    companion object {
        /**
         * This matches by exact Double equality, so 0.5 gives "1/2", but 0.33 or 0.2500001 falls
         * to the else branch and gives "--", the same label as NONE.
         */
        fun typeForValue(value: Double): String =
            when (value) {
                FOOD_ONE_FOURTH_FRACTION.fractionValue -> FOOD_ONE_FOURTH_FRACTION.fractionType
                FOOD_ONE_HALF_FRACTION.fractionValue -> FOOD_ONE_HALF_FRACTION.fractionType
                FOOD_THIRD_FOURTH_FRACTION.fractionValue -> FOOD_THIRD_FOURTH_FRACTION.fractionType
                NONE.fractionValue -> NONE.fractionType
                else -> "--"
            }

        /**
         * An unknown label such as "1/3" returns 0.0, the same as "--", so
         * valueForType(typeForValue(x)) is 0.0 for any x not in the table.
         */
        fun valueForType(type: String): Double =
            when (type) {
                FOOD_ONE_FOURTH_FRACTION.fractionType -> FOOD_ONE_FOURTH_FRACTION.fractionValue
                FOOD_ONE_HALF_FRACTION.fractionType -> FOOD_ONE_HALF_FRACTION.fractionValue
                FOOD_THIRD_FOURTH_FRACTION.fractionType -> FOOD_THIRD_FOURTH_FRACTION.fractionValue
                NONE.fractionType -> NONE.fractionValue
                else -> 0.0
            }
    }
}
