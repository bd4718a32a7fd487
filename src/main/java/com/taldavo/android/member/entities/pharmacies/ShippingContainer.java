/*
 * Holds a shipping address read from the server by Gson. It travels in a parcel as the Gson JSON
 * of its five fields, and CREATOR turns that JSON back into a ShippingContainer; a field absent
 * from the JSON stays null.
 */
package com.taldavo.android.member.entities.pharmacies;

import com.taldavo.android.member.entities.AbsParcelableEntity;

/**
 * The address a mail-order pharmacy ships to.
 */
public class ShippingContainer extends AbsParcelableEntity {

    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zip;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    /**
     * ShippingContainer's Creator
     */
    public static final AbsParcelableCreator<ShippingContainer> CREATOR = new AbsParcelableCreator<>(ShippingContainer.class);
}
