package com.taldavo.android.member.entities.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.taldavo.android.member.entities.user.Gender;
import com.taldavo.android.member.entities.user.UserType;
import com.taldavo.android.member.util.LogUtil;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

/**
 * An entity that represents one conversational chat messages in the text consult.
 */
public class ChatItem implements Parcelable {

    /**
     * Static, so Gson leaves it out of the JSON; public so callers can compare it with
     * getMessageType().
     */
    public static final String MSGTYPE_ASSISTANTENTER = "AssistantEnter";
    private static final String LOG_TAG = ChatItem.class.getName();

    /**
     * A CREATOR object for a ChatItem
     */
    public static final Creator<ChatItem> CREATOR = new Creator<ChatItem>() {

        // Mirrors writeToParcel: one JSON string in, one ChatItem out.
        public ChatItem createFromParcel(final Parcel source) {
            final String string = source.readString();
            return new Gson().fromJson(string, ChatItem.class);
        }

        public ChatItem[] newArray(final int size) {
            return new ChatItem[size];
        }

    };

    private UserType userType;
    private Gender gender;
    private String message;
    /**
     * The JSON key follows this field name, msgType, not the accessor names getMessageType and
     * setMessageType.
     */
    private String msgType;
    private String asstName;
    private String asstTitle;
    private String memberName;
    private String fullName;
    private String provSpecialty;
    private String provFullName;
    private String transferToProviderName;
    private String transferToProviderType;

    /**
     * Serves as the item's identity in equals; defaults to 0 when the JSON omits it.
     */
    private long ordinal;
    private String accountId;
    /**
     * Gson reads and writes this under the key isProxyProvider, the field name, not proxyProvider.
     */
    private boolean isProxyProvider;
    private boolean self;

    /**
     * Instantiates a new Chat item.
     */
    public ChatItem() {
    }


    @Override
    public boolean equals(final Object obj) {
        // Items are equal when their ordinals match, whatever their content, so list lookups such
        // as contains or remove match by ordinal. Items read without an ordinal all have 0 and so
        // compare equal.
        return obj instanceof ChatItem && ordinal == ((ChatItem) obj).ordinal;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(ordinal);
    }

    /**
     * Gets account id.
     *
     * @return the account id
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Gets asst name.
     *
     * @return the asst name
     */
    public String getAsstName() {
        return asstName;
    }

    /**
     * Gets asst title.
     *
     * @return the asst title
     */
    public String getAsstTitle() {
        return asstTitle;
    }

    /**
     * Gets decoded message.
     *
     * @return the decoded message
     */
    public String getDecodedMessage() {
        try {
            // The message is Base64 in the URL-safe alphabet ('-' and '_' in place of '+' and '/')
            // with no line breaks; malformed input throws IllegalArgumentException, which is
            // caught below.
            final byte[] messageData = Base64.decode(message, Base64.NO_WRAP | Base64.URL_SAFE);
            // The bytes become a String in the platform default charset and then go through
            // Utils.fromHtml; toString gives back a plain String.
            return Utils.fromHtml(new String(messageData)).toString();
        } catch (final IllegalArgumentException e) {
            LogUtil.e(LOG_TAG, "Error decoding chat message");
        }
        // Reached only after a decode failure, so callers get an empty string rather than null for
        // an unreadable message.
        return "";
    }

    /**
     * Gets full name.
     *
     * @return the full name
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Gets gender.
     *
     * @return the gender
     */
    public Gender getGender() {
        return gender;
    }

