/*
 * Brings a reflect-type meter's mentor tips and event tag settings in line with the stored user
 * settings. doWorkSafely checks the meter type and the basic mode flag from the input data, loads
 * the settings, and then runs two device steps in order. First it reads and, if needed, writes the
 * mentor tips tool; then it does the same for the event tag list. Each device call becomes a
 * suspending call through a listener that completes the continuation, which is also stored in
 * currentTask. Device failures and a failed settings load are absorbed, so the job succeeds
 * whenever a device is present.
 */
package com.fenvevik.reveal.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.content.EventCategory
import app.model.UserSettings
import com.fenvevik.devicesync.enumeration.EventTag
import com.fenvevik.devicesync.enumeration.OneTouchUserParam
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.services.GoalRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class SyncSettingsWorker(appContext: Context, workerParams: WorkerParameters) :
    OneTouchRevealWorker(appContext, workerParams) {

    @Inject
    lateinit var mUserSettingsService: GoalRepository

    /**
     * Injection only happens when the context is the application class; otherwise
     * mUserSettingsService stays uninitialised, and reading it throws.
     */
    init {
        (appContext as? OneTouchRevealApplication)?.startupComponent?.inject(this)
    }

    override fun doWorkSafely(): Result {
        // Without a device the job fails with invalidParameterData output.
        val oneTouchDevice = device ?: return Result.failure(invalidParameterData())

        val type = oneTouchDevice.type
        // The updates are skipped when the meter is not a reflect type or is in basic mode (tool
        // value 1), and the job still succeeds.
        if (type.isReflectMeter && readBasicModeToolValue(OneTouchUserParam.BASIC_MODE_TOOL) != 1) {
            // runBlocking keeps the suspending steps on the worker thread, so doWorkSafely returns
            // only after both device steps finish.
            runBlocking {
                // If the settings load fails, both device updates are skipped.
                val userSettingsModel = awaitUserSettings() ?: return@runBlocking
                updateMentorTipIfRequired(oneTouchDevice, userSettingsModel)
                setEventTagsToolStatus(oneTouchDevice, userSettingsModel)
            }
        }

        return Result.success(createOutputData())
    }

    private suspend fun setEventTagsToolStatus(oneTouchDevice: OneTouchDevice, userSettingsModel: UserSettings) {
        val eventTagArray = parseEventTags(userSettingsModel)
        val eventTagsPriority = userSettingsModel.eventTagsPriority
        // Because of this check, a null or empty priority string leaves the meter untouched
        // instead of writing five NO_TAG slots.
        if (eventTagsPriority.isNullOrEmpty()) {
            return
        }

        // The meter's current list is read first, so the write happens only when that list
        // differs.
        val isEventTagSettingsSame = awaitEventTagSetting(oneTouchDevice, eventTagArray)
        if (!isEventTagSettingsSame) {
            awaitSetEventTagSetting(oneTouchDevice, eventTagArray)
        }
    }

    private suspend fun awaitSetEventTagSetting(oneTouchDevice: OneTouchDevice, eventTagArray: List<EventTag>) {
        suspendCancellableCoroutine<Unit> { cont ->
            currentTask = cont
            oneTouchDevice.operations().setEventTagSetting(
                applicationContext,
                SetEventTagsListener(cont),
                eventTagArray.toTypedArray()
            )
        }
    }

    private suspend fun awaitEventTagSetting(oneTouchDevice: OneTouchDevice, eventTagArray: List<EventTag>) =
        suspendCancellableCoroutine<Boolean> { cont ->
            currentTask = cont
            oneTouchDevice.operations().getEventTagSetting(applicationContext, EventTagSettingsListener(eventTagArray, cont))
        }

    private suspend fun updateMentorTipIfRequired(oneTouchDevice: OneTouchDevice, userSettingsModel: UserSettings) {
        val toolValue = suspendCancellableCoroutine<OneTouchUserParam?> { cont ->
            currentTask = cont
            oneTouchDevice.operations().getToolValue(
                applicationContext,
                OneTouchUserParam.MENTOR_TIPS_TOOL,
                MentorTipsToolListener(userSettingsModel, cont)
            )
        }

        // Null means the meter already holds the wanted value or the read failed, so nothing is
        // written.
        toolValue?.let { awaitSetToolValue(oneTouchDevice, toolValue) }
    }

    private suspend fun awaitSetToolValue(oneTouchDevice: OneTouchDevice, oneTouchUserParam: OneTouchUserParam) =
        suspendCancellableCoroutine<Unit> { cont ->
            currentTask = cont
            oneTouchDevice.operations().setToolValues(applicationContext, listOf(oneTouchUserParam), SetToolValuesListener(cont))
        }

    // The meter has five event tag slots; slots without a configured tag stay NO_TAG.
    private fun parseEventTags(userSettingsModel: UserSettings): List<EventTag> {
        // dropLastWhile removes the empty entry a trailing comma produces; for example, "3,1,"
        // splits into ["3","1",""] and becomes ["3","1"].
        val eventTagsArray = userSettingsModel.eventTagsPriority?.split(',')?.dropLastWhile { it.isEmpty() }
        val eventTagArray = ArrayList<EventTag>()
        for (i in 0..4) {
            eventTagArray.add(EventTag.NO_TAG)
        }
        eventTagsArray?.let {
            for (i in eventTagsArray.indices) {
                // Entries past the fifth are ignored; for example, seven codes fill only slots 0
                // to 4.
                if (i < 5) {
                    // Each entry is parsed as an integer category code and mapped to that
                    // category's tag.
                    val eventCategory = EventCategory.fromCode(eventTagsArray[i].toInt())
                    eventTagArray[i] = eventCategory.tag
                }
            }
        }
        return eventTagArray
    }

    private suspend fun awaitUserSettings() = suspendCancellableCoroutine<UserSettings?> { cont ->
        currentTask = cont
        // The promise either resolves or rejects, so exactly one callback completes the
        // continuation, with either the settings or null.
        mUserSettingsService.loadSettingsAsync()
                .fail(ErrorCallback<Throwable>(cont))
                .done(ResultCallback<UserSettings>(cont))
    }

    /**
     * The basic mode value comes from the worker's inputData through ReadMeterToolsWorker and is
     * not queried from the device.
     */
    private fun readBasicModeToolValue(toolType: OneTouchUserParam): Int = ReadMeterToolsWorker.getToolValue(inputData, toolType)
}
