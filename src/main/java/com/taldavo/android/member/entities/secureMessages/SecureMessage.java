package com.taldavo.android.member.entities.secureMessages;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldavo.android.member.entities.Identity;
import com.taldavo.android.member.entities.contacts.Contact;
import com.taldavo.android.member.entities.contacts.Recipient;
import com.google.gson.Gson;

import java.util.Comparator;

/**
 * <p>
 * Represents a Secure Message
 */
public class SecureMessage implements Parcelable {

  /**
   * A secure message attachment
   */
  public static class Attachment implements Parcelable {

    private byte[] attachmentContents;
    private Identity id;
    private String name;
    private long size;
    private String type;

    /**
     * Whether sharing is enabled for this attachment
     */
    boolean isSharingEnabled = true;

    /**
     * Constructor
     */
    public Attachment() {

    }

    /**
     * @return the attachmentContents
     */
    public byte[] getAttachmentContents() {
      return attachmentContents;
    }

    /**
     * @return the id
     */
    public Identity getId() {
      return id;
    }

    /**
     * @return the name
     */
    public String getName() {
      return name;
    }

    /**
     * @return the size
     */
    public long getSize() {
      return size;
    }

    /**
     * @return the type
     */
    public String getType() {
      return type;
    }

    /**
     * @return the isSharingEnabled
     */
    public boolean isSharingEnabled() {
      return isSharingEnabled;
    }

    /**
     * @param attachmentContents
     *          the attachmentContents to set
     */
    public void setAttachmentContents(byte[] attachmentContents) {
      this.attachmentContents = attachmentContents;
    }

    /**
     * @param id
     *          the id to set
     */
    public void setId(Identity id) {
      this.id = id;
    }

    /**
     * @param name
     *          the name to set
     */
    public void setName(String name) {
      this.name = name;
    }

    /**
     * @param size
     *          the size to set
     */
    public void setSize(String size) {
      // A null or empty string leaves size untouched, so it stays 0 or keeps the last value set.
      // Any other text must parse as a long, or Long.parseLong throws NumberFormatException. For
      // example, "2048" gives 2048.
      if ((size != null) && (size.length() > 0)) {
        this.size = Long.parseLong(size);
      }
    }

    /**
     * @param type
     *          the type to set
     */
    public void setType(String type) {
      this.type = type;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The attachment, including its byte contents, is written as one string, and
      // createFromParcel reads exactly one string back. Keep both sides paired.
      dest.writeString(new Gson().toJson(this));
    }

    /** Parcel creator */
    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {

      @Override
      public Attachment createFromParcel(Parcel p) {
        return new Gson().fromJson(p.readString(), Attachment.class);
      }

      @Override
      public Attachment[] newArray(int size) {
        return new Attachment[size];
      }
    };
  }

  @SuppressWarnings("javadoc")
  public static class MessageComparator implements Comparator<SecureMessage> {
    @Override
    public int compare(SecureMessage lhs, SecureMessage rhs) {
      // A positive result means rhs is newer, so lhs sorts after it. This gives newest-first
      // order. For example, lhs at 100 and rhs at 200 give 100 and a return of 1.
      long result = rhs.getTimestamp() - lhs.getTimestamp();
      if (result == 0) {
        return 0;
      }
      // The comparator returns only the sign instead of casting the long difference to int.
      // Narrowing could drop high bits and flip the sign of large gaps.
      return (result > 0 ? 1 : -1);
    }
  }

  /**
   * One shared zero-length array is enough, because an empty array has no elements to change.
   */
  private static final SecureMessage.Attachment[] emptyAttachmentArray = new SecureMessage.Attachment[0];

  private SecureMessage.Attachment[] attachments;
  /**
   * This count is set on its own and is never derived from the attachments array. The two can
   * disagree.
   */
  private int                        attachmentCount;
  private String                     body;
  private String                     bodyPreview;
  private boolean                    canReply;
  private float                      cost;
  private String                     currencyCode;
  private String                     disposition;
  private boolean                    hasCost;

  private String dispositionDetail;

  private Identity         id;
  private boolean          isDeleted;
  private boolean          isReplied;
  private boolean          isThreadOpen;
  private boolean          isUnread;
  private boolean          lastMessageInThread;
  private String           messageType;
  /**
   * This is the update time, while timestamp is the creation time. MessageComparator orders by
   * timestamp only.
   */
  private long             modified;
  private Contact          sender;
  private Contact          sentOnBehalfOf;
  private Recipient[]      recipients;
  private String           subject;
  private long             timestamp;
  private String           topicType;
  private String           topicTypeKey;
  private boolean          isSystemNotification;

  /**
   * Can this message be replied to?
   *
   * @return the canReply
   */
  public boolean canReply() {
    return canReply;
  }

  /**
   * Gets the number of attachments
   *
   * @return the attachmentCount
   */
  public int getAttachmentCount() {
    return attachmentCount;
  }

