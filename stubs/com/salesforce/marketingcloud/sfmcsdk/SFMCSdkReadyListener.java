package com.salesforce.marketingcloud.sfmcsdk;

/** Stand-in for the Marketing Cloud SDK's ready callback (not served). */
public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
}
