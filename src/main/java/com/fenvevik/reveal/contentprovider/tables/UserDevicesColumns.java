/*
 * Describes the user_devices table through constants: its name, a content URI built from that
 * name, thirteen data columns beside _id, the default sort on _id, and FULL_PROJECTION listing all
 * fourteen names.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserDevicesColumns extends BaseColumns {

	public static final String TABLE_NAME = "user_devices";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	/**
	 * Redeclares BaseColumns._ID with the same value "_id", so references through this interface
	 * and through BaseColumns name the same column.
	 */
	public static final String _ID = BaseColumns._ID;
	
	/**
	 * deviceid is its own column, distinct from the _id row key.
	 */
	public static final String DEVICEID                 = "deviceid";
	public static final String USERID                   = "userid";
	public static final String IDENTIFIER               = "identifier";
	public static final String SERIALNUMBER             = "serialnumber";
	public static final String DEVICENAME               = "devicename";
	public static final String DEVICEMODEL              = "devicemodel";
	public static final String DEVICETYPE               = "devicetype";
	public static final String ACTIVE                   = "active";
	public static final String NUMBEROFUPLOADS          = "numberofuploads";
	public static final String LASTUPLOAD               = "lastupload";
	public static final String LASTSYNC                 = "lastsync";
	public static final String LASTUPLOADRECORDCOUNT    = "lastuploadrecordcount";
	public static final String LASTUPLOADTESTCOUNTER    = "lastuploadtestcounter";

	/**
	 * With no direction given, SQL sorts on _id ascending.
	 */
	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,  
         DEVICEID,       
	     USERID,        
	     IDENTIFIER,    
	     SERIALNUMBER,  
	     DEVICENAME,   
	     DEVICEMODEL,   
	     DEVICETYPE,    
	     ACTIVE,        
	     NUMBEROFUPLOADS, 
	     LASTUPLOAD,     
	     LASTSYNC,       
	     LASTUPLOADRECORDCOUNT, 
	     LASTUPLOADTESTCOUNTER 
	};

}
