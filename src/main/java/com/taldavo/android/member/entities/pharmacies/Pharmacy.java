package com.taldavo.android.member.entities.pharmacies;

import com.taldavo.android.member.entities.AbsParcelableEntity;

/**
 * A pharmacy that can fill the member's prescriptions.
 */
public class Pharmacy extends AbsParcelableEntity {

    private String pharmacyId;

    public String getPharmacyId() {
        return pharmacyId;
    }

    /**
     * Pharmacy's Creator
     */
    public static final AbsParcelableCreator<Pharmacy> CREATOR = new AbsParcelableCreator<>(Pharmacy.class);
}
