package com.taldavo.android.member.util;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;

import com.taldavo.android.member.R;
import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.installations.InstallationConfiguration;

/**
 * Static helpers of the app.
 */
public final class Utils {

    /**
     * The setting, and the string resource, that hold the online care server's base URL.
     */
    public static final String ONLINE_CARE_BASE_URL = "online_care_base_url";

    private Utils() {
    }

    /**
     * Gets the base URL of the online care server: the default shared preference
     * online_care_base_url when it is set, else the string resource of that name.
     *
     * @param context the context
     * @return the base URL, with no trailing slash
     */
    public static String getOnlineCareBaseUrl(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(ONLINE_CARE_BASE_URL, context.getString(R.string.online_care_base_url));
    }

    /**
     * Writes a default shared preference; a null value removes it.
     */
    public static void writeSharedPreferenceString(final Context context, final String key, final String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * @return the manufacturer and model of this device
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * @param html the HTML text
     * @return the styled text of the HTML
     */
    public static Spanned fromHtml(final String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static String stringNullToEmpty(final String string) {
        return string == null ? "" : string;
    }

    /**
     * @return true when the member's installation shows middle names or initials
     */
    public static boolean isShowMiddleInitialOrNameEnabled() {
        final InstallationConfiguration config = MemberAppData.getInstance().getInstallationConfiguration();
        return config != null && config.isShowMiddleInitialOrNameEnabled();
    }

    /**
     * @return true when the member's installation shows the middle name rather than the initial
     */
    public static boolean isShowMiddleName() {
        final InstallationConfiguration config = MemberAppData.getInstance().getInstallationConfiguration();
        return config != null && config.isShowMiddleName();
    }
}
