package com.taldavo.android.member.entities.authenticate;

import com.taldavo.android.member.entities.AbsEntity;
import com.taldavo.android.member.entities.AbsParcelableEntity;
import com.taldavo.android.member.entities.engagement.Disclaimer;
import com.taldavo.android.member.entities.member.UnenrolledMember;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Authentication information
 */
public class AuthInfo extends AbsEntity {

    /**
     * Under a default Gson the unannotated fields are matched to JSON by their Java names;
     * renaming one stops it from being filled.
     */
    private UnenrolledMember member;
    private String accountKey;
    /**
     * These flags default to false when the response omits them, so absence and an explicit false
     * look the same.
     */
    private boolean completeEnrollment;
    private boolean updatedDisclaimer;
    private boolean missingLegalResidency;
    private String deviceToken;
    /**
     * Nested objects like this one are filled by Gson from the matching JSON object and are null
     * when the response has none.
     */
    private Disclaimer memberDisclaimer;
    @Expose
    @SerializedName("twoFactorAuthentication")
    private TwoFactorAuthentication twoFactorAuthentication;
    /**
     * Null whenever the response omits them; the redirect and its text are set independently.
     */
    @Expose
    @SerializedName("convergeAndroidRedirect")
    private String convergeAndroidRedirect;
    @Expose
    @SerializedName("convergeAndroidRedirectText")
    private String convergeAndroidRedirectText;

    /**
     * Gets account key.
     *
     * @return the account key
     */
    public String getAccountKey() {
        return accountKey;
    }

    /**
     * Gets converge android redirect.
     *
     * @return the converge android redirect
     */
    public String getConvergeAndroidRedirect() {
        return convergeAndroidRedirect;
    }

    /**
     * Gets converge android redirect text.
     *
     * @return the converge android redirect text
     */
    public String getConvergeAndroidRedirectText() {
        return convergeAndroidRedirectText;
    }

    /**
     * Gets device token.
     *
     * @return the device token
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Gets member.
     *
     * @return the member
     */
    public UnenrolledMember getMember() {
        return member;
    }

    /**
     * Gets member disclaimer.
     *
     * @return the member disclaimer
     */
    public Disclaimer getMemberDisclaimer() {
        return memberDisclaimer;
    }

    /**
     * Gets two factor authentication.
     *
     * @return the two factor authentication
     */
    public TwoFactorAuthentication getTwoFactorAuthentication() {
        return twoFactorAuthentication;
    }

    /**
     * Is complete enrollment boolean.
     *
     * @return the boolean
     */
    public boolean isCompleteEnrollment() {
        return completeEnrollment;
    }

    /**
     * Is missing legal residency boolean.
     *
     * @return the boolean
     */
    public boolean isMissingLegalResidency() {
        return missingLegalResidency;
    }

    /**
     * Is updated disclaimer boolean.
     *
     * @return the boolean
     */
    public boolean isUpdatedDisclaimer() {
        return updatedDisclaimer;
    }

    /**
     * Sets account key.
     *
     * @param accountKey the account key
     */
    public void setAccountKey(final String accountKey) {
        this.accountKey = accountKey;
    }

    /**
     * Sets complete enrollment.
     *
     * @param completeEnrollment the complete enrollment
     */
    public void setCompleteEnrollment(final boolean completeEnrollment) {
        this.completeEnrollment = completeEnrollment;
    }

    /**
     * Sets converge android redirect.
     *
     * @param convergeAndroidRedirect the converge android redirect
     */
    public void setConvergeAndroidRedirect(final String convergeAndroidRedirect) {
        this.convergeAndroidRedirect = convergeAndroidRedirect;
    }

    /**
     * Sets converge android redirect text.
     *
     * @param convergeAndroidRedirectText the converge android redirect text
     */
    public void setConvergeAndroidRedirectText(final String convergeAndroidRedirectText) {
        this.convergeAndroidRedirectText = convergeAndroidRedirectText;
    }

    /**
     * Sets member.
     *
     * @param member the member
     */
    public void setMember(final UnenrolledMember member) {
        this.member = member;
    }

    /**
     * Sets member disclaimer.
     *
     * @param memberDisclaimer the member disclaimer
     */
    public void setMemberDisclaimer(final Disclaimer memberDisclaimer) {
        this.memberDisclaimer = memberDisclaimer;
    }

    /**
     * Sets missing legal residency.
     *
     * @param missingLegalResidency the missing legal residency
     */
    public void setMissingLegalResidency(final boolean missingLegalResidency) {
        this.missingLegalResidency = missingLegalResidency;
    }

    /**
     * Sets two factor authentication.
     *
     * @param twoFactorAuthentication the two factor authentication
     */
    public void setTwoFactorAuthentication(final TwoFactorAuthentication twoFactorAuthentication) {
        this.twoFactorAuthentication = twoFactorAuthentication;
    }

    /**
     * Sets updated disclaimer.
     *
     * @param updatedDisclaimer the updated disclaimer
     */
    public void setUpdatedDisclaimer(final boolean updatedDisclaimer) {
        this.updatedDisclaimer = updatedDisclaimer;
    }


    /**
     * AuthInfo's Creator
     */
    public static final AbsParcelableEntity.AbsParcelableCreator<AuthInfo> CREATOR = new AbsParcelableEntity.AbsParcelableCreator<>(AuthInfo.class);


}
