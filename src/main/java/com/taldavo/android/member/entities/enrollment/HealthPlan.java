package com.taldavo.android.member.entities.enrollment;

import com.taldavo.android.member.entities.Identity;

/**
 * A health plan that a subscription belongs to.
 */
public class HealthPlan {

    private Identity id;

    public Identity getId() {
        return id;
    }
}
