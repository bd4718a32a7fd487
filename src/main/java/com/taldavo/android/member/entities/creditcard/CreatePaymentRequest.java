/*
 * Carries a new card's number, expiry, security code and billing address to the server. It
 * inherits writeToParcel from AbsParcelableEntity, so a parcel holds the Gson JSON of these fields
 * and CREATOR reads that JSON back into a new instance. The fields are private and have no
 * getters, so Gson reaches them by reflection.
 */
package com.taldavo.android.member.entities.creditcard;

import com.taldavo.android.member.entities.AbsParcelableEntity;

/**
 * The card and billing address of a new member payment method, sent to the server as JSON.
 */
public class CreatePaymentRequest extends AbsParcelableEntity {

    private String creditCardName;
    private String creditCardResource;
    private String creditCardNumber;
    /**
     * Month and year are ints, so Gson writes them as JSON numbers, not strings; a month of 3 goes
     * out as 3, not "03".
     */
    private int creditCardMonth;
    private int creditCardYear;
    private String creditCardZip;
    private String cvvCode;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String country;

    /**
     * Creates a payment request.
     */
    public CreatePaymentRequest(final String creditCardName, final String creditCardResource,
                                final String creditCardNumber, final int creditCardMonth,
                                final int creditCardYear, final String creditCardZip,
                                final String cvvCode, final String address1, final String address2,
                                final String city, final String state, final String country) {
        // The constructor keeps every argument as given, null included; no field is checked,
        // trimmed or formatted here.
        this.creditCardName = creditCardName;
        this.creditCardResource = creditCardResource;
        this.creditCardNumber = creditCardNumber;
        this.creditCardMonth = creditCardMonth;
        this.creditCardYear = creditCardYear;
        this.creditCardZip = creditCardZip;
        this.cvvCode = cvvCode;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.country = country;
    }

    /**
     * CreatePaymentRequest's Creator
     */
    public static final AbsParcelableCreator<CreatePaymentRequest> CREATOR = new AbsParcelableCreator<>(CreatePaymentRequest.class);
}
