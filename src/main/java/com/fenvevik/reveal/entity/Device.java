/*
 * Observable record of a meter: its serial number, name, type, model, identifier, active flag,
 * upload counts and timestamps, plus a database Cursor. consume copies every field from another
 * Device and then notifies observers. toJson exports only the name, serial number and type, and
 * toString lists every field except the cursor.
 */
package com.fenvevik.reveal.entity;

import android.database.Cursor;

import com.fenvevik.reveal.infrastructure.RLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Device extends SimpleObservable<Object> {
	
	private String mSerialNumber;
	private String mDeviceName;
	private int mActive;
	private int mNumberOfUploads;
	/**
	 * Both timestamps, like the test counter, stay 0 until they are set.
	 */
	private long mLastUpload = 0;
	private long mLastSync = 0;
	private String mDeviceType;
	private int mLastUploadRecordCount;
	private int mLastUploadTestCounter = 0;
	private String mIdentifier;
	/**
	 * The Cursor is kept as passed in; consume shares the same object between Devices instead of
	 * copying it.
	 */
	private Cursor mCursor;
	private String mDeviceModel;

	public synchronized Device clone() throws CloneNotSupportedException {
		super.clone();
		return new Device();
	}

	/**
	 * Copies all twelve fields through vo's getters while holding this object's lock, then calls
	 * notifyObservers with this, so observers are told only after every field is written.
	 */
	public synchronized void consume(Device vo) {
		mSerialNumber = vo.getSerialNumber();
		mDeviceName = vo.getDeviceName();
		mActive = vo.getActive();
		mNumberOfUploads = vo.getNumberOfUploads();
		mLastUpload = vo.getLastUpload();
		mLastSync = vo.getLastSync();
		mLastUploadRecordCount = vo.getLastUploadRecordCount();
		mLastUploadTestCounter = vo.getLastUploadTestCounter();
		mIdentifier = vo.getIdentifier();
		mCursor = vo.getCursor();
		mDeviceType = vo.getDeviceType();
		mDeviceModel = vo.getDeviceModel();

		notifyObservers(this);
	}

	@Override
	public String toString() {
		return "serial number: " + mSerialNumber + "\ndevice name: " + mDeviceName +
				"\ndevice type: " + mDeviceType + "\ndevice model: " + mDeviceModel +
				"\nactive: " + mActive + "\nnumberOfUploads: " + mNumberOfUploads +
				"\nlastSync: " + mLastSync + "\nlastUpload: " + mLastUpload +
				"\nlastUploadRecordCount: " + mLastUploadRecordCount +
				"\nlastUploadTestCounter: " + mLastUploadTestCounter +
				"\nidentifier: " + mIdentifier;
	}

	public String getDeviceModel() {
		return mDeviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		mDeviceModel = deviceModel;
	}

	public String getIdentifier() {
		return mIdentifier;
	}

	public void setIdentifier(String identifier) {
		mIdentifier = identifier;
	}
	
	public String getSerialNumber() {
		return mSerialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		mSerialNumber = serialNumber;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	public void setDeviceName(String deviceName) {
		mDeviceName = deviceName;
	}

	public int getActive() {
		return mActive;
	}

	public void setActive(int active) {
		mActive = active;
	}

	public int getNumberOfUploads() {
		return mNumberOfUploads;
	}

	public void setNumberOfUploads(int numberOfUploads) {
		mNumberOfUploads = numberOfUploads;
	}

	public long getLastSync() {
		return mLastSync;
	}

	public void setLastSync(long lastSync) {
		this.mLastSync = lastSync;
	}

	public long getLastUpload() {
		return mLastUpload;
	}
	public void setLastUpload(long lastUpload) {
		this.mLastUpload = lastUpload;
	}

	public int getLastUploadRecordCount() {
		return mLastUploadRecordCount;
	}

	public void setLastUploadRecordCount(int lastUploadRecordCount) {
		this.mLastUploadRecordCount = lastUploadRecordCount;
	}

	public int getLastUploadTestCounter() {
		return mLastUploadTestCounter;
	}

	public void setLastUploadTestCounter(int lastUploadTestCounter) {
		this.mLastUploadTestCounter = lastUploadTestCounter;
	}

	public String getDeviceType() {
		return mDeviceType;
	}

	public void setDeviceType(String deviceType) {
		mDeviceType = deviceType;
	}

	public void setCursor(Cursor cr) {
		mCursor = cr;
	}

	public Cursor getCursor() {
		return mCursor;
	}

	/**
	 * Writes just three keys. With org.json, putting a null value removes the key, so an unset
	 * name, serial number or type is simply absent. A JSONException is logged, and whatever was
	 * filled is still returned.
	 */
	public JSONObject toJson() {
		JSONObject jsonDevice = new JSONObject();
		try {
			jsonDevice.put("deviceName", mDeviceName);
			jsonDevice.put("deviceSerialNumber", mSerialNumber);
			jsonDevice.put("deviceType", mDeviceType);
		} catch (JSONException e) {
			// Appending the empty string turns a null message into the text null, so RLog.e never
			// receives a null argument.
			RLog.e(e.getLocalizedMessage() + "");
		}
		return jsonDevice;
	}
}
