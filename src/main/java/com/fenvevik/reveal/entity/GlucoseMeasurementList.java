package com.fenvevik.reveal.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class will handle the insertion of glucose members
 * to use or not glucose range data, and position maintained unaffected
 * also it  will handle of the last added. 
 */
public class GlucoseMeasurementList implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private ArrayList<GlucoseMeasurement> mList = new ArrayList<GlucoseMeasurement>();
	 // store  indices of most recently added measurements
	private ArrayList<Integer> mMostRecentPosition = new ArrayList<Integer>();
	
	public GlucoseMeasurementList() { }
	
	/**
	 * Returns null when the list is empty; otherwise returns the element whose index was recorded
	 * last.
	 */
	public GlucoseMeasurement getMostRecent(){
		GlucoseMeasurement returnValue = null;
		
		if (size() > 0)
			returnValue = mList.get(mMostRecentPosition.get(mMostRecentPosition.size()-1));
		
		return returnValue;
	}
	
	public boolean add(GlucoseMeasurement glucoseMeasurement) {
		
		boolean returnValue = mList.add(glucoseMeasurement);
		
		// After a successful add, size()-1 is the new element's index, so it becomes the most
		// recent.
		if (returnValue)
			mMostRecentPosition.add(size()-1);

		return returnValue;
	}
	
	/**
	 * A position outside 0..size()-1 returns null and leaves both lists untouched.
	 */
	public GlucoseMeasurement remove(int position) {
		GlucoseMeasurement returnValue = null;
		
		int maxIndex = size()-1;
		
		if (position >= 0 && position <= maxIndex){
			returnValue = mList.remove(position);
			
			// indexOf returns an int, so this calls remove(int) and drops the slot that holds the
			// position rather than matching by value.
			mMostRecentPosition.remove(mMostRecentPosition.indexOf(Integer.valueOf(position)));

			// entries after the removed one have shifted down by one
			for (int i = 0; i < mMostRecentPosition.size(); i++) {
				int storedPosition = mMostRecentPosition.get(i);
				if (storedPosition > position)
					mMostRecentPosition.set(i, storedPosition - 1);
			}
		}

		return returnValue;
	}

	public int size() {
		return mList.size();
	}
	
	public void clear() {
		mList.clear();
		
		mMostRecentPosition.clear();
	}

	/**
	 * @return the mList
	 */
	public ArrayList<GlucoseMeasurement> getList() {
		return mList;
	}

	/**
	 * @param mList the mList to set
	 */
	public void setList(ArrayList<GlucoseMeasurement> mList) {
		this.mList = mList;

		mMostRecentPosition.clear();
		if (mList != null)
			for (int i = 0; i < mList.size(); i++)
				mMostRecentPosition.add(i);
	}
}