  /**
   * Gets this message's attachments
   *
   * @return the attachments, or an empty array if there are none
   */
  public Attachment[] getAttachments() {
    // This never returns null. A missing array is replaced by one shared zero-length instance, so
    // callers can loop without a null check.
    return attachments == null ? emptyAttachmentArray : attachments;
  }

  /**
   * Gets the body of this message
   *
   * @return the body
   */
  public String getBody() {
    return body;
  }

  /**
   * Gets the body preview of this message
   *
   * @return the bodyPreview
   */
  public String getBodyPreview() {
    return bodyPreview;
  }

  /**
   * Gets the cost of this message
   *
   * @return the cost
   */
  public float getCost() {
    return cost;
  }

  /**
   * Gets the currency code of this message
   *
   * @return the currencyCode
   */
  public String getCurrencyCode() {
    return currencyCode;
  }

  /**
   * Gets the disposition of this message
   *
   * @return the disposition
   */
  public String getDisposition() {
    return disposition;
  }

  /**
   * @return the dispositionDetail
   */
  public String getDispositionDetail() {
    return dispositionDetail;
  }

  /**
   * Get the ID of this message.
   *
   * @return This id
   */
  public Identity getId() {
    return id;
  }

  /**
   * Gets the message type.
   *
   * @return the messageType
   */
  public String getMessageType() {
    return messageType;
  }

  /**
   * Gets the UPDATE timestamp of this message.<br>
   * to get the message CREATION timestamp, use getTimestamp().
   *
   * @return the modified
   * @see SecureMessage#getTimestamp()
   */
  public long getModified() {
    return modified;
  }

  /**
   * @return the sentOnBehalfOf
   */
  public Contact getOnBehalfOf() {
    return sentOnBehalfOf;
  }

  /**
   * Gets the recipients of this message
   *
   * @return the recipients
   */
  public Recipient[] getRecipients() {
    return recipients;
  }

  /**
   * Gets the sender of this message
   *
   * @return the sender
   */
  public Contact getSender() {
    return sender;
  }

  /**
   * Gets the subject of this message
   *
   * @return the subject
   */
  public String getSubject() {
    return subject;
  }

  /**
   * Gets the CREATION timestamp of this message.<br>
   * to get the last UPDATE timestamp, use getModified()
   *
   * @return the timestamp
   * @see SecureMessage#getModified()
   */
  public long getTimestamp() {
    return timestamp;
  }

  /**
   * Get the topic type of this message.
   *
   * @return This type
   */
  public String getTopicType() {
    return topicType;
  }

  /**
   * Get the topic type key of this message.
   *
   * @return This key
   */
  public String getTopicTypeKey() {
    return topicTypeKey;
  }

  /**
   * Does this message have an associated cost?
   *
   * @return the hasCost
   */
  public boolean hasCost() {
    return hasCost;
  }

  /**
   * @return the isDeleted
   */
  public boolean isDeleted() {
    return isDeleted;
  }

  /**
   * @return the lastMessageInThread
   */
  public boolean isLastMessageInThread() {
    return lastMessageInThread;
  }

  /**
   * Has this message been replied to?
   *
   * @return the isReplied
   */
  public boolean isReplied() {
    return isReplied;
  }

  /**
   * Is this message from the system?
   *
   * @return true if this is a system notification
   */
  public boolean isSystemNotification() {
    return isSystemNotification;
  }

  /**
   * Is this thread open?
   *
   * @return the isThreadOpen
   */
  public boolean isThreadOpen() {
    return isThreadOpen;
  }

  /**
   * Is this message unread?
   *
   * @return true if this message is unread
   */
  public boolean isUnread() {
    return isUnread;
  }

  /**
   * @param attachmentCount
   *          the attachmentCount to set
   */
  public void setAttachmentCount(int attachmentCount) {
    this.attachmentCount = attachmentCount;
  }

  /**
   * @param attachments
   *          the attachments to set
   */
  public void setAttachments(SecureMessage.Attachment[] attachments) {
    this.attachments = attachments;
  }

  /**
   * @param body
   *          the body to set
   */
  public void setBody(String body) {
    this.body = body;
  }

  /**
   * @param bodyPreview
   *          the bodyPreview to set
   */
  public void setBodyPreview(String bodyPreview) {
    this.bodyPreview = bodyPreview;
  }

  /**
   * @param canReply
   *          the canReply to set
   */
  public void setCanReply(boolean canReply) {
    this.canReply = canReply;
  }

  /**
   * @param cost
   *          the cost to set
   */
  public void setCost(String cost) {
    // A null or empty string leaves cost untouched, so it stays 0 or keeps the last value set.
    // Non-numeric text makes Float.parseFloat throw NumberFormatException. For example, "12.50"
    // gives 12.5f.
    if ((cost != null) && (cost.length() > 0)) {
      this.cost = Float.parseFloat(cost);
    }
  }

