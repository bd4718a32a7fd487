package com.taldavo.android.member.entities.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldavo.android.member.entities.Identity;
import com.taldavo.android.member.entities.member.Dependent;
import com.taldavo.android.member.entities.provider.info.Specialty;
import com.taldavo.android.member.entities.providers.Provider;
import com.google.gson.Gson;

/**
 * Appointment details.
 */
public class Appointment implements Parcelable {

    /**
     * Gson maps these by constant name, so renaming one changes what is read and written; a name
     * not listed here reads back as null.
     */
    public enum MobileDisposition {
        SCHEDULED, EXPIRED, CANCELLED, IN_PROGRESS, COMPLETE, OTHER
    }

    /**
     * Same name-based mapping as MobileDisposition; an unknown status deserializes to null, so
     * callers must handle null as well as the four values.
     */
    public enum CheckInStatus {
        ON_TIME, EARLY, LATE, NO_PROVIDER
    }

    private Dependent dependent;
    private Provider provider;
    private Specialty specialty;
    private String practiceName;
    private String practicePhoneNumber;
    private MobileDisposition mobileDisposition;
    /**
     * Primitive flags default to false when the JSON omits them, so an omitted value and an
     * explicit false cannot be told apart.
     */
    private boolean acceptInsuranceEnabled;
    private Identity engagementId;
    private CheckInStatus checkInStatus;
    /**
     * A plain string rather than an enum, so any value from the JSON is kept as is.
     */
    private String modality;
    private String initiatorPhoneNumber;
    /**
     * Kept as the raw string from the JSON; this class does not parse it.
     */
    private String startMargin;
    /**
     * Defaults to 0 when absent from the JSON.
     */
    private long scheduledStartTimestamp;
    /**
     * Like acceptInsuranceEnabled, this is false when the JSON omits it.
     */
    private boolean showAppointmentCancelLink;

    /**
     * Instantiates a new Appointment.
     */
    public Appointment() {
        // nothing
    }

    /**
     * Gets check in status.
     *
     * @return the check in status
     */
    public CheckInStatus getCheckInStatus() {
        return checkInStatus;
    }

    /**
     * Gets dependent.
     *
     * @return the dependent
     */
    public Dependent getDependent() {
        return dependent;
    }

    /**
     * Gets engagement id.
     *
     * @return the engagement id
     */
    public Identity getEngagementId() {
        return engagementId;
    }

    /**
     * Gets initiator phone number.
     *
     * @return the initiator phone number
     */
    public String getInitiatorPhoneNumber() {
        return initiatorPhoneNumber;
    }

    /**
     * Gets mobile disposition.
     *
     * @return the mobile disposition
     */
    public MobileDisposition getMobileDisposition() {
        return mobileDisposition;
    }

    /**
     * Gets modality.
     *
     * @return the modality
     */
    public String getModality() {
        return modality;
    }

    /**
     * Gets practice name.
     *
     * @return the practice name
     */
    public String getPracticeName() {
        return practiceName;
    }

    /**
     * Gets practice phone number.
     *
     * @return the practice phone number
     */
    public String getPracticePhoneNumber() {
        return practicePhoneNumber;
    }

    /**
     * Gets provider.
     *
     * @return the provider
     */
    public Provider getProvider() {
        return provider;
    }

    /**
     * Gets scheduled start timestamp.
     *
     * @return the scheduled start timestamp
     */
    public long getScheduledStartTimestamp() {
        return scheduledStartTimestamp;
    }

    /**
     * Gets specialty.
     *
     * @return the specialty
     */
    public Specialty getSpecialty() {
        return specialty;
    }

    /**
     * Gets start margin.
     *
     * @return the start margin
     */
    public String getStartMargin() {
        return startMargin;
    }

    /**
     * Is accept insurance enabled boolean.
     *
     * @return the boolean
     */
    public boolean isAcceptInsuranceEnabled() {
        return acceptInsuranceEnabled;
    }