    /**
     * Gets member name.
     *
     * @return the member name
     */
    public String getMemberName() {
        return memberName;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets message type.
     *
     * @return the message type
     */
    public String getMessageType() {
        return msgType;
    }

    /**
     * Gets ordinal.
     *
     * @return the ordinal
     */
    public long getOrdinal() {
        return ordinal;
    }

    /**
     * Gets prov full name.
     *
     * @return the prov full name
     */
    public String getProvFullName() {
        return provFullName;
    }

    /**
     * Gets prov specialty.
     *
     * @return the prov specialty
     */
    public String getProvSpecialty() {
        return provSpecialty;
    }

    /**
     * Gets transfer to provider name.
     *
     * @return the transfer to provider name
     */
    public String getTransferToProviderName() {
        return transferToProviderName;
    }

    /**
     * Gets transfer to provider type.
     *
     * @return the transfer to provider type
     */
    public String getTransferToProviderType() {
        return transferToProviderType;
    }

    /**
     * Gets user type.
     *
     * @return the user type
     */
    public UserType getUserType() {
        return userType;
    }

    /**
     * Is proxy provider boolean.
     *
     * @return the boolean
     */
    public boolean isProxyProvider() {
        return isProxyProvider;
    }

    /**
     * Is self boolean.
     *
     * @return the boolean
     */
    public boolean isSelf() {
        return self;
    }

    /**
     * Sets account id.
     *
     * @param accountId the account id
     */
    public void setAccountId(final String accountId) {
        this.accountId = accountId;
    }

    /**
     * Sets asst name.
     *
     * @param asstName the asst name
     */
    public void setAsstName(final String asstName) {
        this.asstName = asstName;
    }

    /**
     * Sets asst title.
     *
     * @param asstTitle the asst title
     */
    public void setAsstTitle(final String asstTitle) {
        this.asstTitle = asstTitle;
    }

    /**
     * Sets full name.
     *
     * @param fullName the full name
     */
    public void setFullName(final String fullName) {
        this.fullName = fullName;
    }

    /**
     * Sets gender.
     *
     * @param gender the gender
     */
    public void setGender(final Gender gender) {
        this.gender = gender;
    }

    /**
     * Sets is proxy provider.
     *
     * @param isProxyProvider the is proxy provider
     */
    public void setIsProxyProvider(final boolean isProxyProvider) {
        this.isProxyProvider = isProxyProvider;
    }

    /**
     * Sets member name.
     *
     * @param memberName the member name
     */
    public void setMemberName(final String memberName) {
        this.memberName = memberName;
    }

    /**
     * Sets message.
     *
     * @param message the message
     */
    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * Sets message type.
     *
     * @param msgType the msg type
     */
    public void setMessageType(final String msgType) {
        this.msgType = msgType;
    }

    /**
     * Sets ordinal.
     *
     * @param ordinal the ordinal
     */
    public void setOrdinal(final long ordinal) {
        this.ordinal = ordinal;
    }

    /**
     * Sets prov full name.
     *
     * @param provFullName the prov full name
     */
    public void setProvFullName(final String provFullName) {
        this.provFullName = provFullName;
    }

    /**
     * Sets prov specialty.
     *
     * @param provSpecialty the prov specialty
     */
    public void setProvSpecialty(final String provSpecialty) {
        this.provSpecialty = provSpecialty;
    }

    /**
     * Sets self.
     *
     * @param self the self
     */
    public void setSelf(final boolean self) {
        this.self = self;
    }

    /**
     * Sets transfer to provider name.
     *
     * @param transferToProviderName the transfer to provider name
     */
    public void setTransferToProviderName(final String transferToProviderName) {
        this.transferToProviderName = transferToProviderName;
    }

    /**
     * Sets transfer to provider type.
     *
     * @param transferToProviderType the transfer to provider type
     */
    public void setTransferToProviderType(final String transferToProviderType) {
        this.transferToProviderType = transferToProviderType;
    }

    /**
     * Sets user type.
     *
     * @param userType the user type
     */
    public void setUserType(final UserType userType) {
        this.userType = userType;
    }

    // parcelable implementation

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the item goes out as one Gson JSON string, which CREATOR
     * reads back. Static fields such as LOG_TAG are not included.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int dontcare) {
        final String parcelString = new Gson().toJson(this);
        dest.writeString(parcelString);
    }

}
