/*
 * Gson maps the clinic record onto nested Clinic, PatientClinic and Hcp objects plus a formatted
 * phone string. Flat getters read through those nested objects and return "" when one is absent,
 * or -1 for the status. Flat setters create the nested object on first use. The link status is a
 * string in JSON but an int through this class: DECLINED is 3, PENDING is 1, ACCEPTED is 2.
 */
package com.fenvevik.reveal.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Office implements Serializable {

	/**
	 * These strings match the patientLinkStatus values, and the two convert methods map them to
	 * and from the int codes.
	 */
	private static final String STATUS_DECLINED = "DECLINED";
	private static final String STATUS_PENDING = "PENDING";
	private static final String STATUS_ACCEPTED = "ACCEPTED";

	@SerializedName("clinic")
	private Clinic mClinic = null;

	@SerializedName("patientClinic")
	private PatientClinic mPatientClinic = null;

	@SerializedName("hcp")
	private Hcp mHcp = null;

	@SerializedName("clinicPhoneFormatted")
	private String mPhone;

	public String getId() {
		// This gives "" only when the whole clinic object is missing; a clinic whose id field is
		// missing still returns null.
		return mClinic != null ? mClinic.getId() : "";
	}

	public String getName() {
		return mClinic != null ? mClinic.getName() : "";
	}

	public String getClinicCode() {
		return mClinic != null ? mClinic.getClinicCode() : "";
	}

	/**
	 * Creates the Clinic on first use and overwrites all three fields every time, including with
	 * null arguments.
	 */
	public void setClinicInformation(String id, String name, String clinicCode) {
		if (mClinic == null) {
			mClinic = new Clinic();
		}
		mClinic.setId(id);
		mClinic.setName(name);
		mClinic.setClinicCode(clinicCode);
	}

	static class Clinic implements Serializable {
		@SerializedName("id")
		private String mId;

		@SerializedName("name")
		private String mName;

		@SerializedName("clinicCode")
		private String mClinicCode;


		public String getId() {
			return mId;
		}

		public String getName() {
			return mName;
		}

		public String getClinicCode() {
			return mClinicCode;
		}

		public void setId(String id) {
			this.mId = id;
		}

		public void setName(String name) {
			this.mName = name;
		}

		public void setClinicCode(String clinicCode) {
			this.mClinicCode = clinicCode;
		}
	}

	public String getRequestId() {
		return mPatientClinic != null ? mPatientClinic.getRequestId() : "";
	}

	public int getStatus() {
		// For example, "PENDING" gives 1, while an unknown string, a null status or a missing
		// patientClinic object all give -1.
		return mPatientClinic != null ? convertStatusToIntValue(mPatientClinic.getStatus()) : -1;
	}

	public void setPatientClinicInformation(String requestId, int status) {
		if (mPatientClinic == null) {
			mPatientClinic = new PatientClinic();
		}
		mPatientClinic.setRequestId(requestId);
		// An int other than 1, 2 or 3 is stored as the empty string, which getStatus then reads
		// back as -1.
		mPatientClinic.setStatus(convertStatusToStringValue(status));
	}

	private int convertStatusToIntValue(String status) {
		int statusValue = -1;
		// Calling equals on the constant means a null status falls through to -1 without throwing.
		if (STATUS_DECLINED.equals(status)) {
			statusValue = 3;
		} else if (STATUS_PENDING.equals(status)) {
			statusValue = 1;
		} else if (STATUS_ACCEPTED.equals(status)) {
			statusValue = 2;
		}
		return statusValue;
	}

	private String convertStatusToStringValue(int status) {
		String statusValue = "";
		if (status == 3) {
			statusValue = STATUS_DECLINED;
		} else if (status == 1) {
			statusValue = STATUS_PENDING;
		} else if (status == 2) {
			statusValue = STATUS_ACCEPTED;
		}
		return statusValue;
	}

	static class PatientClinic implements Serializable {
		@SerializedName("id")
		private String mRequestId;

		@SerializedName("patientLinkStatus")
		private String mStatus;

		public String getRequestId() {
			return mRequestId;
		}

		public String getStatus() {
			return mStatus;
		}

		public void setRequestId(String requestId) {
			this.mRequestId = requestId;
		}

		public void setStatus(String status) {
			this.mStatus = status;
		}
	}

	public String getDoctorFirstName() {
		// Returns "" only when no hcp object exists; otherwise the name comes from the nested user
		// and may be null.
		return mHcp != null ? mHcp.getUser().getDoctorFirstName() : "";
	}

	public String getDoctorLastName() {
		return mHcp != null ? mHcp.getUser().getDoctorLastName() : "";
	}

	/**
	 * A newly created Hcp already holds a User from its field initializer, so the names can be set
	 * right away.
	 */
	public void setHcpInformation(String doctorFirstName, String doctorLastName) {
		if (mHcp == null) {
			mHcp = new Hcp();
		}
		mHcp.getUser().setDoctorFirstName(doctorFirstName);
		mHcp.getUser().setDoctorLastName(doctorLastName);
	}

	static class Hcp implements Serializable {

		/**
		 * Created up front so that setHcpInformation can set names on a new Hcp without a null
		 * check.
		 */
		@SerializedName("user")
		private User mUser = new User();

		public User getUser() {
			return mUser;
		}

		static class User implements Serializable {

			@SerializedName("firstName")
			private String mDoctorFirstName;

			@SerializedName("lastName")
			private String mDoctorLastName;

			public String getDoctorFirstName() {
				return mDoctorFirstName;
			}

			public String getDoctorLastName() {
				return mDoctorLastName;
			}

			public void setDoctorFirstName(String firstName) {
				this.mDoctorFirstName = firstName;
			}

			public void setDoctorLastName(String lastName) {
				this.mDoctorLastName = lastName;
			}
		}
	}

	public String getPhone() {
		// A missing phone is returned as "", so callers never get null here.
		return mPhone != null ? mPhone : "";
	}

	public void setPhone(String phone) {
		mPhone = phone;
	}
}
