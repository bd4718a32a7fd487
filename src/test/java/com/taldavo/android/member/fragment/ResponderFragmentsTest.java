/*
 * Runs each responder fragment inside a Robolectric host activity against a local OnlineCareServer
 * and checks which listener callback the activity receives, with which arguments. Before each
 * test, signIn points the app's base URL preference at the server, resets the process-wide
 * MemberAppData singleton and builds a fresh HostActivity. run adds a fragment and then await
 * pumps the main looper until HostActivity records a call or a toast appears; each recorded call
 * is an array holding the callback name followed by its arguments. Most failure paths are checked
 * twice: once through a request the server refuses, and once by handing handleRestClientResult an
 * answer it cannot read, which must give the generic toast and no callback. The server lives for
 * the whole class, so what it stored earlier in a test, such as a pairing code or a health plan,
 * shapes the answers to later requests.
 */
package com.taldavo.android.member.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.taldavo.android.member.R;
import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.Subscription;
import com.taldavo.android.member.entities.creditcard.CreatePaymentRequest;
import com.taldavo.android.member.entities.creditcard.CreditCard;
import com.taldavo.android.member.entities.creditcard.PaymentMethod;
import com.taldavo.android.member.entities.filter.PracticeSubCategory;
import com.taldavo.android.member.entities.installations.InstallationConfiguration;
import com.taldavo.android.member.entities.member.AppointmentReadiness;
import com.taldavo.android.member.entities.member.Dependent;
import com.taldavo.android.member.entities.member.EligibilityRequest;
import com.taldavo.android.member.entities.member.Member;
import com.taldavo.android.member.entities.pharmacies.Pharmacy;
import com.taldavo.android.member.entities.pharmacies.ShippingContainer;
import com.taldavo.android.member.entities.vidyoEngagement.EngagementInfo;
import com.taldavo.android.member.restws.RestClientEnrollmentError;
import com.taldavo.android.member.restws.RestClientError;
import com.taldavo.android.member.restws.RestClientErrorReason;
import com.taldavo.android.member.util.Utils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import onlinecare.OnlineCareServer;

