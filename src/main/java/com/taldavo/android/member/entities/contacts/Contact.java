package com.taldavo.android.member.entities.contacts;

/**
 * The sender of a secure message, as the server sends it.
 */
public class Contact {
}
