package com.salesforce.marketingcloud.sfmcsdk.modules.push;

/** Stand-in for the Marketing Cloud SDK's push-module callback (not served). */
public interface PushModuleReadyListener {
    void ready(PushModuleInterface pushModule);
}
