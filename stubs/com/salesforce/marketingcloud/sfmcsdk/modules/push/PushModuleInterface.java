package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;

/** Stand-in for the Marketing Cloud SDK's push module (not served). */
public interface PushModuleInterface {
    PushMessageManager getPushMessageManager();
}
