/*
 * Serializable catalog with a code, version, name, title, URL, publish status and a list of
 * ClinicInfo entries, from which it picks the entry for the device language.
 */
package com.fenvevik.reveal.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizedCatalog implements Serializable {
	
	private String code;
	private int version = -1;
	private String name = null;
	private String title =null;
	private String url = null;
	private int status = 0;
	private List<ClinicInfo> entries = new ArrayList<ClinicInfo>();
	
	public LocalizedCatalog() {
	}

	public String getUrl(){

		return this.url;

	}

	// First entry matching the device language, else the default entry
	public ClinicInfo getEntryForLocale(){
		String locale =  Locale.getDefault().getLanguage(); 
		ClinicInfo enabledEntry = null;
		for (ClinicInfo entry : entries){
			// Matches when the clinic name starts with the language code, e.g. "en". If no entry
			// matches and none is enabled, the result is null.
			if(entry.getClinicName().indexOf(locale) == 0){
				enabledEntry = entry;
				break;
			}		
		}
		if(enabledEntry == null){

			enabledEntry = getDefaultEntry();
		}
		return enabledEntry;

	}

	public int getVersion () {
		return this.version;
	}

	public String getCode (){
		return this.code;
	}

	public String getName() {
		return this.name;
	}

	public List<ClinicInfo> getEntries(){
		return this.entries;
	}
	

	public ClinicInfo getDefaultEntry(){

		ClinicInfo enabledEntry = null;
		// The loop does not stop at the first hit, so the last enabled entry wins; an empty list
		// or no enabled entry gives null.
		for (ClinicInfo entry : entries){
			if(entry.isEnabled()){
				enabledEntry = entry;
			}
		}
		return enabledEntry;
	}

	public boolean isPublished() {
		// Only status 1 counts as published; the default 0 does not.
		return this.status == 1;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUrl(String url){

		this.url = url;
	}

	public void setVersion(int version){

		this.version = version;
	}

	public void setCode(String code){

		this.code = code;
	}
	

	public void setTitle (String title){

		this.title = title;
	}
	
	public void addEntry(ClinicInfo entry){
		entries.add(entry);
	}

	public void setName (String name){

		this.name = name;
	}
}
