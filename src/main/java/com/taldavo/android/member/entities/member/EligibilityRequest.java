package com.taldavo.android.member.entities.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Model object holding information about an eligibility request.
 */
public class EligibilityRequest implements Parcelable {

    /**
     * CREATOR and writeToParcel must stay paired: one writes and the other reads exactly one
     * string.
     */
    public static final Parcelable.Creator<EligibilityRequest> CREATOR =
            new Parcelable.Creator<EligibilityRequest>() {
                public EligibilityRequest createFromParcel(final Parcel p) {

                    // Booleans absent from the JSON stay false.
                    return new Gson().fromJson(p.readString(), EligibilityRequest.class);
                }

                public EligibilityRequest[] newArray(final int size) {
                    return new EligibilityRequest[size];
                }
            };
    private boolean eligibilityCheckRequired;
    private String eligibilityRequestId;
    private boolean forDependent;

    /**
     * Returns the eligibility request id.
     *
     * @return eligibility request id
     */
    public String getEligibilityRequestId() {
        return eligibilityRequestId;
    }

    /**
     * Returns whether the eligibility check is required.
     */
    public boolean isEligibilityCheckRequired() {
        return eligibilityCheckRequired;
    }

    /**
     * Returns whether this is for a dependent.
     *
     * @return if for dependent
     */
    public boolean isForDependent() {
        return forDependent;
    }

    /**
     * Sets whether the eligibility check is required.
     *
     * @param eligibilityCheckRequired the new eligibility check required
     */
    public void setEligibilityCheckRequired(final boolean eligibilityCheckRequired) {
        this.eligibilityCheckRequired = eligibilityCheckRequired;
    }

    /**
     * Sets the eligibility request id.
     *
     * @param eligibilityRequestId the new eligibility request id
     */
    public void setEligibilityRequestId(final String eligibilityRequestId) {
        this.eligibilityRequestId = eligibilityRequestId;
    }

    /**
     * Sets whether this is for a dependent.
     *
     * @param forDependent the new for dependent
     */
    public void setForDependent(final boolean forDependent) {
        this.forDependent = forDependent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // All three fields go out as one JSON string. describeContents stays 0 because no file
        // descriptors are written.
        out.writeString(new Gson().toJson(this));
    }
}
