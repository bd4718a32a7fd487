package com.taldavo.android.member.entities.engagement;

/**
 * A disclaimer that the member is shown, as the server sends it.
 */
public class Disclaimer {
}
