/*
 * Reads which glucose units are enabled as numeric flags; only the value 1 counts as on, and
 * isMgdlAndMmol needs both on.
 */
package app.featureconfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GlucoseUnits {
    @JsonProperty("mgdl")
    private var mgdl = 0

    @JsonProperty("mmol")
    private var mmol = 0
    val isMgdl: Boolean
        get() = mgdl == 1

    val isMmol: Boolean
        get() = mmol == 1

    fun isMgdlAndMmol(): Boolean {
        return isMgdl && isMmol
    }
}