/**
 * Each responder job as the app runs it: a host activity adds the fragment, the request reaches
 * the stand-in server and the host's listener gets the outcome on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponderFragmentsTest {

    /**
     * Seeded as the account key before each test; the server keys groupKey and primaryPharmacy
     * entries by the Basic-auth user name, and the assertions look them up under this value, so
     * the fragments send it as that user.
     */
    private static final String ACCOUNT_KEY = "account-1";
    /**
     * Passes the server's Luhn check: from the right, the fifteen 1s give 8 + 14 and the leading
     * 4, doubled, gives 8, a sum of 30; changing the last digit to 2 gives 31, which fails.
     */
    private static final String GOOD_CARD = "4111111111111111";

    /**
     * Created once for the whole class, so anything it stored in one test is still there in the
     * later ones.
     */
    private static OnlineCareServer server;
    private final Gson gson = new Gson();
    /**
     * Rebuilt by signIn before each test; it hosts the fragments and implements every listener
     * they call.
     */
    private HostActivity host;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free loopback port; getBaseUrl reports the port it got.
        server = new OnlineCareServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // Written before the activity is built so each fragment's request goes to the local
        // server; the last test overwrites it with an unreachable port.
        Utils.writeSharedPreferenceString(RuntimeEnvironment.getApplication(), Utils.ONLINE_CARE_BASE_URL, server.getBaseUrl());
        // MemberAppData is a singleton that outlives each test, so every field a test changes is
        // set again here; member-1 is the encryptedId under which the server stores the pairing
        // code.
        final MemberAppData data = MemberAppData.getInstance();
        data.setAccountKey(ACCOUNT_KEY);
        data.setDeviceToken("device-1");
        data.setMemberInfo(gson.fromJson("{\"id\":{\"encryptedId\":\"member-1\"},\"firstName\":\"Ann\"}", Member.class));
        // Cleared because the dependent health plan test installs a configuration that would
        // otherwise stay for the tests after it.
        data.setInstallationConfiguration(null);
        // setup takes the activity through create, start and resume, so its fragment manager
        // accepts transactions at once.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * Adds the fragment to the host and waits for the host's next callback.
     */
    private Object[] run(final RestClientResponderFragment fragment) throws InterruptedException {
        // Cleared first so the call returned belongs to this fragment and not to an earlier
        // request in the same test.
        host.calls.clear();
        // commit only queues the transaction; it runs when await idles the main looper.
        host.getFragmentManager().beginTransaction().add(fragment, null).commit();
        return await();
    }

    private Object[] await() throws InterruptedException {
        // Waits up to 10000 ms; each round idles the main looper, so queued transactions and
        // callbacks posted to the main thread run, then sleeps 5 ms so that work done off the main
        // thread can finish.
        final long end = System.currentTimeMillis() + 10000;
        // A toast also ends the wait, because the generic error shows a toast and calls no
        // listener; a toast left from an earlier request in the same test would end it at once,
        // which is why ShadowToast is reset before the last test's second request.
        while (host.calls.isEmpty() && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Null means either the deadline passed or only a toast appeared; otherwise the first
        // recorded call is returned.
        return host.calls.isEmpty() ? null : host.calls.get(0);
    }

    /**
     * Hands the added fragment an answer that it can't read and expects the generic error alone.
     */
    private void assertGenericError(final RestClientResponderFragment fragment, final int status, final String body) {
        // Called after run has delivered its callback, on the test thread, with a status and a
        // body the fragment cannot parse: a bare newline or null.
        host.calls.clear();
        // Reset so the check reads the toast from this answer and not one left from before.
        ShadowToast.reset();
        fragment.handleRestClientResult(status, body);
        assertTrue(host.calls.isEmpty());
        assertEquals(host.getString(R.string.rest_client_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subCategorySearchFindsAKnownId() throws Exception {
        // The server knows three ids; subcat-derm maps to Dermatology, and any other id gets a
        // 404, which reaches the listener as the failure callback with no arguments.
        final Object[] found = run(SubCategorySearchResponderFragment.newInstance("subcat-derm"));
        assertEquals("onSubCategorySearchSuccess", found[0]);
        assertEquals("Dermatology", ((PracticeSubCategory) found[1]).getName());
        assertEquals("onSubCategorySearchFailure", run(SubCategorySearchResponderFragment.newInstance("subcat-none"))[0]);
    }

    @Test
    public void pairingCodeAndThenItsStatus() throws Exception {
        // The pairing fragments are given the host with setListener; the other fragments here get
        // no such call and still report to host.
        final TytoGetPairingCodeResponderFragment codeFragment = TytoGetPairingCodeResponderFragment.newInstance();
        codeFragment.setListener(host);
        final Object[] code = run(codeFragment);
        // The code comes from a hash of the member id and a counter, so the test reads the one the
        // server stored under member-1 instead of predicting it.
        final String issued = (String) server.stored("pairingCode:member-1");
        // The listener gets the pairing serialized back to JSON with only pairingCode and
        // applicationServerUrl, though the server also sent devicePairingStatus and deviceOnline,
        // and gets the HTTP status as the string 201.
        assertEquals("{\"pairingCode\":\"" + issued + "\",\"applicationServerUrl\":\"" + server.getBaseUrl()
                + "/restws/api/tytoDeviceLiveStreamPairing/member-1\"}", code[1]);
        assertEquals("201", code[2]);

        final TytoGetPairingStatusResponderFragment statusFragment = TytoGetPairingStatusResponderFragment.newInstance();
        statusFragment.setListener(host);
        // Depends on the previous step: the status request finds the code stored for member-1, and
        // without it the server answers 404.
        final Object[] status = run(statusFragment);
        // Here the status arrives as the devicePairingStatus field, the HTTP status as an int and
        // the deviceOnline flag.
        assertEquals("PENDING", status[1]);
        assertEquals(200, status[2]);
        assertEquals(false, status[3]);

        // No code was issued for member-2, so the server answers 404; the fragment then passes a
        // null status with 404 and false.
        MemberAppData.getInstance().setMemberInfo(gson.fromJson("{\"id\":{\"encryptedId\":\"member-2\"}}", Member.class));
        final TytoGetPairingStatusResponderFragment noneFragment = TytoGetPairingStatusResponderFragment.newInstance();
        noneFragment.setListener(host);
        final Object[] none = run(noneFragment);
        assertNull(none[1]);
        assertEquals(404, none[2]);
        assertEquals(false, none[3]);
    }

    @Test
    public void appointmentReadinessIsUpdated() throws Exception {
        // The server echoes techCheckPassed and engagementId under appointmentReadiness; an empty
        // engagement id gets a 400, reported as the error callback.
        final Object[] ready = run(UpdateAppointmentReadinessResponderFragment.newInstance(true, "engagement-7"));
        final AppointmentReadiness readiness = (AppointmentReadiness) ready[1];
        assertTrue(readiness.isTechCheckPassed());
        assertEquals("engagement-7", readiness.getEngagementId());
        assertEquals("onUpdateAppointmentReadinessError",
                run(UpdateAppointmentReadinessResponderFragment.newInstance(false, ""))[0]);
    }

    @Test
    public void billingAttachesThePaymentMethodToTheEngagement() throws Exception {
        // eng-3 becomes the path segment under which the server stores the billing.
        final EngagementInfo engagement = gson.fromJson("{\"engagementId\":{\"encryptedId\":\"eng-3\"}}", EngagementInfo.class);
        final CreditCard visa = gson.fromJson("{\"resourceName\":\"visa\"}", CreditCard.class);
        final Object[] billed = run(UpdateBillingResponderFragment.newInstance(engagement, visa, GOOD_CARD, 4, "2031",
                "02110", "123", "1 Main St", null, "Boston", "MA", "US", "Ann Lee"));
        // The server answers with type, lastDigits and expiration; the listener gets them as the
        // engagement's payment method, and the engagement keeps its id.
        final PaymentMethod method = ((EngagementInfo) billed[1]).getPaymentMethod();
        assertEquals("visa", method.getType());
        assertEquals("1111", method.getLastDigits());
        // The server zero-pads the month with %02d: month 4 and year 2031 give 04/2031.
        assertEquals("04/2031", method.getExpiration());
        assertEquals("eng-3", ((EngagementInfo) billed[1]).getEngagementId().getEncryptedId());

        // The last digit 2 raises the Luhn sum from 30 to 31, so the server answers 400
        // INVALID_CARD and the listener gets the error's reason.
        final UpdateBillingResponderFragment billing = UpdateBillingResponderFragment.newInstance(engagement, visa,
                "4111111111111112", 4, "2031", "02110", "123", "1 Main St", null, "Boston", "MA", "US", "Ann Lee");
        final Object[] refused = run(billing);
        assertEquals("onUpdatedBillingError", refused[0]);
        assertEquals("INVALID_CARD", ((RestClientErrorReason) refused[1]).getErrorCode());
        // The same fragment then gets a 400 whose body is a bare newline, which it cannot read, so
        // only the generic toast may appear.
        assertGenericError(billing, 400, "\n");
    }

    @Test
    public void groupKeyIsStoredByTheServer() throws Exception {
        // The server stores the key under the Basic-auth user and answers 200 with no body; the
        // callback still carries the key the fragment was created with.
        final Object[] updated = run(UpdateGroupKeyResponderFragment.newInstance("ACME-42"));
        assertEquals("onGroupKeyUpdated", updated[0]);
        assertEquals("ACME-42", updated[1]);
        assertEquals("ACME-42", server.stored("groupKey:" + ACCOUNT_KEY));
        // An empty key gets 400 INVALID_GROUP_KEY, delivered as a RestClientError whose olcError
        // holds the code.
        final UpdateGroupKeyResponderFragment groupKey = UpdateGroupKeyResponderFragment.newInstance("");
        final Object[] refused = run(groupKey);
        assertEquals("onUpdateGroupKeyError", refused[0]);
        assertEquals("INVALID_GROUP_KEY", ((RestClientError) refused[1]).getOlcError().getErrorCode());
        assertGenericError(groupKey, 400, "\n");
    }

    @Test
    public void memberHealthPlanGoesThroughTheEligibilityCheck() throws Exception {
        final Subscription subscription = gson.fromJson("{\"subscriberId\":\"S-1\",\"primarySubscriber\":true,"
                + "\"healthPlan\":{\"id\":{\"encryptedId\":\"plan-1\"}}}", Subscription.class);
        // With no eligibility request id the server answers 202 with a new id; the listener is
        // asked to run the eligibility check and gets the EligibilityRequest as its third element.
        final Object[] check = run(UpdateHealthPlanResponderFragment.newInstance(subscription, null));
        assertEquals("onHealthPlanUpdatedPerformEligibilityCheck", check[0]);
        final String requestId = ((EligibilityRequest) check[2]).getEligibilityRequestId();
        assertNotNull(requestId);

        // Sending that id back makes the server store the plan and answer 200; the fragment then
        // puts the subscription into MemberAppData's member, as the next line checks.
        final Object[] updated = run(UpdateHealthPlanResponderFragment.newInstance(subscription, null, requestId));
        assertEquals("onHealthPlanUpdated", updated[0]);
        assertEquals("S-1", MemberAppData.getInstance().getMemberInfo().getSubscription().getSubscriberId());

        // A third identical request matches the plan string already stored, so the server answers
        // 304 and the not-modified callback fires.
        assertEquals("onHealthPlanNotModified",
                run(UpdateHealthPlanResponderFragment.newInstance(subscription, null, requestId))[0]);
    }

    @Test
    public void dependentHealthPlanAndARefusedOne() throws Exception {
        final Subscription subscription = gson.fromJson("{\"subscriberId\":\"S-2\",\"primarySubscriber\":false,"
                + "\"subscriberRelationship\":2}", Subscription.class);
        final Dependent dependent = gson.fromJson("{\"id\":{\"encryptedId\":\"dep-5\"}}", Dependent.class);
        // Set before the request; signIn clears it again for the later tests.
        MemberAppData.getInstance().setInstallationConfiguration(
                gson.fromJson("{\"relationshipCodes\":[2]}", InstallationConfiguration.class));
        // With the boolean argument true the server stores the plan on the first request, so no
        // eligibility step appears.
        assertEquals("onHealthPlanUpdated",
                run(UpdateHealthPlanResponderFragment.newInstance(subscription, dependent, true))[0]);
        // The stored string joins healthPlanId, subscriberId, subscriberSuffix and
        // relToPrimSubscriber with bars; the fragment sends empty strings for the missing plan id
        // and suffix, giving |S-2||2.
        assertEquals("|S-2||2", server.stored("healthPlan:dependent:dep-5"));
        // A dependent's plan does not touch the member's own subscription, which stays null.
        assertNull(MemberAppData.getInstance().getMemberInfo().getSubscription());

        // An empty Subscription has no subscriber id, so the server answers 400
        // INVALID_SUBSCRIBER; the error is the third element, after the subscription.
        final Object[] refused = run(UpdateHealthPlanResponderFragment.newInstance(new Subscription(), null, true));
        assertEquals("onHealthPlanUpdatedError", refused[0]);
        assertEquals("INVALID_SUBSCRIBER", ((RestClientEnrollmentError) refused[2]).getOlcError().getErrorCode());
    }

    @Test
    public void memberAuthenticationUpdateStoresTheNewAccountKey() throws Exception {
        // The server keeps the new password by username and returns a fresh account key, which the
        // fragment stores in MemberAppData in place of account-1.
        assertEquals("onMemberAuthUpdated", run(UpdateMemberAuthenticationResponderFragment.newInstance("ann", "old", "new", "MA"))[0]);
        assertEquals("new", server.stored("password:ann"));
        assertTrue(MemberAppData.getInstance().getAccountKey().startsWith("account-"));
        assertFalse(ACCOUNT_KEY.equals(MemberAppData.getInstance().getAccountKey()));
        // A new password equal to the current one gets a 400.
        final UpdateMemberAuthenticationResponderFragment update = UpdateMemberAuthenticationResponderFragment.newInstance("ann", "same", "same", null);
        assertEquals("onMemberAuthUpdatedError", run(update)[0]);
        assertGenericError(update, 500, null);
    }

    @Test
    public void memberPaymentIsAdded() throws Exception {
        // 5555555555554444 passes the Luhn check and ends in 4444; month 12 and year 2030 format
        // to 12/2030.
        final Object[] added = run(UpdateMemberPaymentResponderFragment.newInstance(new CreatePaymentRequest("Ann Lee",
                "mastercard", "5555555555554444", 12, 2030, "02110", "321", "1 Main St", null, "Boston", "MA", "US")));
        assertEquals("onUpdatedMemberPayment", added[0]);
        assertEquals("4444", ((PaymentMethod) added[1]).getLastDigits());
        assertEquals("12/2030", ((PaymentMethod) added[1]).getExpiration());

        // Month 13 falls outside the server's range of 1 to 12, so it answers 400 INVALID_CARD.
        final UpdateMemberPaymentResponderFragment payment = UpdateMemberPaymentResponderFragment.newInstance(new CreatePaymentRequest("Ann Lee",
                "mastercard", "5555555555554444", 13, 2030, "02110", "321", "1 Main St", null, "Boston", "MA", "US"));
        final Object[] refused = run(payment);
        assertEquals("onUpdatedMemberPaymentError", refused[0]);
        assertEquals("INVALID_CARD", ((RestClientErrorReason) refused[1]).getErrorCode());
        assertGenericError(payment, 404, "\n");
    }

    @Test
    public void primaryPharmacyIsStoredWithItsAddress() throws Exception {
        final Pharmacy pharmacy = gson.fromJson("{\"pharmacyId\":\"ph-9\"}", Pharmacy.class);
        final ShippingContainer container = gson.fromJson("{\"address1\":\"1 Main St\",\"city\":\"Boston\","
                + "\"state\":\"MA\",\"zip\":\"02110\"}", ShippingContainer.class);
        // The listener gets the same pharmacy and container the fragment was created with.
        final Object[] updated = run(UpdatePrimaryPharmacyResponderFragment.newInstance(pharmacy, container));
        assertEquals("ph-9", ((Pharmacy) updated[1]).getPharmacyId());
        assertEquals("Boston", ((ShippingContainer) updated[2]).getCity());
        // The server stores the whole parameter map, which shows the field names the fragment
        // sends: the container's zip goes out as zipCode and the missing address2 as an empty
        // string.
        @SuppressWarnings("unchecked")
        final Map<String, String> stored = (Map<String, String>) server.stored("primaryPharmacy:" + ACCOUNT_KEY);
        assertEquals("ph-9", stored.get("pharmacyId"));
        assertEquals("02110", stored.get("zipCode"));
        assertEquals("", stored.get("address2"));

        // An empty pharmacy id gets a 400 and the error callback; the null container does not stop
        // the request.
        final Object[] refused = run(UpdatePrimaryPharmacyResponderFragment.newInstance(
                gson.fromJson("{\"pharmacyId\":\"\"}", Pharmacy.class), null));
        assertEquals("onPrimaryPharmacyUpdatedError", refused[0]);
    }

    @Test
    public void upgradeSavesTheNewCredentials() throws Exception {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(host);
        // A stored username that the upgrade must remove, as the last assertion of this part
        // checks.
        Utils.writeSharedPreferenceString(host, "my_username", "ann");
        // With both username and password present the server reports completeEnrollment true and
        // issues a new account key and device token.
        assertEquals("onMemberAuthUpgraded", run(UpgradeMemberAuthenticationResponderFragment.newInstance("ann", "secret"))[0]);
        final String deviceToken = MemberAppData.getInstance().getDeviceToken();
        assertTrue(deviceToken.startsWith("device-") && !deviceToken.equals("device-1"));
        // The new device token is saved both in MemberAppData and in the default preferences under
        // device_token.
        assertEquals(deviceToken, preferences.getString("device_token", null));
        assertTrue(MemberAppData.getInstance().getAccountKey().startsWith("account-"));
        assertEquals("P", preferences.getString("enrollment_status", null));
        assertNull(preferences.getString("my_username", null));

        // An empty account key gets 400 MISSING_ACCOUNT_KEY, delivered as a
        // RestClientEnrollmentError.
        MemberAppData.getInstance().setAccountKey("");
        final UpgradeMemberAuthenticationResponderFragment upgrade = UpgradeMemberAuthenticationResponderFragment.newInstance(null, null);
        final Object[] refused = run(upgrade);
        assertEquals("onMemberAuthError", refused[0]);
        assertEquals("MISSING_ACCOUNT_KEY", ((RestClientEnrollmentError) refused[1]).getOlcError().getErrorCode());
        assertGenericError(upgrade, 500, null);
    }

    @Test
    public void unhandledFailuresShowTheGenericError() throws Exception {
        // With no account key the group key update must end in the generic toast and no callback.
        MemberAppData.getInstance().setAccountKey(null);
        host.getFragmentManager().beginTransaction().add(UpdateGroupKeyResponderFragment.newInstance("ACME-42"), null).commit();
        // Runs the add at once, so the progress dialog the fragment shows can be checked before
        // any answer arrives.
        host.getFragmentManager().executePendingTransactions();
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Null because only the toast ends the wait; by then the dialog must be dismissed.
        assertNull(await());
        assertFalse(progress.isShowing());
        assertEquals(host.getString(R.string.rest_client_error), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        MemberAppData.getInstance().setAccountKey(ACCOUNT_KEY);
        // Port 1 is not the server's port, so the request fails without an HTTP answer from it,
        // and again only the toast appears.
        Utils.writeSharedPreferenceString(host, Utils.ONLINE_CARE_BASE_URL, "http://localhost:1");
        assertNull(run(SubCategorySearchResponderFragment.newInstance("subcat-derm")));
        assertEquals(host.getString(R.string.rest_client_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A host screen that only records the callbacks it gets.
     */
    public static class HostActivity extends Activity implements
            SubCategorySearchResponderFragment.OnSubCategorySearchResult,
            TytoGetPairingCodeResponderFragment.PairingCodeListener,
            TytoGetPairingStatusResponderFragment.PairingStatusListener,
            UpdateAppointmentReadinessResponderFragment.OnUpdateAppointmentReadinessListener,
            UpdateBillingResponderFragment.OnUpdatedBillingListener,
            UpdateGroupKeyResponderFragment.OnGroupKeyUpdatedListener,
            UpdateHealthPlanResponderFragment.OnHealthPlanUpdatedListener,
            UpdateMemberAuthenticationResponderFragment.OnMemberAuthUpdatedListener,
            UpdateMemberPaymentResponderFragment.OnUpdatedMemberPaymentListener,
            UpdatePrimaryPharmacyResponderFragment.OnPrimaryPharmacyUpdatedListener,
            UpgradeMemberAuthenticationResponderFragment.OnMemberAuthUpgradedListener {

        /**
         * Filled in call order by the listener methods below; run clears it before each request.
         */
        final List<Object[]> calls = new ArrayList<>();

        private void record(final Object... call) {
            // A callback on any other thread throws here before recording, so the call is never
            // seen and the test fails.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            calls.add(call);
        }

        @Override public void onSubCategorySearchSuccess(final PracticeSubCategory subCategory) { record("onSubCategorySearchSuccess", subCategory); }
        @Override public void onSubCategorySearchFailure() { record("onSubCategorySearchFailure"); }
        @Override public void onPairingCodeRecieved(final String response, final String errorCode) { record("onPairingCodeRecieved", response, errorCode); }
        @Override public void onPairingStatusReceived(final String response, final int errorCode, final boolean online) { record("onPairingStatusReceived", response, errorCode, online); }
        @Override public void onUpdateAppointmentReadinessResponse(final AppointmentReadiness readiness) { record("onUpdateAppointmentReadinessResponse", readiness); }
        @Override public void onUpdateAppointmentReadinessError() { record("onUpdateAppointmentReadinessError"); }
        @Override public void onUpdatedBilling(final EngagementInfo engagementInfo) { record("onUpdatedBilling", engagementInfo); }
        @Override public void onUpdatedBillingError(final RestClientErrorReason reason) { record("onUpdatedBillingError", reason); }
        @Override public void onGroupKeyUpdated(final String groupKey) { record("onGroupKeyUpdated", groupKey); }
        @Override public void onUpdateGroupKeyError(final RestClientError error) { record("onUpdateGroupKeyError", error); }
        @Override public void onHealthPlanUpdated(final Subscription subscription) { record("onHealthPlanUpdated", subscription); }
        @Override public void onHealthPlanUpdatedPerformEligibilityCheck(final Subscription subscription, final EligibilityRequest request) { record("onHealthPlanUpdatedPerformEligibilityCheck", subscription, request); }
        @Override public void onHealthPlanNotModified() { record("onHealthPlanNotModified"); }
        @Override public void onHealthPlanUpdatedError(final Subscription subscription, final RestClientEnrollmentError error) { record("onHealthPlanUpdatedError", subscription, error); }
        @Override public void onMemberAuthUpdated() { record("onMemberAuthUpdated"); }
        @Override public void onMemberAuthUpdatedError(final RestClientEnrollmentError error) { record("onMemberAuthUpdatedError", error); }
        @Override public void onUpdatedMemberPayment(final PaymentMethod paymentMethod) { record("onUpdatedMemberPayment", paymentMethod); }
        @Override public void onUpdatedMemberPaymentError(final RestClientErrorReason reason) { record("onUpdatedMemberPaymentError", reason); }
        @Override public void onPrimaryPharmacyUpdated(final Pharmacy pharmacy, final ShippingContainer container) { record("onPrimaryPharmacyUpdated", pharmacy, container); }
        @Override public void onPrimaryPharmacyUpdatedError(final RestClientError error) { record("onPrimaryPharmacyUpdatedError", error); }
        @Override public void onMemberAuthUpgraded() { record("onMemberAuthUpgraded"); }
        @Override public void onMemberAuthError(final RestClientEnrollmentError error) { record("onMemberAuthError", error); }
    }
}
