/*
 * Pairs an engagement's id with the payment method billed for it. The whole object, payment method
 * included, goes into a parcel as one Gson JSON string and comes back through CREATOR.
 */
package com.taldavo.android.member.entities.vidyoEngagement;

import com.taldavo.android.member.entities.AbsParcelableEntity;
import com.taldavo.android.member.entities.Identity;
import com.taldavo.android.member.entities.creditcard.PaymentMethod;

/**
 * A video engagement of the member, with the payment method billed for it.
 */
public class EngagementInfo extends AbsParcelableEntity {

    private Identity engagementId;
    private PaymentMethod paymentMethod;

    public Identity getEngagementId() {
        return engagementId;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Lets the app attach the payment method after the engagement is read. A null clears it, and
     * default Gson then leaves it out of the JSON.
     */
    public void setPaymentMethod(final PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * EngagementInfo's Creator
     */
    public static final AbsParcelableCreator<EngagementInfo> CREATOR = new AbsParcelableCreator<>(EngagementInfo.class);
}
