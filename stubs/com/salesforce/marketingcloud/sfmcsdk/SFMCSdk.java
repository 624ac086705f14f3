package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Salesforce Marketing Cloud SDK entry point (not served): one in-process SDK
 * that reaches no server. Requests made before configure() wait for it, as with the real SDK.
 * Only the members the app calls.
 */
public final class SFMCSdk {
    private static SFMCSdk instance;
    private static final List<SFMCSdkReadyListener> waiting = new ArrayList<>();
    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private String contactKey;

    private SFMCSdk() {
    }

    /** Sets the SDK up for the given contact key; queued requests then run. */
    public static void configure(Context context, String contactKey) {
        List<SFMCSdkReadyListener> ready;
        synchronized (SFMCSdk.class) {
            if (instance == null) {
                instance = new SFMCSdk();
            }
            instance.contactKey = contactKey;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (SFMCSdkReadyListener listener : ready) {
            listener.ready(instance);
        }
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        SFMCSdk sdk;
        synchronized (SFMCSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
            }
        }
        if (sdk != null) {
            listener.ready(sdk);
        }
    }

    public String getContactKey() {
        return contactKey;
    }

    /** Runs the listener with the push module. */
    public void mp(PushModuleReadyListener listener) {
        listener.ready(() -> pushMessageManager);
    }
}
