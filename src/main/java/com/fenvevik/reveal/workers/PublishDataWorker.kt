/*
 * Publishes readings to the server after an earlier reading step. It starts a sync only when that
 * step's result reports new readings and the network service is online, and it blocks until the
 * returned promise settles. When offline, it logs an internet connection error event instead.
 * doWorkSafely returns success on every path that completes, whatever the sync's outcome.
 */
package com.fenvevik.reveal.workers

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ErrorEvent
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.services.NetworkDataService
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class PublishDataWorker(appContext: Context, workerParams: WorkerParameters) :
        OneTouchRevealWorker(appContext, workerParams) {

    @Inject
    lateinit var mNetworkDataService: NetworkDataService
    @Inject
    lateinit var mAnalyticsService: AnalyticsTracker

    companion object {
        const val PUBLISH_DATA_IS_BACKGROUND_SYNC = "PUBLISH_DATA_IS_BACKGROUND_SYNC"

        @JvmStatic
        fun createInputData(backgroundSync: Boolean): Data {
            return Data.Builder().putBoolean(PUBLISH_DATA_IS_BACKGROUND_SYNC, backgroundSync).build()
        }
    }

    init {
        val context = appContext
        // Fields are injected only when the context is the application class. Otherwise they stay
        // uninitialised, reading them throws, and doWork turns that into a failure.
        if (context is OneTouchRevealApplication) {
            context.startupComponent.inject(this)
        }
    }

    @Throws(InterruptedException::class)
    override fun doWorkSafely(): Result {
        val readBgms = ReadBloodGlucoseRecordsWorker.getSyncResult(inputData)

        if (readBgms != null && readBgms.totalNewReadings > 0) {
            if (mNetworkDataService.isOnline) {
                // Blocks the worker thread until the sync has settled
                runBlocking(workerContext) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val isBackgroundSync = inputData.getBoolean(PUBLISH_DATA_IS_BACKGROUND_SYNC, false)

                        mNetworkDataService.syncWithProfileFlag(isBackgroundSync)
                                .always(ResumeCallback(continuation))
                    }
                }
            }
            else {
                mAnalyticsService.trackAnalyticEvent(ErrorEvent.InternetConnectionError)
            }
        }

        return Result.success(createOutputData())
    }

}
