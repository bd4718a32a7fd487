package com.taldavo.android.member.entities;

import com.taldavo.android.member.entities.installations.InstallationConfiguration;
import com.taldavo.android.member.entities.member.Member;
import com.taldavo.android.member.util.EventTrackerCollection;

/**
 * The data of the signed-in member that the whole app shares. The sign-in screens fill it; the
 * responder fragments read their credentials and the member from it.
 */
public class MemberAppData {

    private static final MemberAppData INSTANCE = new MemberAppData();

    private final EventTrackerCollection eventTrackerCollection = new EventTrackerCollection();
    private String accountKey;
    private String deviceToken;
    private Member memberInfo;
    private InstallationConfiguration installationConfiguration;

    /**
     * Gets the one instance of the app.
     *
     * @return the instance
     */
    public static MemberAppData getInstance() {
        return INSTANCE;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(final String accountKey) {
        this.accountKey = accountKey;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(final String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Member getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(final Member memberInfo) {
        this.memberInfo = memberInfo;
    }

    public EventTrackerCollection getEventTrackerCollection() {
        return eventTrackerCollection;
    }

    public InstallationConfiguration getInstallationConfiguration() {
        return installationConfiguration;
    }

    public void setInstallationConfiguration(final InstallationConfiguration installationConfiguration) {
        this.installationConfiguration = installationConfiguration;
    }
}
