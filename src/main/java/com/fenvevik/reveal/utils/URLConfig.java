/*
 * Holds one static map from uppercase country ISO codes to base web addresses, shared by all
 * instances. Each constructor call fills or refills the map. The static getEndpoint can only find
 * anything after at least one instance has been created.
 */
package com.fenvevik.reveal.utils;

import androidx.collection.SimpleArrayMap;

public class URLConfig {
	
	/**
	 * The map is static, so entries put by any instance are seen by every caller of getEndpoint.
	 */
	private static final SimpleArrayMap<String, String> mEndpoints = new SimpleArrayMap<String, String>();
	
	// the endpoints are filled when an instance is created
	public URLConfig() {
        // The next put with the same key replaces this value, so "default" ends up mapped to the
        // .com address.
        mEndpoints.put("default", "http://dev-server.example/");

        mEndpoints.put("default", "https://www.onetouchreveal.com/");

		mEndpoints.put("DE", "https://www.onetouchreveal.de/");
		mEndpoints.put("CA", "https://www.onetouchreveal.ca/");
		mEndpoints.put("GB", "https://www.onetouchreveal.co.uk/");
		mEndpoints.put("FR", "https://www.onetouchreveal.fr/");
		mEndpoints.put("IT", "https://www.onetouchreveal.it/");
		mEndpoints.put("US", "https://www.onetouchreveal.com/");
        mEndpoints.put("BE", "https://www.onetouchreveal.be/");
        mEndpoints.put("ES", "https://www.onetouchreveal.es/");
        mEndpoints.put("NL", "https://www.onetouchreveal.nl/");
        mEndpoints.put("AT", "https://www.onetouchreveal.at/");
        mEndpoints.put("PT", "https://www.onetouchreveal.pt/");
	}
	
	/**
	 * Keys are matched exactly, so "de" finds no entry and gets the default address. Before any
	 * constructor has run, the map is empty and the result is null.
	 */
	public static String getEndpoint(String pCountryISO) {
		String endpoint = mEndpoints.get(pCountryISO);
		
		if(endpoint == null)
			endpoint = mEndpoints.get("default");
		
		return endpoint;
	}
}
