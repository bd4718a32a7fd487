package com.taldavo.android.member.entities.providers;

/**
 * A provider, as the server sends it.
 */
public class Provider {
}
