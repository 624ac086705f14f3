/*
 * Observable holder for data from a meter: a progress percentage, a stored-status int, a
 * measure-enable int, a device serial and three lists of glucose measurements. The lists are
 * created once in the constructor and are never replaced. The setters clear each list and copy the
 * new items into it, so a reference obtained earlier from a getter stays valid and sees the new
 * contents. The getters return those same live lists, so callers that change them change this
 * object.
 */
package com.fenvevik.reveal.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MeterData extends SimpleObservable<MeterData> implements Serializable {

	private static final long serialVersionUID = 1L;
	private float mPercentage = 0.0f;
	private int mMeasureEnable;
	private int mStatusData;
	private String mDeviceSerialNumber;
	private ArrayList<GlucoseMeasurement> mListGlucoseFutureDate;
	private ArrayList<GlucoseMeasurement> mListGlucose;
	private ArrayList<GlucoseMeasurement> mListReactive;
	
	
	public static final int RUNNING = 0;
	public static final int STORED = 1;
	public static final int UPDATE = 2;
	
	/**
	 * All three lists are created here, so the getters never return null.
	 */
	public MeterData(){
		mListGlucoseFutureDate = new ArrayList<GlucoseMeasurement>();
		mListGlucose = new ArrayList<GlucoseMeasurement>();
		mListReactive = new ArrayList<GlucoseMeasurement>();
	}
	
	public void setPercentage(float percentage){
		mPercentage = percentage;
	}
	
	public float getPercentage() {
		return mPercentage;
	}

	public int getStoredStatus(){		
		return mStatusData;
	}
	
	public void setStoredStatus(int status){
		mStatusData = status;
	}
	

	public String getDeviceSerial() {
		return mDeviceSerialNumber;
	}

	public void setDeviceSerial(String mDeviceSerialNumber) {
		this.mDeviceSerialNumber = mDeviceSerialNumber;
	}

	public int getMeasureEnable() {
		return mMeasureEnable;
	}

	public void setMeasureEnable(int mMeasureEnable) {
		this.mMeasureEnable = mMeasureEnable;
	}
	
	public ArrayList<GlucoseMeasurement> getListFuture() {
		return mListGlucoseFutureDate;
	}

	public ArrayList<GlucoseMeasurement> getListNormal() {
		return mListGlucose;
	}

	public ArrayList<GlucoseMeasurement> getListReactive() {
		return mListReactive;
	}
	
	
	/**
	 * The list is cleared before the copy, so a null argument clears the stored list and then
	 * throws NullPointerException from addAll.
	 */
	public void setFutureList(ArrayList<GlucoseMeasurement> list){
		mListGlucoseFutureDate.clear();
		mListGlucoseFutureDate.addAll(list);
	}
	
	public void setNormalList(ArrayList<GlucoseMeasurement> list){
		mListGlucose.clear();
		mListGlucose.addAll(list);
	}
	
	public void setReactiveList(ArrayList<GlucoseMeasurement> list){
		mListReactive.clear();
		mListReactive.addAll(list);
	}


	
}
