package com.taldavo.android.member.entities.creditcard;

/**
 * A kind of credit card that the server accepts, named by its resource name.
 */
public class CreditCard {

    private String resourceName;

    public String getResourceName() {
        return resourceName;
    }
}
