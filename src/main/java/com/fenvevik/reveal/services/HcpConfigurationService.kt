package com.fenvevik.reveal.services

import org.jdeferred.Promise
import org.jdeferred.android.DeferredAsyncTask
import analytics.UserPropertyUpdater
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import preferences.BooleanPreference
import com.fenvevik.reveal.database.RevealDatabaseHelper
import com.fenvevik.reveal.entities.BolusSettings
import com.fenvevik.reveal.entities.CarbRatio
import com.fenvevik.reveal.entities.CorrectionFactor
import com.fenvevik.reveal.entities.TargetBgRange
import com.fenvevik.reveal.utils.HcpConfigValidation
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import javax.inject.Inject

class HcpConfigurationService @Inject constructor(
    private val context: Context,
    private val mGlobalSettingsService: GlucoseUnitFormatter,
    private val executorService: ExecutorService,
    private val userDimensionService: UserPropertyUpdater,
    private val hcpConfigurationActivePref: BooleanPreference,
    private val hcpConfigurationChangedPref: BooleanPreference,
    private val isInsulinMentorUser: BooleanPreference
) {

    /**
     * Both sides are cut to whole seconds before comparing, so only a change in a later second
     * counts. For example, a row at 1700000000999 ms and a timeStamp of 1700000000000 ms both
     * format to the same second, so that row does not match.
     */
    private fun buildUpdatedSinceClause(timeStamp: Long): String =
        "strftime('%Y-%m-%d %H:%M:%S', last_updated_date / 1000, 'unixepoch')" +
            " > strftime('%Y-%m-%d %H:%M:%S', " + timeStamp + "/ 1000, 'unixepoch')"

    /**
     * Looks only at the row with the lowest _id. Returns false when the table is empty.
     */
    private fun isConfigurationActive(): Boolean {
        var isActive = false
        val dbHelper = RevealDatabaseHelper.getInstance(context)
        val db = dbHelper.openReadable()
        val cursor = db.rawQuery(
            "SELECT * FROM hcp_configuration ORDER BY _id" + " ASC LIMIT 1",
            null
        )
        // is_active is stored as 0/1; any non-zero value counts as active.
        if (cursor != null
            && cursor.count > 0
            && cursor.moveToFirst()
            && cursor.getInt(cursor.getColumnIndex("is_active")) != 0
        ) {
            isActive = true
        }
        cursor?.close()
        return isActive
    }

    /**
     * This method returns BolusSettings instance upon recommendation from an HCP
     * @param fromUtcDate - optional - designates the UTC parameter how far in the past to
     * look for an HCP recommendation. If provided, the method will run the SQL query
     * against only records that have been changed after this date. If not provided, the
     * method will return the first record.
     * @param convertToUOMLocal - convert and return target bg information to the UOM
     * selected by a user
     * @return - BolusSettings - instance
     */
    private fun readConfiguration(fromUtcDate: Long, convertToUOMLocal: Boolean): BolusSettings {
        val hcpConfig = BolusSettings()

        // Zero or a negative value means no date filter. writeAcceptedConfiguration passes 0 to
        // get the stored row unconditionally.
        val configQuery = if (fromUtcDate <= 0)
            "SELECT * FROM hcp_configuration ORDER BY _id ASC LIMIT 1"
        else
            "SELECT * FROM hcp_configuration WHERE " +
                buildUpdatedSinceClause(fromUtcDate) +
                " ORDER BY _id ASC LIMIT 1"

        val dbHelper = RevealDatabaseHelper.getInstance(context)
        val db = dbHelper.openReadable()
        var cursor: Cursor? = null

        cursor = db.rawQuery(configQuery, null)

        // When no row matches, hcpConfig keeps its defaults and its id stays empty, so the
        // child-table queries below are skipped.
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            // internalNote carries the local _id. The separate "id" column is the setting id that
            // child rows reference through bolus_calculator_setting_id.
            hcpConfig.internalNote =
                cursor.getString(cursor.getColumnIndex("_id"))
            hcpConfig.active =
                cursor.getInt(cursor.getColumnIndex("is_active")) != 0
            hcpConfig.acceptedByPatient =
                cursor.getInt(cursor.getColumnIndex("accepted_by_patient")) != 0
            hcpConfig.editableByPatient =
                cursor.getInt(cursor.getColumnIndex("editable_by_patient")) != 0
            hcpConfig.id =
                cursor.getString(cursor.getColumnIndex("id"))
            hcpConfig.activeBolusDurationHrs =
                cursor.getFloat(cursor.getColumnIndex("active_bolus_duration_hrs"))
            hcpConfig.bolusConcentrationKey =
                cursor.getString(cursor.getColumnIndex("bolus_concentration_key"))
            hcpConfig.bolusDosageIncrement =
                cursor.getFloat(cursor.getColumnIndex("bolus_dosage_increment"))
            hcpConfig.carbUnitsValueGrams =
                cursor.getInt(cursor.getColumnIndex("carb_units_value_grams"))
            hcpConfig.maxSingleBolusDosage =
                cursor.getInt(cursor.getColumnIndex("max_single_bolus_dosage"))
            hcpConfig.createdBy =
                cursor.getString(cursor.getColumnIndex("created_by"))
            hcpConfig.createdDate =
                cursor.getLong(cursor.getColumnIndex("created_date"))
            hcpConfig.lastUpdatedDate =
                cursor.getLong(cursor.getColumnIndex("last_updated_date"))
        }
        if (cursor != null) {
            cursor.close()
        }

        // Child rows are linked only by bolus_calculator_setting_id equal to this id. Rows saved
        // with a different setting id are never read back here.
        if (!TextUtils.isEmpty(hcpConfig.id)) {
            // Fetch Target BG entries from hcp_target_bg table
            var targetBgs: MutableList<TargetBgRange>?
            val targetBgQuery = "SELECT * FROM hcp_target_bg WHERE bolus_calculator_setting_id = ? ORDER BY _id ASC"

            cursor = db.rawQuery(targetBgQuery, arrayOf(hcpConfig.id))

            // With no matching rows the list field is not assigned, so it keeps whatever
            // BolusSettings starts with.
            if (cursor != null && cursor.count > 0) {
                targetBgs = ArrayList()
                // A fresh cursor sits before the first row, so moveToNext also visits the first
                // row.
                while (cursor.moveToNext()) {
                    val internalNote = cursor.getString(cursor.getColumnIndex("_id"))
                    val bolusCalculatorSettingId = cursor.getString(cursor.getColumnIndex("bolus_calculator_setting_id"))
                    val timeRangeStart = cursor.getInt(cursor.getColumnIndex("time_range_start"))
                    val timeRangeEnd = cursor.getInt(cursor.getColumnIndex("time_range_end"))
                    var bgTarget = cursor.getFloat(cursor.getColumnIndex("bg_target"))
                    // Stored BG values are in the unit the server sent. They are converted only
                    // for display, and replaceConfiguration converts UI input back with
                    // fromDisplayUnit.
                    if (convertToUOMLocal) {
                        bgTarget = mGlobalSettingsService.toDisplayUnitValue(bgTarget)
                    }
                    var bgRange = cursor.getFloat(cursor.getColumnIndex("bg_range"))
                    if (convertToUOMLocal) {
                        bgRange = mGlobalSettingsService.toDisplayUnitValue(bgRange)
                    }

                    val targetBgRange = TargetBgRange()
                    targetBgRange.internalNote = internalNote
                    targetBgRange.bolusCalculatorSettingId = bolusCalculatorSettingId
                    targetBgRange.timeRangeStart = timeRangeStart
                    targetBgRange.timeRangeEnd = timeRangeEnd
                    targetBgRange.bgTarget = bgTarget
                    targetBgRange.bgRange = bgRange

                    targetBgs.add(targetBgRange)
                }
                hcpConfig.targetBg = targetBgs
            }
            if (cursor != null) {
                cursor.close()
            }

            // Fetch Correction Factor entries from hcp_correction_factor table
            var correctionFactors: MutableList<CorrectionFactor>?
            val cfQuery = "SELECT * FROM hcp_correction_factor WHERE bolus_calculator_setting_id = ? ORDER BY _id ASC"

            cursor = db.rawQuery(cfQuery, arrayOf(hcpConfig.id))

            if (cursor != null && cursor.count > 0) {
                correctionFactors = ArrayList()
                while (cursor.moveToNext()) {
                    val internalNote = cursor.getString(cursor.getColumnIndex("_id"))
                    val bolusCalculatorSettingId = cursor.getString(cursor.getColumnIndex("bolus_calculator_setting_id"))
                    val timeRangeStart = cursor.getInt(cursor.getColumnIndex("time_range_start"))
                    val timeRangeEnd = cursor.getInt(cursor.getColumnIndex("time_range_end"))
                    val bolus = cursor.getFloat(cursor.getColumnIndex("bolus"))
                    var bgValue = cursor.getFloat(cursor.getColumnIndex("bg_value"))
                    if (convertToUOMLocal) {
                        bgValue = mGlobalSettingsService.toDisplayUnitValue(bgValue)
                    }

                    val cf = CorrectionFactor()
                    cf.internalNote = internalNote
                    cf.bolusCalculatorSettingId = bolusCalculatorSettingId
                    cf.timeRangeStart = timeRangeStart
                    cf.timeRangeEnd = timeRangeEnd
                    cf.bolus = bolus
                    cf.bgValue = bgValue
                    correctionFactors.add(cf)
                }
                hcpConfig.correctionFactors = correctionFactors
            }
            if (cursor != null) {
                cursor.close()
            }

            // Fetch Insulin To Carb Ration entries from hcp_insulin_to_carb_ration table
            var carbRatios: MutableList<CarbRatio>?
            val carbRatioQuery = "SELECT * FROM hcp_insulin_to_carb_ration WHERE bolus_calculator_setting_id = ? ORDER BY _id ASC"

            cursor = db.rawQuery(carbRatioQuery, arrayOf(hcpConfig.id))

            if (cursor != null && cursor.count > 0) {
                carbRatios = ArrayList()
                while (cursor.moveToNext()) {
                    val internalNote = cursor.getString(cursor.getColumnIndex("_id"))
                    val bolusCalculatorSettingId = cursor.getString(cursor.getColumnIndex("bolus_calculator_setting_id"))
                    val timeRangeStart = cursor.getInt(cursor.getColumnIndex("time_range_start"))
                    val timeRangeEnd = cursor.getInt(cursor.getColumnIndex("time_range_end"))
                    val bolus = cursor.getFloat(cursor.getColumnIndex("bolus"))
                    // Carb ratios carry no BG unit, so they are read and written without
                    // conversion in both directions.
                    val carb = cursor.getFloat(cursor.getColumnIndex("carb"))

                    val cr = CarbRatio()
                    cr.internalNote = internalNote
                    cr.bolusCalculatorSettingId = bolusCalculatorSettingId
                    cr.timeRangeStart = timeRangeStart
                    cr.timeRangeEnd = timeRangeEnd
                    cr.bolus = bolus
                    cr.carb = carb
                    carbRatios.add(cr)
                }
                hcpConfig.insulinToCarbRatio = carbRatios
            }
            if (cursor != null) {
                cursor.close()
            }
        }

        return hcpConfig
    }

    /**
     * This method takes BolusSettings instance from UI or web service,
     * updates SQLlite in order to persist the values  Target BG, Correction Factor
     * and Insulin to Carb Ratio
     *
     * @param isFromServer      - indicates whether the settings are being saved from network or from UI.
     * If from the server, there is no need to convert stuff.
     */
    private fun replaceConfiguration(hcpConfig: BolusSettings, isFromServer: Boolean) {
        // This must run before the deletes below, because isConfigurationActive reads the same
        // table and would see it empty afterwards. The preference is raised only for the first
        // active, not yet accepted configuration from the server.
        if (isFromServer
            && hcpConfig.active
            && !hcpConfig.acceptedByPatient
            && !isConfigurationActive()
        )
        // set true only if  configuration is for the first time for the current patient
            hcpConfigurationActivePref.set(true)

        // Flags a change when an unaccepted configuration replaces one that is currently active.
        if (!hcpConfig.acceptedByPatient && isConfigurationActive())
            hcpConfigurationChangedPref.set(true)

        // This mutates the caller's instance, and every stored configuration is written as
        // accepted.
        hcpConfig.acceptedByPatient = true

        val dbHelper = RevealDatabaseHelper.getInstance(context)
        val db = dbHelper.openWritable()
        // The tables are cleared wholesale, so storage holds only the configuration written by
        // this call.
        db.delete("hcp_configuration", null, null)
        db.delete("hcp_target_bg", null, null)
        db.delete("hcp_correction_factor", null, null)
        db.delete("hcp_insulin_to_carb_ration", null, null)

        val bolusSettingsContentValues = ContentValues()
        bolusSettingsContentValues.put(
            "is_active",
            if (hcpConfig.active) 1 else 0
        )
        bolusSettingsContentValues.put("id", hcpConfig.id)
        bolusSettingsContentValues.put(
            "bolus_concentration_key",
            hcpConfig.bolusConcentrationKey
        )
        bolusSettingsContentValues.put(
            "max_single_bolus_dosage",
            hcpConfig.maxSingleBolusDosage
        )
        bolusSettingsContentValues.put(
            "carb_units_value_grams",
            hcpConfig.carbUnitsValueGrams
        )
        bolusSettingsContentValues.put(
            "bolus_dosage_increment",
            hcpConfig.bolusDosageIncrement
        )
        bolusSettingsContentValues.put(
            "active_bolus_duration_hrs",
            hcpConfig.activeBolusDurationHrs
        )
        bolusSettingsContentValues.put(
            "editable_by_patient",
            if (hcpConfig.editableByPatient) 1 else 0
        )
        bolusSettingsContentValues.put(
            "accepted_by_patient",
            if (hcpConfig.acceptedByPatient) 1 else 0
        )
        bolusSettingsContentValues.put("created_by", hcpConfig.createdBy)
        bolusSettingsContentValues.put("created_date", hcpConfig.createdDate)
        // Server data keeps its own timestamp. UI saves are stamped with the current time, so a
        // later readConfiguration with an earlier fromUtcDate picks them up.
        bolusSettingsContentValues.put(
            "last_updated_date",
            if (isFromServer) hcpConfig.lastUpdatedDate else System.currentTimeMillis()
        )

        // INSERT BolusSettings instance to SQLite
        db.insert("hcp_configuration", null, bolusSettingsContentValues)

        // INSERT list of Target BG instances to SQLite
        val targetBgs = hcpConfig.targetBg
        for (targetBg in targetBgs) {
            val targetBgContentValues = ContentValues()
            // Each child row keeps its own setting id rather than hcpConfig.id. readConfiguration
            // finds it only if the two match.
            targetBgContentValues.put(
                "bolus_calculator_setting_id",
                targetBg.bolusCalculatorSettingId
            )
            targetBgContentValues.put("time_range_start", targetBg.timeRangeStart)
            targetBgContentValues.put("time_range_end", targetBg.timeRangeEnd)
            // UI values arrive in the display unit and are stored in the server's unit. Server
            // values are stored as given.
            val bgTarget = if (isFromServer) targetBg.bgTarget else mGlobalSettingsService.fromDisplayUnit(
                targetBg.bgTarget
            )
            targetBgContentValues.put(
                "bg_target",
                bgTarget
            )
            val bgRange = if (isFromServer) targetBg.bgRange else mGlobalSettingsService.fromDisplayUnit(
                targetBg.bgRange
            )
            targetBgContentValues.put(
                "bg_range",
                bgRange
            )

            db.insert("hcp_target_bg", null, targetBgContentValues)
        }

        // INSERT list of Correction Factor instances to SQLite
        val correctionFactors = hcpConfig.correctionFactors
        for (correctionFactor in correctionFactors) {
            val correctionFactorContentValues = ContentValues()
            correctionFactorContentValues.put(
                "bolus_calculator_setting_id",
                correctionFactor.bolusCalculatorSettingId
            )
            correctionFactorContentValues.put(
                "time_range_start",
                correctionFactor.timeRangeStart
            )
            correctionFactorContentValues.put("time_range_end", correctionFactor.timeRangeEnd)
            correctionFactorContentValues.put("bolus", correctionFactor.bolus)

            // Convert the BG Correction Factor value from the display unit unless it comes from the server
            val bgValue = if (isFromServer)
                correctionFactor.bgValue
            else
                mGlobalSettingsService.fromDisplayUnit(correctionFactor.bgValue)
            correctionFactorContentValues.put("bg_value", bgValue)

            db.insert("hcp_correction_factor", null, correctionFactorContentValues)
        }

        // INSERT list of Carb Ratio instances to SQLite
        val carbRatios = hcpConfig.insulinToCarbRatio
        for (carbRatio in carbRatios) {
            val carbRatioContentValues = ContentValues()
            carbRatioContentValues.put(
                "bolus_calculator_setting_id",
                carbRatio.bolusCalculatorSettingId
            )
            carbRatioContentValues.put("time_range_start", carbRatio.timeRangeStart)
            carbRatioContentValues.put("time_range_end", carbRatio.timeRangeEnd)
            carbRatioContentValues.put("bolus", carbRatio.bolus)
            carbRatioContentValues.put("carb", carbRatio.carb)

            db.insert("hcp_insulin_to_carb_ration", null, carbRatioContentValues)
        }
    }

    private fun writeAcceptedConfiguration(): BolusSettings {
        // These values are BG-converted for the caller. Only the three columns below are written
        // back, so the converted values never reach storage.
        val hcpLocalValues = readConfiguration(0, true)
        hcpLocalValues.active = false
        hcpLocalValues.acceptedByPatient = true
        hcpLocalValues.lastUpdatedDate = System.currentTimeMillis()
        val dbHelper = RevealDatabaseHelper.getInstance(context)
        val db = dbHelper.openWritable()
        val contentValues = ContentValues()
        contentValues.put("is_active", if (hcpLocalValues.active) 1 else 0)
        contentValues.put("accepted_by_patient", if (hcpLocalValues.acceptedByPatient) 1 else 0)
        contentValues.put("last_updated_date", hcpLocalValues.lastUpdatedDate)
        // The row is matched by setting id, not _id. Child tables are left untouched.
        db.update("hcp_configuration", contentValues, "id=?", arrayOf(hcpLocalValues.id))
        return hcpLocalValues
    }

    /**
     * Accept the locally stored HCP Settings: marks them as accepted by the patient
     * and no longer active.
     *
     * @return A {@link Promise} that returns
     * [BolusSettings]
     * Observers can attach to the returned promise to be notified of operation completion status.
     */
    fun acceptLocalConfigurationAsync(): Promise<BolusSettings, Throwable, Void> {
        // executeOnExecutor is typed to return the base AsyncTask, so the cast is needed to reach
        // promise().
        return (object : DeferredAsyncTask<Void, Void, BolusSettings>() {
            override fun doInBackgroundSafe(vararg params: Void): BolusSettings {
                return writeAcceptedConfiguration()
            }
        }.executeOnExecutor(executorService) as DeferredAsyncTask<Void, Void, BolusSettings>).promise()
    }

    /**
     * Load HCP settings from the data storage asynchronously.
     *
     * @param lastUpdatedDate used to distinguish HCP settings in the storage by the time they were updated.
     * @param convertToUOMLocal Indicates whether HCP settings values should be converted to the locale unit of measurement.
     * @return A {@link Promise} that returns [BolusSettings]
     * Observers can attach to the returned promise to be notified of operation completion status.
     */
    fun loadConfigurationAsync(lastUpdatedDate: Long, convertToUOMLocal: Boolean): Promise<BolusSettings, Throwable, Void> {
        return (object : DeferredAsyncTask<Void, Void, BolusSettings>() {
            override fun doInBackgroundSafe(vararg params: Void): BolusSettings {
                val config = readConfiguration(lastUpdatedDate, convertToUOMLocal)
                // Validation runs on the executor before the configuration is handed to observers
                // of the promise.
                HcpConfigValidation.Validator.validate(config)
                return config
            }
        }.executeOnExecutor(executorService) as DeferredAsyncTask<Void, Void, BolusSettings>).promise()
    }

    /**
     * Update HCP settings to the data storage asynchronously.
     *
     * @param hcpConfiguration The HCP configuration to save.
     * @return A {@link Promise} that attempts to present save finished response.
     * Observers can attach to the returned promise to be notified of operations completion status.
     */
    fun saveConfigurationAsync(hcpConfiguration: BolusSettings): Promise<Void, Throwable, Void> {
        return (object : DeferredAsyncTask<Void, Void, Void>() {
            override fun doInBackgroundSafe(vararg params: Void): Void? {
                // false marks UI input, so BG values are converted from the display unit and the
                // first-time activation flag is not set.
                replaceConfiguration(hcpConfiguration, false)
                return null
            }
        }.executeOnExecutor(executorService) as DeferredAsyncTask<Void, Void, Void>).promise()
    }

    fun saveConfigurationsAsync(hcpConfigurations: List<BolusSettings>): Promise<Void, Throwable, Void> {
        return (SaveConfigurationsTask(hcpConfigurations, this)
                .executeOnExecutor(executorService) as DeferredAsyncTask<Void, Void, Void>).promise()
    }

    private class SaveConfigurationsTask(
        private val hcpConfigurations: List<BolusSettings>,
        private val service: HcpConfigurationService
    ) : DeferredAsyncTask<Void, Void, Void>() {
        /**
         * An empty list writes nothing and changes no preference, yet the task still completes.
         */
        protected override fun doInBackgroundSafe(vararg params: Void): Void? {
            // Only the first configuration of the list is stored
            if (hcpConfigurations.isNotEmpty()) {
                // Set before anything is stored, from the first configuration only.
                service.isInsulinMentorUser.set(hcpConfigurations[0].active)

                service.replaceConfiguration(hcpConfigurations[0], true)
                // This runs after replaceConfiguration, so the preference ends up equal to
                // isActive whatever replaceConfiguration set.
                service.hcpConfigurationActivePref.set(hcpConfigurations[0].active)
                // Called only after the configuration has been stored.
                service.userDimensionService.trackDataSharing()
            }
            return null
        }
    }
}
