/*
 * Checks several entity behaviours. Listed entities must survive a parcel round trip with the same
 * JSON. Chat messages must decode, and full names must follow the installation configuration.
 * Secure messages must sort correctly, and relationship codes must be checked against the
 * configured list. Tests that set a configuration on the shared MemberAppData singleton rely on
 * the @After method to clear it, so each test starts with none.
 */
package com.taldavo.android.member.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.taldavo.android.member.entities.appointment.Appointment;
import com.taldavo.android.member.entities.authenticate.AuthInfo;
import com.taldavo.android.member.entities.chat.ChatItem;
import com.taldavo.android.member.entities.chat.ChatItems;
import com.taldavo.android.member.entities.healthSummary.HealthSummaryResponse;
import com.taldavo.android.member.entities.installations.InstallationConfiguration;
import com.taldavo.android.member.entities.member.AppointmentReminder;
import com.taldavo.android.member.entities.member.Dependent;
import com.taldavo.android.member.entities.member.Dependents;
import com.taldavo.android.member.entities.member.EligibilityRequest;
import com.taldavo.android.member.entities.member.MemberUpdates;
import com.taldavo.android.member.entities.participant.VideoParticipant;
import com.taldavo.android.member.entities.provider.reviewConnection.ReviewConnection;
import com.taldavo.android.member.entities.secureMessages.SecureMessage;
import com.taldavo.android.member.entities.states.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric provides the Android classes these tests use, such as Parcel, on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {

    /**
     * A dependent used on its own and nested in other cases. It fills first, middle and last names
     * plus a middle initial that differs from the middle name's first letter, so the name test can
     * tell which one is shown.
     */
    private static final String DEPENDENT = "{\"id\":{\"encryptedId\":\"dep-1\"},\"firstName\":\"Ann\","
            + "\"middleName\":\"Marie\",\"middleInitial\":\"Q\",\"lastName\":\"Lee\",\"canEditDependent\":true,"
            + "\"proxies\":\"p1\",\"subscription\":{\"subscriberId\":\"S-9\"}}";

    /**
     * One Gson reads the test JSON and writes both sides of each comparison, so the same field
     * naming applies throughout.
     */
    private final Gson gson = new Gson();

    @After
    public void clearConfiguration() {
        // MemberAppData is a process-wide singleton. Without this reset, a configuration set by
        // one test would change the full names seen by the next.
        MemberAppData.getInstance().setInstallationConfiguration(null);
    }

    /**
     * Moves a Parcelable the way Android does: write it into a fresh parcel, then read it back
     * with the class's public static CREATOR.
     */
    @SuppressWarnings("unchecked")
    private static <T> T throughParcel(final Parcelable value) throws Exception {
        final Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to 0 so the read starts at the first written value; without it the read would
        // start past the end of the data.
        parcel.setDataPosition(0);
        // getField finds a public CREATOR declared on the runtime class or a superclass; the get
        // ignores its argument for a static field, so null is passed.
        final Parcelable.Creator<T> creator = (Parcelable.Creator<T>) value.getClass().getField("CREATOR").get(null);
        final T copy = creator.createFromParcel(parcel);
        // Returns the parcel to Android's pool once the copy is read.
        parcel.recycle();
        return copy;
    }

    @Test
    public void entitiesKeepTheirValuesThroughAParcel() throws Exception {
        // Each case pairs an entity class with JSON that fills fields of several kinds: nested
        // objects, lists, enum names, booleans and numbers beyond the int range. Empty objects
        // check that nested entities whose JSON has no fields still round-trip.
        final Object[][] cases = {
                {Appointment.class, "{\"dependent\":" + DEPENDENT + ",\"practiceName\":\"North\","
                        + "\"mobileDisposition\":\"SCHEDULED\",\"engagementId\":{\"encryptedId\":\"e-1\"},"
                        + "\"checkInStatus\":\"LATE\",\"scheduledStartTimestamp\":1700000000000,\"acceptInsuranceEnabled\":true}"},
                {AuthInfo.class, "{\"accountKey\":\"k\",\"deviceToken\":\"t\",\"completeEnrollment\":true,"
                        + "\"convergeAndroidRedirect\":\"r\",\"member\":{},\"twoFactorAuthentication\":{}}"},
                {ChatItem.class, "{\"message\":\"bWVzc2FnZQ\",\"msgType\":\"AssistantEnter\",\"ordinal\":7,"
                        + "\"userType\":\"PROVIDER\",\"gender\":\"FEMALE\",\"isProxyProvider\":true,\"self\":true}"},
                {ChatItems.class, "{\"chatItems\":[{\"ordinal\":1,\"message\":\"a\"},{\"ordinal\":2,\"userType\":\"MEMBER\"}]}"},
                {HealthSummaryResponse.class, "{\"healthSummary\":{}}"},
                {AppointmentReminder.class, "{\"engagementId\":{\"encryptedId\":\"e-2\"},\"scheduledStartTimestamp\":42}"},
                {Dependent.class, DEPENDENT},
                {Dependents.class, "{\"canAddDependents\":true,\"existing\":[" + DEPENDENT + "],\"member\":" + DEPENDENT + "}"},
                {EligibilityRequest.class, "{\"eligibilityCheckRequired\":true,\"eligibilityRequestId\":\"el-1\",\"forDependent\":true}"},
                {MemberUpdates.class, "{\"appointmentCount\":3,\"appointmentReminders\":[{\"scheduledStartTimestamp\":5}],"
                        + "\"appointmentsModified\":true,\"inbox\":{},\"notifyLinkDependent\":true}"},
                {VideoParticipant.class, "{\"conferenceId\":\"c-1\",\"conferenceStatus\":\"Started\",\"checkInStatus\":\"EARLY\","
                        + "\"id\":{\"encryptedId\":\"v-1\"},\"conference\":{},\"remainingMins\":12,\"hidePatientTimer\":true}"},
                {ReviewConnection.class, "{\"firstName\":\"Ann\",\"pharmacyInfo\":{\"pharmacyId\":\"ph-1\"},"
                        + "\"hasHealthHistory\":true,\"disclaimers\":[{}],\"pin\":\"1234\"}"},
                {SecureMessage.class, "{\"subject\":\"Results\",\"timestamp\":99,\"isUnread\":true,\"attachmentCount\":1,"
                        + "\"attachments\":[{\"name\":\"lab.pdf\",\"size\":2048,\"type\":\"pdf\",\"isSharingEnabled\":false}],"
                        + "\"sender\":{},\"recipients\":[{}]}"},
                {SecureMessage.Attachment.class, "{\"name\":\"x.png\",\"id\":{\"encryptedId\":\"a-1\"},\"attachmentContents\":[1,2,3]}"},
                {State.class, "{\"code\":\"MA\",\"countryCode\":\"US\",\"name\":\"Massachusetts\",\"formularyActive\":true}"},
                {Subscription.class, "{\"subscriberId\":\"S-1\",\"suffix\":\"01\",\"primarySubscriber\":false,"
                        + "\"subscriberRelationship\":2,\"healthPlan\":{\"id\":{\"encryptedId\":\"hp-1\"}}}"},
        };
        for (final Object[] entry : cases) {
            // The cast fails the test for any listed class that does not implement Parcelable.
            final Parcelable original = (Parcelable) gson.fromJson((String) entry[1], (Class<?>) entry[0]);
            final Object copy = throughParcel(original);
            // Catches a CREATOR that builds the wrong type, such as one inherited from a
            // superclass; the class name becomes the failure message.
            assertEquals(((Class<?>) entry[0]).getName(), entry[0], copy.getClass());
            // Comparing Gson output works whether or not the entity overrides equals; any field
            // the parcel drops or alters shows up as a JSON difference.
            assertEquals(gson.toJson(original), gson.toJson(copy));
        }
        // An enum constant goes through the same helper, so its CREATOR must hand back the same
        // constant for assertEquals to pass.
        assertEquals(SecureMessage.ActionType.Forward, throughParcel(SecureMessage.ActionType.Forward));
    }

    @Test
    public void chatMessageIsDecodedFromUrlSafeBase64Html() {
        final ChatItem item = new ChatItem();
        // "<b>Hi</b> there??>" encodes with '-' where standard Base64 has '+'.
        item.setMessage("PGI-SGk8L2I-IHRoZXJlPz8-");
        // getDecodedMessage must both decode the URL-safe Base64 and strip the HTML tags, as the
        // expected plain text shows.
        assertEquals("Hi there??>", item.getDecodedMessage());
        // Text that is not valid Base64 yields an empty string rather than an exception.
        item.setMessage("not*base64!");
        assertEquals("", item.getDecodedMessage());
    }

    @Test
    public void dependentFullNameFollowsTheInstallationConfiguration() {
        final Dependent dependent = gson.fromJson(DEPENDENT, Dependent.class);
        // With no installation configuration, both the middle name and the middle initial are left
        // out.
        assertEquals("Ann Lee", dependent.getFullName());
        configure("{\"showMiddleInitialOrNameEnabled\":true,\"showMiddleName\":true}");
        // Showing the middle name gives its first letter plus a period (M from Marie), not the
        // stored initial Q.
        assertEquals("Ann M. Lee", dependent.getFullName());
        configure("{\"showMiddleInitialOrNameEnabled\":true,\"showMiddleName\":false}");
        // With showMiddleName false, the stored middleInitial Q is used, so the two fields are
        // checked as separate sources.
        assertEquals("Ann Q. Lee", dependent.getFullName());
    }

    @Test
    public void secureMessagesSortNewestFirst() {
        final List<SecureMessage> messages = new ArrayList<>();
        // The timestamps are added out of order, so a comparator that kept insertion order or
        // sorted ascending would fail.
        for (final long timestamp : new long[] {100, 300, 200}) {
            messages.add(gson.fromJson("{\"timestamp\":" + timestamp + "}", SecureMessage.class));
        }
        messages.sort(new SecureMessage.MessageComparator());
        assertEquals(Arrays.asList(300L, 200L, 100L), Arrays.asList(messages.get(0).getTimestamp(),
                messages.get(1).getTimestamp(), messages.get(2).getTimestamp()));
    }

    @Test
    public void relationshipCodeIsValidOnlyWhenListed() {
        final InstallationConfiguration config = configure("{\"relationshipCodes\":[1,2]}");
        // 2 is in the list [1,2], 5 is not, and null is rejected before the list is searched.
        assertTrue(config.isValidRelationshipCode(2));
        assertFalse(config.isValidRelationshipCode(5));
        assertFalse(config.isValidRelationshipCode(null));
    }

    /**
     * Parses a configuration and installs it in the shared MemberAppData, so code that reads the
     * shared configuration, such as the full-name check, sees it. clearConfiguration undoes it
     * after each test.
     */
    private InstallationConfiguration configure(final String json) {
        final InstallationConfiguration config = gson.fromJson(json, InstallationConfiguration.class);
        MemberAppData.getInstance().setInstallationConfiguration(config);
        return config;
    }
}
