package com.taldavo.android.member.entities.provider.info;

/**
 * A provider's specialty, as the server sends it.
 */
public class Specialty {
}
