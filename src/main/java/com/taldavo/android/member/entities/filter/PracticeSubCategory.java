package com.taldavo.android.member.entities.filter;

import com.taldavo.android.member.entities.Identity;

/**
 * A subcategory of practices that the member can filter by.
 */
public class PracticeSubCategory {

    private Identity id;
    private String name;

    public Identity getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
