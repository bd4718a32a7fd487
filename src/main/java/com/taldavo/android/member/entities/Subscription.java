/*
 * Holds one health plan subscription as a mutable bean: the plan reference, the subscriber's
 * identity and their relationship data. It crosses Android parcels as a single Gson JSON string,
 * which writeToParcel produces and CREATOR reads back. Three of the string getters turn an empty
 * string into null, and the copy constructor reads through them.
 */
package com.taldavo.android.member.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldavo.android.member.entities.enrollment.HealthPlan;
import com.google.gson.Gson;

/**
 * Entity which represents a health plan subscription.
 */
public class Subscription implements Parcelable {

    private Identity healthPlanId;
    private HealthPlan healthPlan;
    private String subscriberId;
    private String suffix;
    /**
     * Boxed, so it stays null until setPrimarySubscriber is called, and isPrimarySubscriber then
     * returns null.
     */
    private Boolean primarySubscriber;
    private Integer subscriberRelationship;
    private String subscriberFirstName;
    private String subscriberLastName;
    private String subscriberDateOfBirth;

    public Subscription() {
        // nothing
    }

    public HealthPlan getHealthPlan() {
        return healthPlan;
    }

    public Identity getHealthPlanId() {
        return healthPlanId;
    }

    public String getSubscriberDateOfBirth() {
        return subscriberDateOfBirth;
    }

    public String getSubscriberFirstName() {
        // Only the exact empty string maps to null; "" gives null, while " " is returned
        // unchanged.
        return subscriberFirstName == null || subscriberFirstName.equals("") ? null : subscriberFirstName;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getSubscriberLastName() {
        return subscriberLastName == null || subscriberLastName.equals("") ? null : subscriberLastName;
    }

    public Integer getSubscriberRelationship() {
        return subscriberRelationship;
    }

    public String getSuffix() {
        return suffix == null || suffix.equals("") ? null : suffix;
    }

    public Boolean isPrimarySubscriber() {
        return primarySubscriber;
    }

    public void setHealthPlan(final HealthPlan healthPlan) {
        this.healthPlan = healthPlan;
    }

    public void setHealthPlanId(final Identity healthPlanId) {
        this.healthPlanId = healthPlanId;
    }

    public void setPrimarySubscriber(final boolean primarySubscriber) {
        this.primarySubscriber = primarySubscriber;
    }

    public void setSubscriberDateOfBirth(final String subscriberDateOfBirth) {
        this.subscriberDateOfBirth = subscriberDateOfBirth;
    }

    public void setSubscriberFirstName(final String subscriberFirstName) {
        this.subscriberFirstName = subscriberFirstName;
    }

    public void setSubscriberId(final String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setSubscriberLastName(final String subscriberLastName) {
        this.subscriberLastName = subscriberLastName;
    }

    public void setSubscriberRelationship(final Integer subscriberRelationship) {
        this.subscriberRelationship = subscriberRelationship;
    }

    public void setSuffix(final String suffix) {
        this.suffix = suffix;
    }

    /* Implement Parcelable */

    @Override
    public int describeContents() {
        // Zero because the parcel holds only a JSON string and no file descriptors.
        return 0;
    }

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {

        public Subscription createFromParcel(final Parcel source) {
            // Reads the one string that writeToParcel wrote, so the two methods must stay paired;
            // Gson returns null when that string is null.
            final String string = source.readString();
            return new Gson().fromJson(string, Subscription.class);
        }

        public Subscription[] newArray(final int size) {
            return new Subscription[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Gson serializes every non-transient field by reflection, including the nested HealthPlan
        // and Identity objects.
        final String parcelString = new Gson().toJson(this);
        dest.writeString(parcelString);
    }

    /**
     * Standard copy constructor for a Subscription.
     *
     * @param original the copied Subscription.
     */
    public Subscription(final Subscription original) {
        // Shallow copy: healthPlanId and healthPlan are shared references, so changes made through
        // one Subscription show in the other.
        this.healthPlanId = original.getHealthPlanId();
        this.healthPlan = original.getHealthPlan();
        this.subscriberId = original.getSubscriberId();
        // Because the copy goes through the getters, an empty suffix or name in the original
        // becomes null in the copy.
        this.suffix = original.getSuffix();
        this.primarySubscriber = original.isPrimarySubscriber();
        this.subscriberRelationship = original.getSubscriberRelationship();
        this.subscriberFirstName = original.getSubscriberFirstName();
        this.subscriberLastName = original.getSubscriberLastName();
        this.subscriberDateOfBirth = original.getSubscriberDateOfBirth();
    }
}
