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

        try {
            CountryManager countryManager = CountryManager.getInstance(params[0]);
            String endpoint = countryManager.getLocalizedURL().getEndpoint();
            URL url = new URL(endpoint);
            HttpURLConnection urlc = (HttpURLConnection) url
                    .openConnection();
            // Only the connect phase is limited, to 1500 ms; no read timeout is set here.
            urlc.setConnectTimeout(TIMEOUT);
            urlc.connect();

            // Online only for HTTP 200 with an unknown length. getContentLength returns -1 when
            // there is no Content-Length, so a 200 with a known length counts as offline.
            returnValue = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK && urlc
                    .getContentLength() == -1);

        } catch (MalformedURLException e1) {
            returnValue = false;
        } catch (IOException e) {
            returnValue = false;
        }
        return returnValue;
    }

    private static final int TIMEOUT = 1500;
}
