/*
 * Notice with an identifier, an integer status and a title, built from a database cursor row or
 * left empty.
 */
package com.fenvevik.reveal.entities;

import android.content.Context;
import android.database.Cursor;

import com.fenvevik.reveal.utils.AppUtils2;

import java.io.Serializable;

public class Notice extends ListenerSupport<Notice> implements Serializable {

	private String identifier;
	private int status;
	private String title;

	public String getTitle() {
		return title;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public int getStatus() {
		return this.status;
	}

	public Notice(Cursor item, Context context) {
		this.setIdentifier(item.getString(item.getColumnIndex("_id")));
		// Status is read as text and parsed with Integer.valueOf outside the try, so a non-numeric
		// or null status throws NumberFormatException from the constructor.
		this.setStatus(Integer.valueOf(item.getString(item.getColumnIndex("status"))));
		try {

			// The stored title is first treated as a string-resource name; if that lookup throws,
			// the raw column text is used as the title.
			this.setTitle(AppUtils2.getStringByName(context, item.getString(item.getColumnIndex("title"))));
		} catch(Exception e){
			this.setTitle(item.getString(item.getColumnIndex("title")));
		}

	
	}
	public Notice() {}
	
}
