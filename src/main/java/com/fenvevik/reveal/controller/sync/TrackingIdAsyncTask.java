package com.fenvevik.reveal.controller.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.parser.ParserFactory;

import java.util.ArrayList;

public class TrackingIdAsyncTask extends AsyncTask<String, Integer, String> {

  private static final String TAG = TrackingIdAsyncTask.class.getSimpleName();

  private OnPostExecuteTrackingIdAsyncTaskListener<String> mListener;

  private Context mContext;

  private ArrayList<ServerResponseError> mResponseErrors = null;

  private ParserFactory mFactory;

  private ResponseHttpHandler mResponseHttpHandler;

  /**
   * Constructor TrackingIdAsyncTask
   *
   * @param context the context
   */
  public TrackingIdAsyncTask(OnPostExecuteTrackingIdAsyncTaskListener<String> listener,
      Context context) {
    super();

    mListener = listener;
    mResponseHttpHandler = new ResponseHttpHandler(context);
    mContext = context;
    mFactory = new ParserFactory();
  }

  @Override
  protected String doInBackground(String... params) {
    String trackingId = "";

    String url = CountryManager.getInstance(mContext).getLocalizedURL().getTrackingId();
    RestClient restClient = new RestClient(url);
    restClient.addHeader("Content-Type", "application/json; charset=utf-8");
    restClient.addHeader("token", params[0]);

    try {
      restClient.execute(CommunicationConstants.RequestMethod.GET);
      int responseCode = restClient.getResponseCode();

      if (responseCode == ResponseHttpHandler.RESPONSE_OK_WITHCONTENT) { // validation success
        trackingId = mFactory.getParser(ParserFactory.PARSE_SERVER_TRACKING_ID)
            .parse(restClient.getReader()).getStringValue();

        if (trackingId == null || trackingId.isEmpty()) {
          mResponseErrors = assembleResponseErrorsList(String.valueOf(responseCode),
              mResponseHttpHandler.getError(String.valueOf(responseCode)));

        }
      } else {
        mResponseErrors = assembleResponseErrorsList(String.valueOf(responseCode),
            mResponseHttpHandler.getError(String.valueOf(responseCode)));

      }
    } catch (Exception e) {
      mResponseErrors = assembleResponseErrorsList(String.valueOf(-3),
          mResponseHttpHandler.getError(String.valueOf(-3)));
      RLog.e(TAG, "" + e.getLocalizedMessage());
    }

    return trackingId;
  }

  /**
   * Method that assembles an ArrayList with ServerResponseError, handling one error
   *
   * @param errorCode        the error code string
   * @param resourceErrorMsg the error message string located in resources
   * @return serverResponseErrors the server response errors ArrayList
   */
  private ArrayList<ServerResponseError> assembleResponseErrorsList(String errorCode,
      String resourceErrorMsg) {
    ArrayList<ServerResponseError> tempArrList = new ArrayList<ServerResponseError>();
    tempArrList.add(new ServerResponseError(errorCode, resourceErrorMsg));
    return tempArrList;
  }

  @Override
  protected void onPostExecute(String trackingIdResponse) {
    if (trackingIdResponse != null && trackingIdResponse.length() > 0) {
      mListener.finishTrackingIdRequestWithSuccess(trackingIdResponse);
    } else {
      mListener.finishTrackingIdRequestWithErrors(mResponseErrors);
    }
  }

  // called from calling class when it interacts with TrackingIdAsyncTask.class
  public interface OnPostExecuteTrackingIdAsyncTaskListener<K> {
    /**
     * This method is called when data processing has been successfully finished
     *
     * @param trackingId the tracking id
     */
    void finishTrackingIdRequestWithSuccess(String trackingId);

    /**
     * This method is called when data processing finished with errors
     *
     * @param errors the list of errors
     */
    void finishTrackingIdRequestWithErrors(ArrayList<ServerResponseError> errors);
  }
}
