package com.taldavo.android.member.entities.states;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

/**
 * A state, as identified by its code and name.
 */
public class State implements Parcelable {

  /**
   * The boolean flags default to false. A state built with either constructor reports no
   * formulary, not a legal address or residence, and no rx restrictions until a setter changes it.
   */
  String  code;
  String  countryCode;
  boolean formularyActive;
  String  formularyActiveMessage;
  boolean legalAddress;
  boolean legalResidence;
  String  name;
  boolean rxDisabled;
  boolean unsupportedRxForPhoneVisits;

  /**
   * Constructor
   */
  public State() {

  }

  /**
   * Constructor
   *
   * @param name
   *          The name of this state.
   */
  public State(String name) {
    // Only the name is set here. The code, country code and every flag keep their defaults: null
    // for strings and false for booleans.
    this.name = name;
  }

  /**
   * Get the code representing this state.
   *
   * @return The state code
   */
  public String getCode() {
    return code;
  }

  /**
   * Gets the country code of the state.
   *
   * @return the countryCode
   */
  public String getCountryCode() {
    return countryCode;
  }

  /**
   * Gets the formulary Active Message of the state.
   *
   * @return the formularyActiveMessage
   */
  public String getFormularyActiveMessage() {
    return formularyActiveMessage;
  }

  /**
   * Gets the name of the state.
   *
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * Is the formulary enabled for this state?
   *
   * @return true if formulary is enabled
   */
  public boolean isFormularyActive() {
    return formularyActive;
  }

  /**
   * Can this be used as a patient address?
   *
   * @return the legalAddress
   * @see #getCode()
   */
  public boolean isLegalAddress() {
    return legalAddress;
  }

  /**
   * Can this be used as a patient legal residence?
   *
   * @return the legalResidence
   * @see #getCode()
   */
  public boolean isLegalResidence() {
    return legalResidence;
  }

  /**
   * Are rx disabled in this state?
   *
   * @return the rxDisabled
   */
  public boolean isRxDisabled() {
    return rxDisabled;
  }

  /**
   * Are rx unsupported for phone visits in this state?
   *
   * @return the unsupportedRxForPhoneVisits
   */
  public boolean isUnsupportedRxForPhoneVisits() {
    return unsupportedRxForPhoneVisits;
  }

  /**
   * @param code
   *          the code to set
   */
  public void setCode(String code) {
    this.code = code;
  }

  /**
   * @param countryCode
   *          the countryCode to set
   */
  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  /**
   * @param formularyActive
   *          the formularyActive to set
   */
  public void setFormularyActive(boolean formularyActive) {
    this.formularyActive = formularyActive;
  }

  /**
   * @param formularyActiveMessage
   *          the formularyActiveMessage to set
   */
  public void setFormularyActiveMessage(String formularyActiveMessage) {
    this.formularyActiveMessage = formularyActiveMessage;
  }

  /**
   * @param legalAddress
   *          the legalAddress to set
   */
  public void setLegalAddress(boolean legalAddress) {
    this.legalAddress = legalAddress;
  }

  /**
   * @param legalResidence
   *          the legalResidence to set
   */
  public void setLegalResidence(boolean legalResidence) {
    this.legalResidence = legalResidence;
  }

  /**
   * @param name
   *          the name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @param rxDisabled
   *          the rxDisabled to set
   */
  public void setRxDisabled(boolean rxDisabled) {
    this.rxDisabled = rxDisabled;
  }

  /**
   * @param unsupportedRxForPhoneVisits
   *          the unsupportedRxForPhoneVisits to set
   */
  public void setUnsupportedRxForPhoneVisits(boolean unsupportedRxForPhoneVisits) {
    this.unsupportedRxForPhoneVisits = unsupportedRxForPhoneVisits;
  }

  @NonNull
  @Override
  public String toString() {
    // The @NonNull contract requires a non-null result, so a missing name is passed through
    // stringNullToEmpty rather than returned as null.
    return Utils.stringNullToEmpty(name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The state is written as one string, and createFromParcel reads exactly one string back.
    // Adding any other write or read here would misalign later entries in the same parcel.
    dest.writeString(new Gson().toJson(this));
  }

  /** Parcel creator */
  public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {

    @Override
    public State createFromParcel(Parcel p) {
      // This mirrors writeToParcel and rebuilds the state from the single string written there.
      return new Gson().fromJson(p.readString(), State.class);
    }

    @Override
    public State[] newArray(int size) {
      return new State[size];
    }
  };

}
