/*
 * Performs one office operation against the server, chosen by the method type, and delivers an
 * OfficeResponse to the callback on the main thread. When offline, it returns a failed response
 * with the no-internet code, filled with the offices stored locally through OfficeDao. Otherwise a
 * search goes through a plain RestClient using a clinic code and a country. Delete, list and
 * create go through a token-managed client that sends the authentication token as a header. The
 * request helpers store the response code and error message in fields. doInBackground reads these
 * after the call to decide between parsing the stream and reporting a generic error.
 */
package com.fenvevik.reveal.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.controller.sync.CommunicationConstants;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.controller.sync.ResponseHttpHandler;
import com.fenvevik.reveal.controller.sync.RestClient;
import com.fenvevik.reveal.dao.OfficeDao;
import com.fenvevik.reveal.entity.Office;
import com.fenvevik.reveal.entity.OfficeResponse;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.RestClientTokenManager;
import com.fenvevik.reveal.manager.parser.ParserFactory;
import com.fenvevik.reveal.manager.parser.ParserResult;
import com.fenvevik.reveal.utils.ConnectionManager;
import com.fenvevik.reveal.utils.URLLocalized;

import java.io.InputStream;
import java.util.List;

public class OfficeTask extends AsyncTask<String, Void, OfficeResponse> {

	/**
	 * Method codes passed to the constructor. METHOD_SEARCH selects the request without a token;
	 * the others select the URL and HTTP verb in executeRequestWithToken.
	 */
	public static final int METHOD_SEARCH = 0;
	public static final int METHOD_DELETE = 3;
	public static final int METHOD_GET_CLINICS = 1;
	public static final int METHOD_CREATE_REQUEST = 2;

	private static final String TAG = OfficeTask.class.getSimpleName();
	private static final String PARAM_CLINIC_ID = "clinicId";
	
	/**
	 * Set by the request helpers and read by doInBackground; it stays -1 until a request
	 * completes.
	 */
	private int mResponseCode;
	private int mMethodType;

	private Context mContext;
	private CommunicationConstants.RequestMethod mHTTPType;
	private OfficeTaskCallback mCallback;

	private OfficeDao mDAO;
	private ParserFactory mFactory;
	/**
	 * Set by the request helpers; it is only logged, in the exception path.
	 */
	private String mErrorMessage;

    private URLLocalized mUrlLocalized;

	public interface OfficeTaskCallback {
		void onTaskFinished(OfficeResponse result);
	}

	public OfficeTask(Context context, int methodType,
			OfficeTaskCallback callback) {
		super();
		this.mMethodType = -1;
		this.mErrorMessage= "";
        this.mResponseCode = -1;

		this.mContext = context;
		this.mMethodType = methodType;
		this.mCallback = callback;

		mDAO = new OfficeDao(mContext);
		mFactory = new ParserFactory();

        // Resolved once here, and every service URL used by the helpers comes from it.
        mUrlLocalized = CountryManager.getInstance(mContext).getLocalizedURL();
	}

