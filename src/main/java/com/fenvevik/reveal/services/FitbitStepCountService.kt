/*
 * Fetches daily Fitbit step counts from a backend POST endpoint and stores each day as a steps
 * event in a content-provider table. If a row for that day already exists it is updated; otherwise
 * a new row is inserted. getFitbitStepCount launches a main-dispatcher coroutine, runs the request
 * on the IO dispatcher through RetrofitRunnerWrapper, and on Success passes each returned day to
 * saveStepsFromFitbit, which awaits the upsert. On Failure, only BadRequest errors are logged.
 */
package com.fenvevik.reveal.services

import android.content.Context
import com.fenvevik.reveal.models.networking.FitbitStepCountRequest
import com.fenvevik.reveal.models.networking.FitbitStepCountResponse
import com.fenvevik.reveal.services.retrowrapper.BadRequest
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DateTimeUtils
import app.content.ActivityLevel
import app.content.ConnectedAppType
import app.content.TrendCategory
import timber.log.Timber
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import preferences.StringPreference
import app.provider.contract.UserEventsContract
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class FitbitStepCountService @Inject constructor(
        private val httpClient: OkHttpClient,
        private val localizationService: RemoteConfigService,
        private val context: Context,
        private val mEventService: EventRepository,
        private var mClientIdPreference: StringPreference?
) : RetrofitFactory(httpClient) {

    /**
     * The base URL is read once, when the service is constructed, so later changes to the remote
     * profile URL do not reach this instance.
     */
    private var endPoint: FitbitStepCountEndPoint = createRetrofit(localizationService.getUserProfileData().getUrl()).create(FitbitStepCountEndPoint::class.java)

    private interface FitbitStepCountEndPoint {
        @POST("mobile/v1/fitbit/steps-count")
        suspend fun fitbitStepCountApi(
                @Header("Authorization") authenticationToken: String,
                @Body mFitbitStepCountRequest: FitbitStepCountRequest
        ): Response<FitbitStepCountResponse>
    }

    private suspend fun fitbitStepCount(
            authenticationToken: String,
            mFitbitStepCountRequest: FitbitStepCountRequest
    ): NetworkResult<FitbitStepCountResponse> {
        // The caller launches on Main, so the network call is moved to IO here to keep it off the
        // main thread.
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endPoint.fitbitStepCountApi(authenticationToken, mFitbitStepCountRequest)
            }
        }
    }

    /** Save steps in local Db*/
    private suspend fun saveFitbitStepsIntoDb(result: Success<FitbitStepCountResponse>) {
        // Nothing is written when the response or its activitiesSteps list is null or empty, which
        // also keeps the !! on the next loop from throwing on those.
        if (result.data.response?.activitiesSteps.isNullOrEmpty()) {
            return
        }

        for (fitbitActivitiesSteps in result.data.response!!.activitiesSteps!!) {
            // Each entry is truncated to midnight so that every reading stands for a whole day and
            // matches the day comparison in upsertStepsEvent.
            val timeStampData = DateTime(fitbitActivitiesSteps?.dateTime).withTimeAtStartOfDay()

            // Each entry must carry a non-null value, because the !! throws otherwise and ends the
            // loop for the remaining days.
            saveStepsFromFitbit(
                    TrendCategory.fromCode(TrendCategory.STEPS.code),
                    fitbitActivitiesSteps?.value?.toFloat()!!,
                    ActivityLevel.NONE.value,
                    timeStampData,
                    ConnectedAppType.Fitbit.typeName
            )
        }
    }

    /** Save steps event into local Db*/
    private fun upsertStepsEvent(
            eventType: TrendCategory,
            value: Float,
            rawEventValueType: Int,
            dateTime: DateTime?,
            source: String
    ): Boolean {
        // The client id is built from the stored preference, which may be null, before any lookup
        // is done.
        val clientId = AppUtils2.appendUuid(mClientIdPreference?.get())
        val stepsReading = arrayOf(eventType.code.toString(), source, rawEventValueType.toString())

        // The query matches only event type, source and raw value type, and returns every day for
        // that combination; the day itself is matched in the loop below.
        val cursor = context.contentResolver.query(
                UserEventsContract.CONTENT_URI, null,
                "eventtype=? AND source=? AND type=?",
                stepsReading, null
        )

        // These values are only used by the insert at the end, when no existing row for the day is
        // found.
        val values = mEventService.buildEventValues(
                clientId,
                value,
                DateTimeUtils.toUtcMillisOfDate(dateTime),
                null,
                eventType,
                rawEventValueType,
                true,
                source,
                null,
                false,
                null,
                false,
                0,
                dateTime?.millis ?: 0L
        )

        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val readingTime = org.joda.time.DateTime(
                        cursor.getLong(cursor.getColumnIndex("readingdate")),
                        DateTimeZone.UTC
                ).millis
                // The stored readingdate, read as UTC millis, is compared with the same UTC day
                // conversion used for the insert, so a repeat sync of one day updates that day's
                // row instead of adding a second one.
                if (DateTimeUtils.toUtcMillisOfDate(dateTime) == readingTime) {
                    val updateArgs = arrayOf<String>(cursor.getString(cursor.getColumnIndex("id")))
                    val updatedValue = mEventService.buildValueUpdate(updateArgs[0], value)
                    val update = context.contentResolver.update(
                            UserEventsContract.CONTENT_URI, updatedValue,
                            "id=?", updateArgs
                    ) > 0
                    // The cursor is closed here because returning from inside the loop skips the
                    // close after it.
                    cursor.close()
                    return update
                }
            }
            cursor.close()
        } else {
            cursor?.close()
        }
        // Reached when no row for the day exists; the result is true when the provider returns a
        // Uri.
        return context.contentResolver.insert(UserEventsContract.CONTENT_URI, values) != null
    }

    fun getFitbitStepCount(
            authenticationToken: String,
            mFitbitStepCountRequest: FitbitStepCountRequest
    ) {
        // This is fire-and-forget: the caller gets no result, and the work continues after the
        // caller returns.
        CoroutineScope(Dispatchers.Main).launch {
            val result = fitbitStepCount(authenticationToken, mFitbitStepCountRequest)
            when (result) {
                is Success -> {
                    saveFitbitStepsIntoDb(result)
                }
                is Failure -> {
                    /** Print the error message of a bad request */
                    if (result.errorException.errorType is BadRequest) {
                        // Failures of any other error type are dropped without logging.
                        Timber.e("error %s", result.errorException.errorType)
                    }
                }
            }
        }
    }

    suspend fun saveStepsFromFitbit(
            eventType: TrendCategory,
            value: Float,
            rawEventValueType: Int,
            dateTime: DateTime?,
            source: String
    ): Boolean {

        // GlobalScope.async runs the blocking content-resolver work on the Default dispatcher,
        // away from the main-thread caller. Cancelling the caller's coroutine does not cancel that
        // work; await only suspends until it finishes and returns its Boolean.
        val dbStatus = GlobalScope.async {
            upsertStepsEvent(eventType, value, rawEventValueType, dateTime, source)
        }
        return dbStatus.await()
    }
}
