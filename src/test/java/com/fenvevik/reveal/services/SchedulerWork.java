package com.fenvevik.reveal.services;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The system's job scheduler as JobIntentService uses it: keeps the work handed to it (Robolectric's
 * own drops it) so that a test can run SchedulerService over it, as the system would start it.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class SchedulerWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Intent> queued = new ArrayList<>();
    /** The app (the process) the queued work belongs to: a new test is a new process, its queue empty. */
    private static Application queuedFor;

    private static void forgetOtherProcesses() {
        if (queuedFor != RuntimeEnvironment.getApplication()) {
            queued.clear();
            queuedFor = RuntimeEnvironment.getApplication();
        }
    }

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        forgetOtherProcesses();
        queued.add(work.getIntent());
        return super.enqueue(job, work);
    }

    /** Runs SchedulerService over the work queued so far; the actions it ran. */
    public static List<String> run() {
        SchedulerService service = Robolectric.buildService(SchedulerService.class).create().get();
        List<String> actions = new ArrayList<>();
        forgetOtherProcesses();
        while (!queued.isEmpty()) {
            Intent work = queued.remove(0);
            actions.add(work.getAction());
            service.onHandleWork(work);
        }
        return actions;
    }
}
