/*
 * Runs a Login request off the UI thread and hands the finished Login object to onPostExecute,
 * which passes its outcome to a listener.
 */
package com.fenvevik.reveal.controller.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.controller.sync.task.Login;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.entity.ServerResponseLogin;

import java.util.ArrayList;

public class LoginAsyncTask extends AsyncTask<Credentials, Integer, Login>{

	public interface OnPostExecuteLoginAsyncTaskListener<K> {
		void finishLoginRequestWithSuccess(K object);
		void finishLoginRequestWithErrors(ArrayList<ServerResponseError> responseErrors);
	}

	private OnPostExecuteLoginAsyncTaskListener<ServerResponseLogin> mListener;
	private Context mContext;

	public LoginAsyncTask(OnPostExecuteLoginAsyncTaskListener<ServerResponseLogin> listener, Context context) {
        this.mListener = listener;
        this.mContext = context;
    }

	/**
	 * Uses only the first Credentials. Returning the Login itself lets the UI thread read its
	 * success flag, response and errors.
	 */
	@Override
	protected Login doInBackground(Credentials... params) {
		Login login = new Login(mContext, params[0]);
		login.execute();
		return login;
	}

	@Override
	protected void onPostExecute(Login object) {
		// Exactly one callback fires, chosen by the Login's own success flag.
		if(object.hasSuccess()){
			mListener.finishLoginRequestWithSuccess(object.getResponseLogin());
		}else{
			mListener.finishLoginRequestWithErrors(object.getResponseErrors());
		}
	}
}
