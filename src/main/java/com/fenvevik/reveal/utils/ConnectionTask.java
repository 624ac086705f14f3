/*
 * Background probe that connects to the endpoint of the localized URL from CountryManager, using
 * the first Context passed to execute, and returns true only for a 200 response, so a 204 or 404
 * also reads as offline.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.manager.CountryManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ConnectionTask extends AsyncTask<Context, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Context... params) {
        Boolean returnValue = false;
        HttpURLConnection urlc = null;

        try {
            CountryManager countryManager = CountryManager.getInstance(params[0]);
            String endpoint = countryManager.getLocalizedURL().getEndpoint();
            URL url = new URL(endpoint);
            // The cast assumes the endpoint uses an http or https scheme.
            urlc = (HttpURLConnection) url
                    .openConnection();
            // The connect and read phases are each limited to 1500 ms.
            urlc.setConnectTimeout(TIMEOUT);
            urlc.setReadTimeout(TIMEOUT);
            urlc.connect();

            // Online for HTTP 200, with or without a Content-Length.
            returnValue = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);

        } catch (MalformedURLException e1) {
            returnValue = false;
        } catch (IOException e) {
            // Any I/O failure, such as a timeout or unreachable host, yields false; the finally
            // block disconnects whether or not connect succeeded.
            returnValue = false;
        } finally {
            if (urlc != null) {
                urlc.disconnect();
            }
        }
        return returnValue;
    }

    private static final int TIMEOUT = 1500;
}