    /**
     * Is show appointment cancel link boolean.
     *
     * @return the boolean
     */
    public boolean isShowAppointmentCancelLink() {
        return showAppointmentCancelLink;
    }

    /**
     * Sets accept insurance enabled.
     *
     * @param acceptInsuranceEnabled the accept insurance enabled
     */
    public void setAcceptInsuranceEnabled(final boolean acceptInsuranceEnabled) {
        this.acceptInsuranceEnabled = acceptInsuranceEnabled;
    }

    /**
     * Sets check in status.
     *
     * @param checkInStatus the check in status
     */
    public void setCheckInStatus(final CheckInStatus checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    /**
     * Sets dependent.
     *
     * @param dependent the dependent
     */
    public void setDependent(final Dependent dependent) {
        this.dependent = dependent;
    }

    /**
     * Sets engagement id.
     *
     * @param engagementId the engagement id
     */
    public void setEngagementId(final Identity engagementId) {
        this.engagementId = engagementId;
    }

    /**
     * Sets initiator phone number.
     *
     * @param initiatorPhoneNumber the initiator phone number
     */
    public void setInitiatorPhoneNumber(final String initiatorPhoneNumber) {
        this.initiatorPhoneNumber = initiatorPhoneNumber;
    }

    /**
     * Sets mobile disposition.
     *
     * @param mobileDisposition the mobile disposition
     */
    public void setMobileDisposition(final MobileDisposition mobileDisposition) {
        this.mobileDisposition = mobileDisposition;
    }

    /**
     * Sets modality.
     *
     * @param modality the modality
     */
    public void setModality(final String modality) {
        this.modality = modality;
    }

    /**
     * Sets practice name.
     *
     * @param practiceName the practice name
     */
    public void setPracticeName(final String practiceName) {
        this.practiceName = practiceName;
    }

    /**
     * Sets practice phone number.
     *
     * @param practicePhoneNumber the practice phone number
     */
    public void setPracticePhoneNumber(final String practicePhoneNumber) {
        this.practicePhoneNumber = practicePhoneNumber;
    }

    /**
     * Sets provider.
     *
     * @param provider the provider
     */
    public void setProvider(final Provider provider) {
        this.provider = provider;
    }

    /**
     * Sets scheduled start timestamp.
     *
     * @param scheduledStartTimestamp the scheduled start timestamp
     */
    public void setScheduledStartTimestamp(final long scheduledStartTimestamp) {
        this.scheduledStartTimestamp = scheduledStartTimestamp;
    }

    /**
     * Sets show appointment cancel link.
     *
     * @param showAppointmentCancelLink the show appointment cancel link
     */
    public void setShowAppointmentCancelLink(final boolean showAppointmentCancelLink) {
        this.showAppointmentCancelLink = showAppointmentCancelLink;
    }

    /**
     * Sets specialty.
     *
     * @param specialty the specialty
     */
    public void setSpecialty(final Specialty specialty) {
        this.specialty = specialty;
    }

    /**
     * Sets start margin.
     *
     * @param startMargin the start margin
     */
    public void setStartMargin(final String startMargin) {
        this.startMargin = startMargin;
    }

    /* Implement Parcelable */

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    /**
     * A CREATOR object for an Appointment
     */
    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {

        // Rebuilt from the one JSON string written by writeToParcel, so every field, including the
        // nested Dependent, Provider and Specialty, must be something Gson can rebuild
        // reflectively.
        public Appointment createFromParcel(final Parcel source) {
            final String string = source.readString();
            return new Gson().fromJson(string, Appointment.class);
        }

        public Appointment[] newArray(final int size) {
            return new Appointment[size];
        }
    };

    /**
     * The flags argument is ignored; the whole object, nested objects included, goes into the
     * parcel as a single Gson string. Gson writes fields by their Java names, so renaming a field
     * changes the format both here and in createFromParcel.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int dontcare) {
        final String parcelString = new Gson().toJson(this);
        dest.writeString(parcelString);
    }
}
