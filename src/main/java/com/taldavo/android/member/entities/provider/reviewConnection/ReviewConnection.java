package com.taldavo.android.member.entities.provider.reviewConnection;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldavo.android.member.entities.Admittance;
import com.taldavo.android.member.entities.engagement.Disclaimer;
import com.taldavo.android.member.entities.pharmacies.Pharmacy;
import com.google.gson.Gson;

import java.util.Date;

/**
 * Review connection information.
 */
public class ReviewConnection implements Parcelable {

	/**
	 * Every field is package-private and has no per-field parcel code. Anything that travels
	 * between components must pass through the single string in writeToParcel.
	 */
	Admittance admittance;
	boolean hasHealthHistory;
	boolean providerCanPrescribe;
	Pharmacy pharmacyInfo;
	String dependentId;
	String firstName;
	String lastName;
	String gender;
	Disclaimer[] disclaimers;
	Date dob;
	String emailAddress;
	String phoneNumber;
	String pin;

	/**
	 * Constructor.
	 */
	public ReviewConnection() {
	}

	/**
	 * @return the admittance
	 */
	public Admittance getAdmittance() {
		return admittance;
	}

	/**
	 * @return the dependentId
	 */
	public String getDependentId() {
		return dependentId;
	}

	/**
	 * @return the disclaimers
	 */
	public Disclaimer[] getDisclaimers() {
		return disclaimers;
	}

	/**
	 * @return the dob
	 */
	public Date getDob() {
		return dob;
	}

	/**
	 * @return the emailAddress
	 */
	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @return the member's pharmacy information
	 */
	public Pharmacy getPharmacyInfo() {
		return pharmacyInfo;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * @return the pin
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * @return the hasHealthHistory
	 */
	public boolean isHasHealthHistory() {
		return hasHealthHistory;
	}

	/**
	 * @return the providerCanPrescribe
	 */
	public boolean isProviderCanPrescribe() {
		return providerCanPrescribe;
	}

	/**
	 * @param admittance
	 *            the admittance to set
	 */
	public void setAdmittance(Admittance admittance) {
		this.admittance = admittance;
	}

	/**
	 * @param dependentId
	 *            the dependentId to set
	 */
	public void setDependentId(String dependentId) {
		this.dependentId = dependentId;
	}

	/**
	 * @param disclaimers
	 *            the disclaimers to set
	 */
	public void setDisclaimers(Disclaimer[] disclaimers) {
		this.disclaimers = disclaimers;
	}

	/**
	 * @param dob
	 *            the dob to set
	 */
	public void setDob(Date dob) {
		this.dob = dob;
	}

	/**
	 * @param emailAddress
	 *            the emailAddress to set
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	/**
	 * @param firstName
	 *            the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @param hasHealthHistory
	 *            the hasHealthHistory to set
	 */
	public void setHasHealthHistory(boolean hasHealthHistory) {
		this.hasHealthHistory = hasHealthHistory;
	}

	/**
	 * @param lastName
	 *            the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @param pharmacyInfo
	 *            the member's pharmacy information to set
	 */
	public void setPharmacyInfo(Pharmacy pharmacyInfo) {
		this.pharmacyInfo = pharmacyInfo;
	}

	/**
	 * @param phoneNumber
	 *            the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @param pin
	 *            the pin to set
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	/**
	 * @param providerCanPrescribe
	 *            the providerCanPrescribe to set
	 */
	public void setProviderCanPrescribe(boolean providerCanPrescribe) {
		this.providerCanPrescribe = providerCanPrescribe;
	}

	@Override
	public int describeContents() {
		// Zero means this parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The whole object goes into the parcel as one string built by Gson().toJson(this), and
		// createFromParcel reads exactly one string back. Keep the two sides paired. An extra
		// write or read here would shift every value that follows in the same parcel.
		dest.writeString(new Gson().toJson(this));
	}

	/** Parcel creator */
	public static final Parcelable.Creator<ReviewConnection> CREATOR = new Parcelable.Creator<ReviewConnection>() {

		@Override
		public ReviewConnection createFromParcel(Parcel p) {
			// This mirrors writeToParcel and rebuilds the instance from the single string written
			// there.
			return new Gson().fromJson(p.readString(), ReviewConnection.class);
		}

		@Override
		public ReviewConnection[] newArray(int size) {
			// Parcelable.Creator requires this for typed arrays. Every slot starts out null.
			return new ReviewConnection[size];
		}
	};

}