  /**
   * @param currencyCode
   *          the currencyCode to set
   */
  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  /**
   * @param disposition
   *          the disposition to set
   */
  public void setDisposition(String disposition) {
    this.disposition = disposition;
  }

  /**
   * @param dispositionDetail
   *          the dispositionDetail to set
   */
  public void setDispositionDetail(String dispositionDetail) {
    this.dispositionDetail = dispositionDetail;
  }

  /**
   * @param hasCost
   *          the hasCost to set
   */
  public void setHasCost(boolean hasCost) {
    this.hasCost = hasCost;
  }

  /**
   * @param id
   *          the id to set
   */
  public void setId(Identity id) {
    this.id = id;
  }

  /**
   * @param isDeleted
   *          the isDeleted to set
   */
  public void setIsDeleted(boolean isDeleted) {
    this.isDeleted = isDeleted;
  }

  /**
   * @param lastMessageInThread
   *          the lastMessageInThread to set
   */
  public void setIsLastMessageInThread(boolean lastMessageInThread) {
    this.lastMessageInThread = lastMessageInThread;
  }

  /**
   * @param isReplied
   *          the isReplied to set
   */
  public void setIsReplied(boolean isReplied) {
    this.isReplied = isReplied;
  }

  /**
   * Set the system notification flag
   *
   * @param isSystemNotification
   *          the isSystemNotification property to set
   */
  public void setIsSystemNotification(boolean isSystemNotification) {
    this.isSystemNotification = isSystemNotification;
  }

  /**
   * @param isThreadOpen
   *          the isThreadOpen to set
   */
  public void setIsThreadOpen(boolean isThreadOpen) {
    this.isThreadOpen = isThreadOpen;
  }

  /**
   * @param isUnread
   *          the isUnread to set
   */
  public void setIsUnread(boolean isUnread) {
    this.isUnread = isUnread;
  }

  /**
   * @param messageType
   *          the messageType
   */
  public void setMessageType(String messageType) {
    this.messageType = messageType;
  }

  /**
   * @param modified
   *          the modified to set
   */
  public void setModified(long modified) {
    this.modified = modified;
  }

  /**
   * @param sentOnBehalfOf
   *          the sentOnBehalfOf to set
   */
  public void setOnBehalfOf(Contact sentOnBehalfOf) {
    this.sentOnBehalfOf = sentOnBehalfOf;
  }

  /**
   * @param recipients
   *          the recipients to set
   */
  public void setRecipients(Recipient[] recipients) {
    this.recipients = recipients;
  }

  /**
   * @param sender
   *          the sender to set
   */
  public void setSender(Contact sender) {
    this.sender = sender;
  }

  /**
   * @param subject
   *          the subject to set
   */
  public void setSubject(String subject) {
    this.subject = subject;
  }

  /**
   * @param timestamp
   *          the timestamp to set
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Set the topic type of this message
   *
   * @param topic
   *          The topic type
   */
  public void setTopicType(String topic) {
    this.topicType = topic;
  }

  /**
   * Set the topic type key of this message
   *
   * @param topicKey
   *          The topic type key
   */
  public void setTopicTypeKey(String topicKey) {
    this.topicTypeKey = topicKey;
  }

  @Override
  public int describeContents() {

    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The whole message is written as one string, and createFromParcel reads exactly one string
    // back. An extra write or read would misalign later entries in the same parcel.
    dest.writeString(new Gson().toJson(this));
  }

  /** Parcel creator */
  public static final Parcelable.Creator<SecureMessage> CREATOR = new Parcelable.Creator<SecureMessage>() {

    @Override
    public SecureMessage createFromParcel(Parcel p) {
      // This mirrors writeToParcel and rebuilds the message from the single string written there.
      return new Gson().fromJson(p.readString(), SecureMessage.class);
    }

    @Override
    public SecureMessage[] newArray(int size) {
      return new SecureMessage[size];
    }
  };

  /**
   * The possible action types for composing a secure message.
   */
  public static enum ActionType implements Parcelable {

    /**
     * A new secure message composition.
     */
    New,

    /**
     * A reply to an existing secure message
     */
    Reply,

    /**
     * A forward
     */
    Forward;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Even the enum constant travels as one string built by Gson().toJson(this). createFromParcel must
      // read it back through the same Gson().fromJson path.
      dest.writeString(new Gson().toJson(this));
    }

    /** Parcel creator */
    public static final Parcelable.Creator<ActionType> CREATOR = new Parcelable.Creator<ActionType>() {

      @Override
      public ActionType createFromParcel(Parcel p) {
        // This must stay symmetric with writeToParcel above, or the constant will not round-trip.
        return new Gson().fromJson(p.readString(), ActionType.class);
      }

      @Override
      public ActionType[] newArray(int size) {
        return new ActionType[size];
      }
    };

  }

}
