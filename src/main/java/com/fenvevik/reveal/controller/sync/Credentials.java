/*
 * Holds the user's username, password, old password and server token with its timestamp, backed by
 * SecurePreferences. getInstance creates one shared instance lazily, and the constructor loads
 * stored values only when a username key exists. Setters change memory only; persist writes the
 * fields to preferences and then starts a TrackingIdAsyncTask with the token, whose outcome comes
 * back through the two listener callbacks. isValidToken judges the token by its age alone.
 */
package com.fenvevik.reveal.controller.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.SecurePreferences;

import java.util.ArrayList;

public class Credentials implements TrackingIdAsyncTask.OnPostExecuteTrackingIdAsyncTaskListener{

	/**
	 * Token age, in whole minutes, at which isValidToken starts returning false.
	 */
	private static final int TIME_IN_MINUTES_INVALID_TOKEN = 20;

	private static Credentials credentials;
	private Context mContext;
	private SecurePreferences mSecurePreferences;
	private String username;
	private String password;
	private String oldPassword;
	private String token;
	private long timestampToken;

	/**
	 * The first context passed is kept; later calls return the cached instance and ignore their
	 * argument.
	 */
	public static Credentials getInstance(Context context){
		if (credentials == null) {
		     credentials = new Credentials(context);
		}
		return credentials;
	}

	public Credentials(Context context) {
		mContext = context;
		mSecurePreferences = new SecurePreferences(context);
		// Without a stored username the fields stay unset: the strings are null and timestampToken
		// is 0, so isValidToken returns false.
		if (hasUserName()){
			username = mSecurePreferences.getString(CommunicationConstants.PREFERENCE_USERNAME, "");
			password = mSecurePreferences.getString(CommunicationConstants.PREFERENCE_PASSWORD, "");
			token = mSecurePreferences.getString(CommunicationConstants.PREFERENCE_TOKEN, "");
			timestampToken = mSecurePreferences.getLong(CommunicationConstants.PREFERENCE_TIMESTAMP_TOKEN, -1);
		}
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Returns false once a username is stored in preferences. A value set in memory but not yet
	 * persisted does not block a new one.
	 */
	public boolean setUsername(String username) {
		if (!hasUserName()) {
			this.username = username;
			return true;
		}
		return false;
	}

	public String getPassword() {
		return password;
	}

	public void removePassword() {
		mSecurePreferences.edit().remove(CommunicationConstants.PREFERENCE_PASSWORD).commit();
		password = "";
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token, long timestampToken) {
		this.token = token;
		this.timestampToken = timestampToken;
	}

	/**
	 * Clears the stored token and timestamp but keeps the in-memory token string. Zeroing
	 * timestampToken is what makes isValidToken fail afterwards.
	 */
	public void removeToken() {
		mSecurePreferences.edit().remove(CommunicationConstants.PREFERENCE_TOKEN).commit();
		mSecurePreferences.edit().remove(CommunicationConstants.PREFERENCE_TIMESTAMP_TOKEN).commit();
		timestampToken = 0;
	}

	public long getTimestampToken() {
		return timestampToken;
	}

	public boolean hasUserName(){
		return mSecurePreferences.contains(CommunicationConstants.PREFERENCE_USERNAME);
	}

	public boolean hasPassword(){
		return mSecurePreferences.contains(CommunicationConstants.PREFERENCE_PASSWORD);
	}

	/**
	 * Each key gets its own commit. The tracking-id request then runs on the shared thread pool
	 * and reports back to this object.
	 */
	public void persist() {
		mSecurePreferences.edit().putString(CommunicationConstants.PREFERENCE_USERNAME, username).commit();
		mSecurePreferences.edit().putString(CommunicationConstants.PREFERENCE_PASSWORD, password).commit();
		mSecurePreferences.edit().putString(CommunicationConstants.PREFERENCE_TOKEN, token).commit();
		mSecurePreferences.edit().putLong(CommunicationConstants.PREFERENCE_TIMESTAMP_TOKEN, timestampToken).commit();
		new TrackingIdAsyncTask(this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, token);
	}

	public boolean isValidToken(){
		boolean result = false;
		// The -1 default read in the constructor and the 0 set by removeToken both fail this
		// check.
		if(timestampToken > 0) {
			UtcCalendar currentTime = new UtcCalendar();
			long diffInMinutes = diffInMinutes(timestampToken, currentTime.getTimeInMillis());
			// Example: a token stamped at 10:00:00 and checked at 10:19:59 gives 1,199,000 ms.
			// Integer division turns that into 19 minutes, so the token is valid. At 10:20:00 the
			// result is 20 and the token is invalid. A timestamp in the future gives a negative
			// difference and also counts as valid.
			if (diffInMinutes < TIME_IN_MINUTES_INVALID_TOKEN) result = true;
		}
		return result;
	}

	/**
	 * Division truncates toward zero, so partial minutes are dropped.
	 */
	private long diffInMinutes(long oldTime, long momentTime) {
		return (momentTime - oldTime) / (60 * 1000);
	}

	@Override
	public void finishTrackingIdRequestWithSuccess(String trackingId) {
		Analytics.setTrackingId(trackingId);

	}
	@Override
	public void finishTrackingIdRequestWithErrors(ArrayList errorsList) {
		Log.e("trackingId Error", errorsList.toString());
	}
}
