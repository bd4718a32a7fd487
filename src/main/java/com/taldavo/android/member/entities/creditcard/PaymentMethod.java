package com.taldavo.android.member.entities.creditcard;

/**
 * A stored payment method of the member: the card's type, last digits and expiry, as the server
 * answers them.
 */
public class PaymentMethod {

    private String type;
    private String lastDigits;
    private String expiration;

    public String getType() {
        return type;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public String getExpiration() {
        return expiration;
    }
}
