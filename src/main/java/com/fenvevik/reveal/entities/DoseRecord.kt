package com.fenvevik.reveal.entities

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.fenvevik.reveal.utils.AppUtils2
import app.content.LogEntryType
import logging.Logger
import java.io.Serializable

/**
 * A recorded value and dose with the time it was recorded; its value, dose,
 * date and flags can be stored as JSON.
 */
class DoseRecord : Serializable {
    var measurementId = 0
    var label: String? = null
    var unit: String? = null
    var value = 0f
    var dose = 0f
    var type = 0
    var dateRecorded: Long = 0
    var manual = true
    var showRecommendation = true
    /**
     * Returns value formatted as a String. If type is either a carbs or glucose
     * record, the value is returned as an integer, otherwise it is formatted
     * with the shared decimal format.
     *
     * @return the formatted value
     */
    fun getFormattedValue(): String {
        var result: String
        // Carbs and glucose values are truncated, not rounded: 12.9 shows as "12".
        result = if (LogEntryType.CARBS.code == type ||
            LogEntryType.GLUCOSE.code == type
        ) {
            Integer.toString(value.toInt())
        } else {
            AppUtils2.decimalFormat.format(value)
        }
        return result
    }

    /**
     * JSON form of a DoseRecord.
     */
    private class DoseRecordJson {
        @JvmField
        @SerializedName("value")
        var value = 0f

        @JvmField
        @SerializedName("dose")
        var dose = 0f

        @JvmField
        @SerializedName("dateRecorded")
        var dateRecorded: Long = 0

        /**
         * Booleans are stored as 1 or 0 in the JSON.
         */
        @JvmField
        @SerializedName("isManual")
        var isManual = 1

        @JvmField
        @SerializedName("showRecommendation")
        var showRecommendation = 1
    }

    /**
     * Returns this object's data in JSON format serialized into a String.
     *
     * @return DoseRecord data as a String in JSON format
     */
    fun toJson(): String {
        // Only value, dose, dateRecorded and the two flags are written; measurementId, label, unit
        // and type do not survive a round trip through parse.
        val dto: DoseRecordJson = DoseRecordJson()
        dto.value = value
        dto.dose = dose
        dto.dateRecorded = dateRecorded
        dto.isManual = if (manual) 1 else 0
        dto.showRecommendation = if (showRecommendation) 1 else 0
        return Gson().toJson(dto)
    }

    companion object {
        @JvmStatic
        fun parse(json: String): DoseRecord? {
            var zurrent: DoseRecord? = null
            // Only NumberFormatException is caught and turned into null; other parse failures
            // reach the caller.
            try {
                val doseJson: DoseRecordJson = Gson().fromJson(
                    json,
                    DoseRecordJson::class.java
                )
                zurrent = DoseRecord()
                zurrent.value = doseJson.value
                zurrent.dose = doseJson.dose
                zurrent.dateRecorded = doseJson.dateRecorded
                // Any nonzero value reads as true, so 2 or -1 also mean manual.
                zurrent.manual = doseJson.isManual != 0
                zurrent.showRecommendation = doseJson.showRecommendation != 0
            } catch (nfe: NumberFormatException) {
                Logger.LogInstance.d(nfe)
                zurrent = null
            }
            return zurrent
        }
    }
}
