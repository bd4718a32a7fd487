package com.taldavo.android.member.entities.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Model object holding information about a member's Dependents.
 */
public class Dependents implements Parcelable {

    public static final Parcelable.Creator<Dependents> CREATOR =
            new Parcelable.Creator<Dependents>() {
                public Dependents createFromParcel(final Parcel p) {

                    return new Gson().fromJson(p.readString(), Dependents.class);
                }

                public Dependents[] newArray(final int size) {
                    return new Dependents[size];
                }
            };

    private boolean canAddDependents;

    /**
     * Starts empty. Gson builds through the default constructor and omits nulls when writing, so
     * after setExisting(null) a parcel round trip yields an empty list, not null.
     */
    private List<Dependent> existing = new ArrayList<Dependent>();

    private Dependent member;

    private String proxies;

    /**
     * Returns the existing Dependents.
     *
     * @return the existing
     */
    public List<Dependent> getExisting() {
        return existing;
    }

    /**
     * Returns the dependent.
     *
     * @return the dependent
     */
    public Dependent getMember() {
        return member;
    }

    /**
     * Returns the number of Dependents.
     *
     * @return the number of Dependents
     */

    public int getNumberOfExistingDependents() {
        // existing can be null through setExisting(null), and it counts as 0 here.
        return (existing == null) ? 0 : existing.size();
    }

    /**
     * Returns the proxies.
     *
     * @return the proxies
     */
    public String getProxies() {
        return proxies;
    }

    public boolean isCanAddDependents() {
        return canAddDependents;
    }

    /**
     * Sets can add Dependent
     *
     * @param canAddDependent if true, the member has permission to add a Dependent
     */
    public void setCanAddDependents(final boolean canAddDependent) {
        this.canAddDependents = canAddDependent;
    }

    /**
     * Sets the Member List
     *
     * @param list the list of members
     */
    public void setExisting(final List<Dependent> list) {
        // Stores the given list itself, not a copy, so later changes to it show here. Null is kept
        // as given.
        this.existing = list;
    }

    /**
     * Sets the member
     *
     * @param member member
     */
    public void setMember(final Dependent member) {
        this.member = member;
    }

    /**
     * Sets the proxies.
     *
     * @param proxies the new proxies
     */
    public void setProxies(final String proxies) {
        this.proxies = proxies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(new Gson().toJson(this));
    }

}
