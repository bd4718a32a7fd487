package com.taldavo.android.member.entities.contacts;

/**
 * A recipient of a secure message, as the server sends it.
 */
public class Recipient {
}
