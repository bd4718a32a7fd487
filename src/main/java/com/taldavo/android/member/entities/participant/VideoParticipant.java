package com.taldavo.android.member.entities.participant;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldavo.android.member.entities.Conference;
import com.taldavo.android.member.entities.Identity;
import com.google.gson.Gson;

/**
 * Model object holding information about a video conference participant.
 */
public class VideoParticipant implements Parcelable {

    public static final Parcelable.Creator<VideoParticipant> CREATOR =
            new Parcelable.Creator<VideoParticipant>() {
                public VideoParticipant createFromParcel(final Parcel p) {
                    return new Gson().fromJson(p.readString(), VideoParticipant.class);
                }

                public VideoParticipant[] newArray(final int size) {
                    return new VideoParticipant[size];
                }
            };
    /**
     * Gson maps enums by constant name, so the JSON must match exactly, e.g. "ON_TIME" but
     * "Waiting". An unknown name becomes null.
     */
    private CheckInStatus checkInStatus;
    private String conferenceId;
    private ConferenceStatus conferenceStatus;
    private String href;
    private Identity id;
    private String memberEntityId;
    /**
     * conference and vidyoPortal have no accessors here, but they still travel through the parcel
     * because Gson writes every non-static field.
     */
    private Conference conference;
    private String providerEntityId;
    private String vidyoPortal;
    private boolean hidePatientTimer;
    /**
     * Boxed: null means no value, distinct from 0 minutes.
     */
    private Long remainingMins;

    /**
     * Returns the Conference Room ID.
     */
    public String getConferenceId() {
        return conferenceId;
    }

    /**
     * Returns the conference status.
     */
    public ConferenceStatus getConferenceStatus() {
        return conferenceStatus;
    }

    /**
     * Returns the href.
     */
    public String getHref() {
        return href;
    }

    /**
     * Returns the identity.
     */
    public Identity getId() {
        return id;
    }

    /**
     * Returns the member entity ID.
     */
    public String getMemberEntityId() {
        return memberEntityId;
    }

    /**
     * Returns the provider entity ID.
     */
    public String getProviderEntityId() {
        return providerEntityId;
    }

    public boolean isHidePatientTimer() {
        return hidePatientTimer;
    }

    /**
     * Sets the conference room ID.
     *
     * @param conferenceId the conference room ID
     */
    public void setConferenceRoomId(final String conferenceId) {
        // Despite the method name, this sets conferenceId, so the JSON key stays "conferenceId".
        this.conferenceId = conferenceId;
    }

    /**
     * Sets the conference status.
     *
     * @param conferenceStatus the conference status
     */
    public void setConferenceStatus(final ConferenceStatus conferenceStatus) {
        this.conferenceStatus = conferenceStatus;
    }

    public void setHidePatientTimer(final boolean hidePatientTimer) {
        this.hidePatientTimer = hidePatientTimer;
    }

    /**
     * Sets the href.
     *
     * @param href the href
     */
    public void setHref(final String href) {
        this.href = href;
    }

    /**
     * Sets the identity.
     *
     * @param id the identity
     */
    public void setId(final Identity id) {
        this.id = id;
    }

    /**
     * Sets the member entity ID.
     *
     * @param memberEntityId the member entity ID
     */
    public void setMemberEntityId(final String memberEntityId) {
        this.memberEntityId = memberEntityId;
    }

    /**
     * Sets the provider entity ID.
     *
     * @param providerEntityId the provider entity ID
     */
    public void setProviderEntityId(final String providerEntityId) {
        this.providerEntityId = providerEntityId;
    }

    public CheckInStatus getCheckInStatus() {
        return checkInStatus;
    }

    public Long getRemainingMins() {
        return remainingMins;
    }

    public void setRemainingMins(final Long remainingMins) {
        this.remainingMins = remainingMins;
    }

    /**
     * Constants are matched by name, so renaming one breaks parsing of existing JSON. Reordering
     * them does not.
     */
    public enum ConferenceStatus {
        Waiting,
        Started,
        Ended,
        Cancelled,
        Disabled,
        Scheduled
    }

    /**
     * CheckInStatus - ON_TIME, EARLY, LATE or NO_PROVIDER
     */
    public enum CheckInStatus {
        ON_TIME,
        EARLY,
        LATE,
        NO_PROVIDER
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Writes all fields, including the nested Identity and Conference, as one JSON string that
        // CREATOR reads back.
        out.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
