/*
 * Builds the full service addresses for one country by adding fixed REST paths to that country's
 * base address. The constructor computes every address once, and the getters return them.
 */
package com.fenvevik.reveal.utils;

public class URLLocalized {

	private String mEndpoint = null;
	private String mAuthenticateService = null;
	private String mShareService = null;
	private String mRegisterService = null;
	private String mUpdateService = null;
	private String mResetService = null;
	private String mClientIdService = null;
	private String mPublishService = null;
	private String mSubscribeService = null;
    private String mTrackingId = null;
	private String mAddOfficeService = null;
	private String mSearchOfficeService = null;
	private String mListOfficeService = null;
	private String mDeleteOfficeService = null;
	
	public URLLocalized(String pCountryISO) {
		// Creating an instance fills the shared endpoint map. Without this step the lookup below
		// could return null and every address would start with "null".
		new URLConfig();
		
		mEndpoint = URLConfig.getEndpoint(pCountryISO);
		String accountEndpoint = "dms-web-services/services/rest/account/";
		
		mAuthenticateService = mEndpoint + accountEndpoint + "authenticate";
		mRegisterService = mEndpoint + accountEndpoint + "register";
		mUpdateService = mEndpoint + accountEndpoint + "profile";
		mResetService = mEndpoint + accountEndpoint + "requestResetPassword";
		mTrackingId = mEndpoint + accountEndpoint + "trackingId";
		
		// The share address sits under the data path, not the account path.
		mShareService = mEndpoint + "dms-web-services/services/rest/data/progressReport";
		
		mClientIdService = mEndpoint + "dms-web-services/services/rest/client/clientId";
		
		// Publish and get go to a separate receiver path, such as
		// "dms-data-receiver-camel-web/services/rest/deviceData/publish".
		String deviceDataEndpoint = "dms-data-receiver-camel-web/services/rest/deviceData/";
		mPublishService = mEndpoint + deviceDataEndpoint + "publish";
		mSubscribeService = mEndpoint + deviceDataEndpoint + "get";
		
		String clinicEndpoint = "dms-web-services/services/rest/";
		mAddOfficeService = mEndpoint + clinicEndpoint + "patientClinic/request";
		// The search, list and delete office addresses end with a slash, unlike the add address.
		mSearchOfficeService = mEndpoint + clinicEndpoint + "clinic/";
		mListOfficeService = mEndpoint + clinicEndpoint + "patientClinic/";
		mDeleteOfficeService = mEndpoint + clinicEndpoint + "patientClinic/request/";
	}
	
	public String getAddOfficeService() {
		return mAddOfficeService;
	}
	
	public String getSearchOfficeService() {
		return mSearchOfficeService;
	}
	
	public String getListOfficeService() {
		return mListOfficeService;
	}
	
	public String getDeleteOfficeService() {
		return mDeleteOfficeService;
	}
	
	public String getEndpoint() {
		return mEndpoint;
	}
	
	public String getAuthenticateService() {
		return mAuthenticateService;
	}
	
	public String getRegisterService() {
		return mRegisterService;
	}
	
	public String getShareService() {
		return mShareService;
	}
	
	public String getUpdateService() {
		return mUpdateService;
	}
	
	public String getResetService() {
		return mResetService;
	}
	
	public String getClientIdService() {
		return mClientIdService;
	}

	public String getPublishService() {
		return mPublishService;
	}
	
	public String getSubscribeService() {
		return mSubscribeService;
	}

    public String getTrackingId() {
        return mTrackingId;
    }
}
