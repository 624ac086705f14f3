package com.fenvevik.reveal.controller.sync;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/** 
 * RestClient
 * RestClient is used in order to connect and send/obtain data from a web server. The
 * operations associated with the connection are:<ul>
 * <li> Add parameters (depending on the service to be reached).</li>
 * <li> Add headers (depending on the service to be reached).</li>
 * <li> Add entity (depending on the service to be reached).</li>
 * <li> Execute the call (get, post, put or delete).</li>
 * </ul>
 * In order to know the response code and message, it is necessary to call the methods 
 * getResponseCode and getErrorMessage.
 * After a successful operation, the call getReader is used in order to get the stream 
 * from the server in order to read its data. 
 */
public class RestClient {

    private static final String TAG = RestClient.class.getSimpleName();

    private ArrayList<NameValuePair> mParams;

    private ArrayList<NameValuePair> mHeaders;

    private String mUrl;

    private int mResponseCode;

    private String mMessage;

    private HttpEntity mEntity;

    private InputStream mInput;
    
    public RestClient(String url) {
        this.mUrl = url;
        mParams = new ArrayList<NameValuePair>();
        mHeaders = new ArrayList<NameValuePair>();
    }

    public HttpEntity getEntity() {
        return mEntity;
    }

    public void setEntity(String entityContent) {
        try {
            this.mEntity = new StringEntity(entityContent, "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            RLog.e(TAG, e.getMessage());          
        }
    }
    
    public String getErrorMessage() {
        return mMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public InputStream getReader() {
        return mInput;
    }

    public void addParams(String name, String value) {
        mParams.add(new BasicNameValuePair(name, value));
    }

    public void addHeader(String name, String value) {
        mHeaders.add(new BasicNameValuePair(name, value));
    }

    public void removeHeader(String name) {
        for (NameValuePair namePairObject : mHeaders) {
            if(namePairObject.getName().equals(name)) {
                mHeaders.remove(namePairObject);
                break;
            }
        }
    }

    public void execute(CommunicationConstants.RequestMethod method) throws Exception {
        String combinedParams = "";
        switch (method) {
            case GET: {
                // Add parameters
                combinedParams = buildParameters(false);
                HttpGet request = new HttpGet(mUrl + combinedParams);

                // Add headers
                for (NameValuePair h : mHeaders) {
                    request.addHeader(h.getName(), h.getValue());
                }

                executeRequest(request);
                break;
            }
            case POST: {
                // Add parameters
                combinedParams = buildParameters(false);
                HttpPost request = new HttpPost(mUrl + combinedParams);

                // Add headers
                for (NameValuePair h : mHeaders) {
                    request.addHeader(h.getName(), h.getValue());
                }

                // Add entity
                if (mEntity != null) {
                    request.setEntity(mEntity);
                }

                executeRequest(request);
                break;

            }
            case PUT: {
                // Add parameters
                combinedParams = buildParameters(false);
                HttpPut request = new HttpPut(mUrl + combinedParams);

                // Add headers
                for (NameValuePair h : mHeaders) {
                    request.addHeader(h.getName(), h.getValue());
                }

                // Add entity
                if (mEntity != null) {
                    request.setEntity(mEntity);
                }

                executeRequest(request);
                break;
            }
            case DELETE: {
                // Add parameters
                combinedParams = buildParameters(true);
                HttpDelete request = new HttpDelete(mUrl + combinedParams);

                // Add headers
                for (NameValuePair h : mHeaders) {
                    request.addHeader(h.getName(), h.getValue());
                }

                executeRequest(request);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Send a HTTP request using a RESTful API
     * @param request - Http request already built (with parameters, headers and entity if exist)
     */
    private void executeRequest(HttpUriRequest request) {
        HttpParams httpParams = request.getParams();
        HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
        HttpProtocolParams.setHttpElementCharset(httpParams, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(httpParams, true);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        httpParams.setIntParameter("http.protocol.wait-for-continue", 2000);
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 80000;
        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 80000;
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

        HttpClient client = new DefaultHttpClient(httpParams);

        HttpResponse httpResponse;
        mResponseCode = 0;
        mMessage = null;
        mInput = null;
        try {
            httpResponse = client.execute(request);
            mResponseCode = httpResponse.getStatusLine().getStatusCode();
            mMessage = httpResponse.getStatusLine().getReasonPhrase();

            HttpEntity entity = httpResponse.getEntity();

            if (entity != null) {
                mInput = entity.getContent();
            }

        } catch (ClientProtocolException e) {
            client.getConnectionManager().shutdown();
            mMessage = e.getLocalizedMessage();
            RLog.e(TAG, ""+e.getLocalizedMessage());
        } catch (IOException e) {
            client.getConnectionManager().shutdown();
            mMessage = e.getLocalizedMessage();
            RLog.e(TAG, ""+e.getLocalizedMessage());
        }
    }
    
    /**
     * Build the parameters used in the data sync request.
     * @param isDelete True if the method is delete, false otherwise.
     * @return parameters used in the request
     * @throws UnsupportedEncodingException
     */
    public String buildParameters(boolean isDelete) throws UnsupportedEncodingException {
        String paramString;
        String resultParams;
        StringBuilder combinedParams = new StringBuilder();
        if (!mParams.isEmpty()) {
            if (!isDelete) {
                combinedParams.append("?");
            }
            for (NameValuePair p : mParams) {
                if (!isDelete) {
                    paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(),
                            "UTF-8");
                } else {
                    paramString = p.getName() + URLEncoder.encode(p.getValue(), "UTF-8");
                }

                if (combinedParams.length() > 1) {
                    combinedParams.append("&");
                    combinedParams.append(paramString);
                } else {
                    combinedParams.append(paramString);
                }
            }
        }
        resultParams = combinedParams.toString();

        return resultParams;
    }
}
