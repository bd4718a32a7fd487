package com.taldavo.android.member.entities.healthSummary;

/**
 * The member's health summary, as the server sends it.
 */
public class HealthSummary {
}
