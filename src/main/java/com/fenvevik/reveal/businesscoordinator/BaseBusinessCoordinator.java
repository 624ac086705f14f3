/*
 * Base for coordinators: keeps the Android Context given to the constructor and returns it through
 * getContext.
 */
package com.fenvevik.reveal.businesscoordinator;

import android.content.Context;

public abstract class BaseBusinessCoordinator {

	protected Context context;

	public Context getContext() {
		return context;
	}

	public BaseBusinessCoordinator(Context context) {
		super();
		this.context = context;
	}
}
