/*
 * Observable that carries the last request bytes, which MockMeterHandler reads with getRequest
 * when notified.
 */
package com.fenvevik.reveal.test.ble;

import com.fenvevik.reveal.entity.SimpleObservable;

public class MockMeterNotifier extends SimpleObservable<Object> {

	private byte[] mRequest = null;

	public void setRequest(byte[] req){
		mRequest = req;
	}

	public byte[] getRequest(){
		return mRequest;
	}
}
