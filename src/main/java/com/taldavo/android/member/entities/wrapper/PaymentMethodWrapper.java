package com.taldavo.android.member.entities.wrapper;

import com.taldavo.android.member.entities.creditcard.PaymentMethod;

/**
 * The answer of a member payment update: the payment method stored.
 */
public class PaymentMethodWrapper {

    private PaymentMethod wrapped;

    public PaymentMethod getWrapped() {
        return wrapped;
    }
}
