package com.taldavo.android.member.entities.user;

/**
 * The kind of user behind a chat item, read by Gson from its JSON name.
 */
public enum UserType {
    MEMBER, PROVIDER, ASSISTANT
}
