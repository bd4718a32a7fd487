package com.taldavo.android.member.util;

/**
 * The events that the app tracks. Stand-in: the analytics services behind these events are not
 * part of this code, so each event is only logged.
 */
public class EventTrackerCollection {

    private static final String LOG_TAG = EventTrackerCollection.class.getName();

    /**
     * @param serviceKey the service (group) key the member added
     */
    public void trackServiceKeyAdded(final String serviceKey) {
        LogUtil.i(LOG_TAG, "Service key added: " + serviceKey);
    }

    public void trackInsuranceAdded() {
        LogUtil.i(LOG_TAG, "Insurance added");
    }

    /**
     * @param paymentType the kind of payment method the member added
     */
    public void trackPaymentAdded(final String paymentType) {
        LogUtil.i(LOG_TAG, "Payment added: " + paymentType);
    }
}
