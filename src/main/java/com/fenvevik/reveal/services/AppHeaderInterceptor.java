/*
 * Adds app and device identification headers to each request it intercepts, and refuses to send at
 * all when the device is offline. It copies the chain's request, adds four headers, passes the
 * copy down the chain and returns the response that follows.
 */
package com.fenvevik.reveal.services;

import android.content.Context;
import android.os.Build;

import preferences.StringPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppHeaderInterceptor implements Interceptor {

    private Context context;
    private StringPreference deviceTypeStore;

    public AppHeaderInterceptor(Context context, StringPreference deviceTypeStore) {
        this.context = context;
        this.deviceTypeStore = deviceTypeStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain)
            throws IOException {

        // Checked before the request is built, so no call is made offline; NoConnectivityException
        // carries the localized message to the caller.
        if(!NetworkUtils.isConnected(context)){
            throw new NoConnectivityException(context.getResources().getString(R.string.generic_messages_noconnectivity_message));
        }

        Request.Builder requestBuilder = chain.request().newBuilder();

        requestBuilder.addHeader("appname", "REVEAL_MOBILE_ANDROID");
        requestBuilder.addHeader("appversion", deviceTypeStore.getAppVersion());
        // Joins manufacturer and model, e.g. manufacturer X and model Y give Android-X-Y.
        requestBuilder.addHeader("os", String.format("Android-%s-%s", Build.MANUFACTURER, Build.MODEL));
        requestBuilder.addHeader("osversion", Build.VERSION.RELEASE);

        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}
