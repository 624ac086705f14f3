/*
 * Stores and reads clinic office records through the content provider at
 * OfficeColumns.CONTENT_URI. Writes map an Office to the columns id, name, phone, status, doctor
 * names, request_id and clinic_code through generateContentValues, and reads build Office objects
 * back from cursor rows. Each call gets the ContentResolver from the context given at
 * construction, so no state is kept between calls.
 */
package com.fenvevik.reveal.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvevik.reveal.contentprovider.tables.OfficeColumns;
import com.fenvevik.reveal.entity.Office;

import java.util.ArrayList;
import java.util.List;

public class OfficeDao {
	private Context mContext; 
	
	public OfficeDao(Context context)
	{
		this.mContext = context;
	}
	
	/**
	 * Inserts the offices one at a time, each as a separate provider call.
	 */
	public void insert(List<Office> officeList) {
		for (Office office : officeList) {
			insert(office);
		}
	}
	
	/**
	 * Returns the Uri that the provider gives for the new row.
	 */
	public Uri insert(Office office) {
		ContentValues newValues = generateContentValues(office);
		
		ContentResolver contentResolver = mContext.getContentResolver();
		
		return contentResolver.insert(OfficeColumns.CONTENT_URI, newValues);
	}
	
	/**
	 * Sorts rows by name case-insensitively and returns an empty list when there are no rows or
	 * the cursor is null. Phone and doctor names are filled only here.
	 */
	public List<Office> getOffices() {
		String sortOrder = "name COLLATE NOCASE ASC";
		Cursor cursor = mContext.getContentResolver().query(OfficeColumns.CONTENT_URI, null,null,null,sortOrder);
		
		List<Office> officeList = new ArrayList<Office>();
		
		if(cursor !=null)
		{
			if(cursor.moveToFirst())
			{
				do {
					Office office = new Office();
					
					office.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
					office.setClinicInformation(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("clinic_code")));
					office.setPatientClinicInformation(cursor.getString(cursor.getColumnIndex("request_id")), cursor.getInt(cursor.getColumnIndex("status")));
					office.setHcpInformation(cursor.getString(cursor.getColumnIndex("doctor_first_name")), cursor.getString(cursor.getColumnIndex("doctor_last_name")));
					
					officeList.add(office);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		return officeList;
	}
	
	/**
	 * Returns null unless exactly one row has this clinic code and a status other than 3, so
	 * duplicate matches also give null.
	 */
	public Office searchOfficeByCode(String clinicCode) {
		String whereClause = "clinic_code = ? AND status != ?";		
		// Selection arguments are strings, so the excluded status is passed as text.
		String[] whereArgs = new String[]{clinicCode, String.valueOf(3)};

		Cursor cursor = mContext.getContentResolver().query(OfficeColumns.CONTENT_URI, null,whereClause,whereArgs, null);
		
		Office office = null;
		if(cursor !=null)
		{
			if (cursor.getCount() == 1) {
				cursor.moveToFirst();
				
				office = new Office();
				
				office.setClinicInformation(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("clinic_code")));
				office.setPatientClinicInformation(cursor.getString(cursor.getColumnIndex("request_id")), cursor.getInt(cursor.getColumnIndex("status")));
			}
			cursor.close();
		}
		
		return office;
	}
	
	/**
	 * Returns the number of rows removed for this request id.
	 */
	public int delete(String requestId) {
		 return mContext.getContentResolver().delete(OfficeColumns.CONTENT_URI, "request_id = ?", new String[]{requestId});
	}
	
	/**
	 * A null selection removes every office row.
	 */
	public int deleteAll() {
		return mContext.getContentResolver().delete(OfficeColumns.CONTENT_URI, null, null);
	}
	
	/**
	 * Column names here must match the ones read back in getOffices and searchOfficeByCode.
	 */
	private ContentValues generateContentValues(Office office) {
		ContentValues newValues = new ContentValues();
		
		newValues.put("id",office.getId());
		newValues.put("name",office.getName());
		newValues.put("phone",office.getPhone());
		newValues.put("status",office.getStatus());
		newValues.put("doctor_last_name",office.getDoctorLastName());
		newValues.put("doctor_first_name",office.getDoctorFirstName());
		newValues.put("request_id",office.getRequestId());
		newValues.put("clinic_code",office.getClinicCode());
		
		return newValues;
	}
}
