package com.taldavo.android.member.entities.user;

/**
 * A person's gender, read by Gson from its JSON name.
 */
public enum Gender {
    MALE, FEMALE
}
