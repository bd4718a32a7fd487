package com.taldavo.android.member.entities.member;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taldavo.android.member.entities.Subscription;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

/**
 * Model object holding information about a Dependent.
 */
public class Dependent extends Member implements Parcelable {

    public static final Parcelable.Creator<Dependent> CREATOR =
            new Parcelable.Creator<Dependent>() {
                public Dependent createFromParcel(final Parcel p) {
                    return new Gson().fromJson(p.readString(), Dependent.class);
                }

                public Dependent[] newArray(final int size) {
                    return new Dependent[size];
                }
            };
    private boolean canEditDependent;
    private String proxies;

    /**
     * Gson builds instances through this constructor, and by default it omits null fields when
     * writing. So a dependent whose subscription was null comes back from a parcel with a fresh
     * Subscription.
     */
    public Dependent() {
        subscription = new Subscription();
    }

    /**
     * Copy constructor.
     */
    public Dependent(final Member member) {
        super(member);
        // Permission and proxies are not taken from the member. A copied dependent starts
        // uneditable with no proxies.
        this.canEditDependent = false;
        this.proxies = null;
    }

    /**
     * Returns the full name of the dependent. When enabled, includes the
     * first letter of the middle name or the middle initial, depending on
     * configuration.
     *
     * @return the full name
     */
    public String getFullName() {
        // Example: "Ann", middle name "Marie", last "Lee" gives "Ann M. Lee" when middle names are
        // shown. With initial "Q" and middle initials shown, it gives "Ann Q. Lee". With neither
        // middle value present, it gives "Ann Lee".
        final StringBuilder sb = new StringBuilder();
        sb.append(getFirstName()).append(" ");
        if (Utils.isShowMiddleInitialOrNameEnabled()) {
            if (!TextUtils.isEmpty(getMiddleName()) || !TextUtils.isEmpty(getMiddleInitial())) {
                if (Utils.isShowMiddleName()) {
                    if (!TextUtils.isEmpty(getMiddleName())) {
                        // Only the first character of the middle name is used.
                        sb.append(getMiddleName().charAt(0)).append(". ");
                    }
                } else {
                    if (!TextUtils.isEmpty(getMiddleInitial())) {
                        sb.append(getMiddleInitial()).append(". ");
                    }
                }
            }
        }
        sb.append(getLastName());
        return sb.toString();
    }

    /**
     * Returns the proxies.
     *
     * @return the proxies
     */
    public String getProxies() {
        return proxies;
    }

    public boolean isCanEditDependent() {
        return canEditDependent;
    }

    /**
     * Set
     *
     * @param canEditDependent if true, the member has permission to edit the dependent
     */
    public void setCanEditDependent(final boolean canEditDependent) {
        this.canEditDependent = canEditDependent;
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
