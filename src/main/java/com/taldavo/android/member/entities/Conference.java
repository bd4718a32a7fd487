package com.taldavo.android.member.entities;

/**
 * A video conference that a participant belongs to, as the server sends it.
 */
public class Conference {
}
