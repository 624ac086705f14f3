/*
 * Fetches a client id from the localized client-id service on a worker thread and reports it to a
 * listener on the UI thread. doInBackground sends a GET carrying the credentials' token and parses
 * the body on HTTP 200. Otherwise it records a one-entry error list keyed by the failure code,
 * leaving its outcome in mClientId or mResponseErrors. onPostExecute then calls exactly one
 * listener method, chosen by the returned flag.
 */
package com.fenvevik.reveal.controller.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.RestClientTokenManager;
import com.fenvevik.reveal.manager.parser.ParserFactory;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class GetClientIdAsyncTask extends AsyncTask<Credentials, Void, Boolean>{

	private static final String TAG = GetClientIdAsyncTask.class.getSimpleName();
	/**
	 * Both callbacks run on the UI thread from onPostExecute. On failure the list holds a single
	 * ServerResponseError.
	 */
	public interface OnPostExecuteGetClientIdAsyncTaskListener {
		void finishGetClientIdRequestWithSuccess(String clientId);
		void finishGetClientIdRequestWithErrors(ArrayList<ServerResponseError> responseErrors);
	}

	private OnPostExecuteGetClientIdAsyncTaskListener mListener;
	private ResponseHttpHandler mResponseHttpHandler;
	/**
	 * Set in doInBackground and returned from it. AsyncTask makes the worker-thread writes to
	 * these fields visible to onPostExecute.
	 */
	private Boolean hadSuccess = false;
	private String mClientId = null;
	private ParserFactory mFactory;
	private Context mContext;
	private ArrayList<ServerResponseError> mResponseErrors=null;

	public GetClientIdAsyncTask(OnPostExecuteGetClientIdAsyncTaskListener listener, Context context) {
        mListener = listener;
        mResponseHttpHandler = new ResponseHttpHandler(context);
        mContext = context;
        mFactory = new ParserFactory();
    }

	/**
	 * Only the first Credentials argument is used, both for the token manager and for the token
	 * header.
	 */
	@Override
    protected Boolean doInBackground(Credentials... params) {

		String urlServer = CountryManager.getInstance(mContext).getLocalizedURL().getClientIdService();
		RestClientTokenManager restClientTokenManager = new RestClientTokenManager(urlServer, params[0], mContext, CommunicationConstants.PREFERENCE_TOKEN);
		restClientTokenManager.addHeader(CommunicationConstants.CONTENTTYPE_PARAM, CommunicationConstants.CONTENTTYPE_JSON);

		restClientTokenManager.addHeader(CommunicationConstants.GetClient.HEADER_TOKEN, params[0].getToken());

		try{
			restClientTokenManager.execute(CommunicationConstants.RequestMethod.GET);
			int responseCode = restClientTokenManager.getResponseCode();
			// A non-200 response uses the status code text as the error key, so 404 becomes "404".
			// hadSuccess keeps its initial false.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				mClientId = mFactory.getParser(ParserFactory.PARSE_SERVER_CLIENT_ID).parse(restClientTokenManager.getReader()).getStringValue();
					// A 200 response whose body yields no string value is reported as a JSON
					// parser error rather than as success.
					if (mClientId == null) {
						mResponseErrors = assembleResponseErrorsList(ResponseHttpHandler.ERROR_JSON_PARSER,
								mResponseHttpHandler.getError(ResponseHttpHandler.ERROR_JSON_PARSER));
						hadSuccess = false;
					} else {
						hadSuccess = true;
					}
            } else {
                mResponseErrors = assembleResponseErrorsList(String.valueOf(responseCode), mResponseHttpHandler.getError(String.valueOf(responseCode)));
            }
		} catch (Exception e) {
            // Any exception, whether from the request or from parsing, maps to the fixed code -3
            // and the handler's message for it.
            mResponseErrors = assembleResponseErrorsList(String.valueOf(-3), mResponseHttpHandler.getError(String.valueOf(-3)));
			hadSuccess = false;
			RLog.e(TAG, e.getLocalizedMessage() + "");
				
		}
        return hadSuccess;
    }
	
	/*
	 * Auxiliary methods
	 */
	
	private ArrayList<ServerResponseError> assembleResponseErrorsList(String errorCode, String errorString) {
        ArrayList<ServerResponseError> tempArrList = new ArrayList<>();
        tempArrList.add(new ServerResponseError(errorCode, errorString));
        return tempArrList;
    }

	@Override
	protected void onPostExecute(Boolean result) {
        // result is the hadSuccess value returned above, so mClientId is non-null whenever the
        // success callback fires.
        if (result) {
            mListener.finishGetClientIdRequestWithSuccess(mClientId);
        } else {
            mListener.finishGetClientIdRequestWithErrors(mResponseErrors);
        }
    }
}