	@Override
	protected OfficeResponse doInBackground(String... params) {
		OfficeResponse officeResponse = new OfficeResponse();
		ConnectionManager conn = new ConnectionManager(mContext);
		// Even when offline, the caller still gets whatever offices are cached, with success set
		// to false.
		if (!conn.isConnected()) {
			officeResponse.setResponseCode(OfficeResponse.RESPONSE_CODE_NO_INTERNET);
			officeResponse.setSuccess(false);

            // get the offices available on database and load on the
            // officeResponse
            final List<Office> dbContent = mDAO.getOffices();
            for (Office item : dbContent) {
                officeResponse.addOffice(item);
            }
		} else {
			try {
				InputStream is;
				if (mMethodType == METHOD_SEARCH) {
					is = executeRequestWithoutToken(params);
				} else {
					is = executeRequestWithToken(mMethodType, params);
				}

				// Only the internal-error code counts as failure here. Any other code sends the
				// stream to the office parser along with the method type, and the parsed result
				// replaces officeResponse through a cast.
				if (mResponseCode != ResponseHttpHandler.RESPONSE_INTERNAL_ERROR) {
					ParserResult result = mFactory.getParser(ParserFactory.PARSE_SERVER_OFFICE_RESPONSE).parse(is, mContext,
							mMethodType);
					officeResponse = (OfficeResponse) result;
				} else {
					officeResponse.setSuccess(false);
					officeResponse.setResponseCode(OfficeResponse.RESPONSE_CODE_GENERIC_ERROR);
					officeResponse.setError(mContext
							.getString(R.string.alerts_error_title));
				}

			} catch (Exception e) {
				// After an exception, the returned response is marked as failed with an error,
				// the same way as a 500.
				RLog.e(TAG, "" + e.getLocalizedMessage());
				// If the exception came before a helper ran, this is still the empty string set in
				// the constructor.
				RLog.e(TAG, "" + mErrorMessage);
				officeResponse.setSuccess(false);
				officeResponse.setResponseCode(OfficeResponse.RESPONSE_CODE_GENERIC_ERROR);
				officeResponse.setError(mContext
						.getString(R.string.alerts_error_title));
			}
		}

		return officeResponse;
	}

	@Override
	protected void onPostExecute(OfficeResponse result) {
		super.onPostExecute(result);
		// The callback may be null, in which case the result is dropped.
		if (mCallback != null) {
			mCallback.onTaskFinished(result);
		}
	}

	/**
	 * Needs params[0] as the clinic code and params[1] as the country ISO code. With fewer params
	 * the index error is caught in doInBackground and becomes a generic error.
	 */
	private InputStream executeRequestWithoutToken(String... params)
			throws Exception {
		RestClient restClient = new RestClient(mUrlLocalized.getSearchOfficeService());
		restClient.addHeader("Content-Type",
				"application/json; charset=utf-8");

		// The country travels as a header, while the clinic code is added as a request parameter.
		restClient.addHeader("countryISO", params[1]);
		restClient.addParams("clinicCode", params[0]);

		restClient.execute(CommunicationConstants.RequestMethod.GET);
		mResponseCode = restClient.getResponseCode();
		mErrorMessage = restClient.getErrorMessage();

		return restClient.getReader();
	}

	private InputStream executeRequestWithToken(final int method,
			String... params) throws Exception {

		String childUrl = "";
		String paramKey = null;

		// Delete uses an empty parameter key, list adds no parameter, and create sends params[0]
		// under clinicId. For any other code, the URL stays empty and the HTTP verb is not set
		// here.
		switch (method) {
		case METHOD_DELETE:
			childUrl = mUrlLocalized.getDeleteOfficeService();
			// An empty key instead of null still makes the request attach params[0].
			paramKey = "";
			mHTTPType = CommunicationConstants.RequestMethod.DELETE;
			break;
		case METHOD_GET_CLINICS:
			childUrl = mUrlLocalized.getListOfficeService();
			mHTTPType = CommunicationConstants.RequestMethod.GET;
			break;
		case METHOD_CREATE_REQUEST:
			childUrl = mUrlLocalized.getAddOfficeService();
			paramKey = PARAM_CLINIC_ID;
			mHTTPType = CommunicationConstants.RequestMethod.POST;
			break;
		default:
			break;

		}

		// The same Credentials instance supplies the token both to the token manager and to the
		// authenticationToken header.
		Credentials credentials = Credentials.getInstance(mContext);
		RestClientTokenManager restClient = new RestClientTokenManager(
				childUrl, credentials, mContext, "token");

		restClient.addHeader("Content-Type",
				"application/json; charset=utf-8");
		restClient.addHeader("authenticationToken", credentials.getToken());

		if (paramKey != null) {
			// Whenever a key is set, at least one param must be given, or the index error becomes
			// a generic error in doInBackground.
			restClient.addParams(paramKey, params[0]);
		}

		restClient.execute(mHTTPType);

		mResponseCode = restClient.getResponseCode();
		mErrorMessage = restClient.getErrorMessage();

		return restClient.getReader();

	}

}
