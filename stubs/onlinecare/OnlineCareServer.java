/*
 * Runs an HTTP server on the loopback address, using the JDK's com.sun.net.httpserver, that
 * answers the REST paths RestClientResponderFragment requests, so the app can be pointed at it
 * through online_care_base_url. Each request goes through handle, which turns any RuntimeException
 * into a 500 olcError body. It then goes to route, which answers 401 unless a Basic Authorization
 * header carries a non-empty user before a colon, merges the query with the form or flat JSON body
 * into one string map, and matches the path. Answers are built only from those parameters and
 * written by respond as Gson JSON, in the RestClientError shape on failure; a null body is sent
 * with length -1 and no content. State lives in the concurrent stored map, keyed by kind and id,
 * and one sequence counter feeds both pairing codes and new keys. A pairing status lookup
 * therefore only succeeds after a request to the pairing path has issued a code for the same
 * member id.
 */
package onlinecare;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the online care REST server, the maker's own backend, which is not rebuilt here.
 * It answers, on this machine only, each path that the app's responder fragments call, computes
 * every answer from the request it got, keeps what the calls stored (see {@link #stored}) and
 * prints one line per request. A request without Basic auth gets 401.
 * <p>
 * Run alone: {@code OnlineCareServer PORT} (0 = any free port).
 */
public class OnlineCareServer {

    private static final Map<String, String> SUB_CATEGORIES = Map.of(
            "subcat-derm", "Dermatology", "subcat-peds", "Pediatrics", "subcat-psych", "Psychiatry");
    private static final Pattern PAIRING_STATUS = Pattern.compile("/restws/api/tytoDeviceLiveStreamPairing/([^/]+)");
    private static final Pattern READINESS = Pattern.compile("/restws/api/member/([^/]+)/appointmentReadiness");
    private static final Pattern BILLING = Pattern.compile("/restws/mem/entities/engagement/([^/]*)/updateMemberBilling");
    private static final Pattern DEPENDENT_PLAN = Pattern.compile("/restws/mem/entities/dependent/([^/]+)/updateHealthPlan");
    private static final Pattern PAYMENT = Pattern.compile("/restws/api/member/([^/]+)/payment");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Object> stored = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    /**
     * Starts the server on the loopback address.
     *
     * @param port the port, 0 for any free one
     */
    public OnlineCareServer(final int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(final String[] args) throws IOException {
        final OnlineCareServer server = new OnlineCareServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Online care stand-in server at " + server.getBaseUrl());
    }

    /**
     * @return the URL to set as the app's online_care_base_url
     */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What a call stored, by a key such as "groupKey:ACCOUNT_KEY", "healthPlan:member:ACCOUNT_KEY",
     * "healthPlan:dependent:ID", "primaryPharmacy:ACCOUNT_KEY", "payment:MEMBER_ID",
     * "billing:ENGAGEMENT_ID", "pairingCode:MEMBER_ID" or "password:USERNAME".
     */
    public Object stored(final String key) {
        return stored.get(key);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (RuntimeException e) {
            respond(exchange, 500, error("SERVER_ERROR", String.valueOf(e)));
        }
    }

    private void route(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String user = basicAuthUser(exchange);
        if (user == null) {
            respond(exchange, 401, error("UNAUTHORIZED", "Basic authentication is required"));
            return;
        }
        final Map<String, String> p = parameters(exchange);
        Matcher m;
        if (path.equals("/restws/api/subCategorySearch")) {
            final String id = p.get("encryptedSubcategoryId");
            final String name = SUB_CATEGORIES.get(id);
            if (name == null) {
                respond(exchange, 404, error("NOT_FOUND", "No subcategory " + id));
            } else {
                respond(exchange, 200, Map.of("wrapped", Map.of("id", Map.of("encryptedId", id), "name", name)));
            }
        } else if (path.equals("/restws/api/tytoDeviceLiveStreamPairing")) {
            final String memberId = p.get("id");
            if (isEmpty(memberId)) {
                respond(exchange, 400, error("MISSING_ID", "The member id is required"));
                return;
            }
            final String code = String.format("%06d", Math.abs((memberId + sequence.incrementAndGet()).hashCode()) % 1000000);
            stored.put("pairingCode:" + memberId, code);
            respond(exchange, 201, pairing(memberId, code));
        } else if ((m = PAIRING_STATUS.matcher(path)).matches()) {
            final Object code = stored.get("pairingCode:" + m.group(1));
            if (code == null) {
                respond(exchange, 404, error("NOT_FOUND", "No pairing code was issued for " + m.group(1)));
            } else {
                respond(exchange, 200, pairing(m.group(1), (String) code));
            }
        } else if ((m = READINESS.matcher(path)).matches()) {
            if (isEmpty(p.get("engagementId"))) {
                respond(exchange, 400, error("MISSING_ENGAGEMENT", "The engagement id is required"));
                return;
            }
            final Map<String, Object> readiness = new LinkedHashMap<>();
            readiness.put("techCheckPassed", Boolean.parseBoolean(p.get("techCheckPassed")));
            readiness.put("engagementId", p.get("engagementId"));
            stored.put("readiness:" + m.group(1), readiness);
            respond(exchange, 200, Map.of("appointmentReadiness", readiness));
        } else if ((m = BILLING.matcher(path)).matches() || (m = PAYMENT.matcher(path)).matches()) {
            final String cardError = cardError(p);
            if (cardError != null) {
                respond(exchange, 400, error("INVALID_CARD", cardError));
                return;
            }
            final Map<String, String> method = Map.of("type", p.get("creditCardResource"),
                    "lastDigits", p.get("creditCardNumber").substring(p.get("creditCardNumber").length() - 4),
                    "expiration", String.format("%02d/%s", Integer.parseInt(p.get("creditCardMonth")), p.get("creditCardYear")));
            final boolean billing = path.endsWith("/updateMemberBilling");
            stored.put((billing ? "billing:" : "payment:") + m.group(1), method);
            respond(exchange, 200, billing ? method : Map.of("wrapped", method));
        } else if (path.equals("/restws/mem/entities/member/updateGroupKey")) {
            if (isEmpty(p.get("groupKey"))) {
                respond(exchange, 400, error("INVALID_GROUP_KEY", "The group key is required"));
                return;
            }
            stored.put("groupKey:" + user, p.get("groupKey"));
            respond(exchange, 200, null);
        } else if (path.equals("/restws/mem/entities/member/updateHealthPlan")
                || (m = DEPENDENT_PLAN.matcher(path)).matches()) {
            updateHealthPlan(exchange, p, path.startsWith("/restws/mem/entities/dependent/")
                    ? "healthPlan:dependent:" + m.group(1) : "healthPlan:member:" + user);
        } else if (path.equals("/restws/anon/entities/auth/update")) {
            final String newPassword = p.get("newPassword");
            if (isEmpty(newPassword) || newPassword.equals(p.get("password"))) {
                respond(exchange, 400, error("INVALID_PASSWORD", "The new password must differ from the current one"));
                return;
            }
            stored.put("password:" + p.get("username"), newPassword);
            respond(exchange, 200, Map.of("accountKey", newKey("account")));
        } else if (path.equals("/restws/mem/entities/member/primaryPharmacy")) {
            if (isEmpty(p.get("pharmacyId"))) {
                respond(exchange, 400, error("INVALID_PHARMACY", "The pharmacy id is required"));
                return;
            }
            stored.put("primaryPharmacy:" + user, p);
            respond(exchange, 200, null);
        } else if (path.equals("/restws/anon/entities/auth/upgrade")) {
            if (isEmpty(p.get("accountKey"))) {
                respond(exchange, 400, error("MISSING_ACCOUNT_KEY", "The account key is required"));
                return;
            }
            final boolean complete = !isEmpty(p.get("username")) && !isEmpty(p.get("password"));
            if (complete) {
                stored.put("password:" + p.get("username"), p.get("password"));
            }
            respond(exchange, 200, Map.of("accountKey", newKey("account"), "deviceToken", newKey("device"),
                    "completeEnrollment", complete));
        } else {
            respond(exchange, 404, error("NOT_FOUND", "No such path " + path));
        }
    }

    private void updateHealthPlan(final HttpExchange exchange, final Map<String, String> p, final String key) throws IOException {
        if (isEmpty(p.get("subscriberId"))) {
            respond(exchange, 400, error("INVALID_SUBSCRIBER", "The subscriber id is required"));
            return;
        }
        final String plan = p.get("healthPlanId") + "|" + p.get("subscriberId") + "|" + p.get("subscriberSuffix")
                + "|" + p.getOrDefault("relToPrimSubscriber", "");
        if (plan.equals(stored.get(key))) {
            respond(exchange, 304, null);
        } else if (isEmpty(p.get("eligibilityRequestId")) && !"true".equals(p.get("ignoreEligibility"))) {
            final Map<String, Object> request = new LinkedHashMap<>();
            request.put("eligibilityCheckRequired", true);
            request.put("eligibilityRequestId", newKey("eligibility"));
            request.put("forDependent", key.startsWith("healthPlan:dependent:"));
            respond(exchange, 202, request);
        } else {
            stored.put(key, plan);
            respond(exchange, 200, null);
        }
    }

    private static String cardError(final Map<String, String> p) {
        final String number = p.getOrDefault("creditCardNumber", "");
        if (!number.matches("\\d{13,19}") || !passesLuhn(number)) {
            return "The card number is not valid";
        }
        final String month = p.getOrDefault("creditCardMonth", "");
        if (!month.matches("\\d{1,2}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
            return "The expiration month is not valid";
        }
        if (isEmpty(p.get("cvvCode"))) {
            return "The security code is required";
        }
        return null;
    }

    private static boolean passesLuhn(final String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * A pairing that waits for the member's device, with the URL it is followed at.
     */
    private Map<String, Object> pairing(final String memberId, final String code) {
        final Map<String, Object> pairing = new LinkedHashMap<>();
        pairing.put("pairingCode", code);
        pairing.put("applicationServerUrl", getBaseUrl() + "/restws/api/tytoDeviceLiveStreamPairing/" + memberId);
        pairing.put("devicePairingStatus", "PENDING");
        pairing.put("deviceOnline", false);
        return Map.of("tytoLiveStreamPairingResponse", pairing);
    }

    private static Map<String, Object> error(final String code, final String message) {
        return Map.of("olcError", Map.of("errorCode", code, "message", message));
    }

    private String newKey(final String kind) {
        return kind + "-" + sequence.incrementAndGet() + "-" + Long.toHexString(System.nanoTime());
    }

    private static boolean isEmpty(final String value) {
        return value == null || value.isEmpty();
    }

    private static String basicAuthUser(final HttpExchange exchange) {
        final String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        final String credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8);
        final int colon = credentials.indexOf(':');
        return colon > 0 ? credentials.substring(0, colon) : null;
    }

    /**
     * The query, the form or the flat JSON body of a request, as strings.
     */
    private static Map<String, String> parameters(final HttpExchange exchange) throws IOException {
        final Map<String, String> parameters = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), parameters);
        final String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        final String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    parameters.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } else {
            decodeForm(body, parameters);
        }
        return parameters;
    }

    private static void decodeForm(final String form, final Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            final int equals = pair.indexOf('=');
            final String key = equals < 0 ? pair : pair.substring(0, equals);
            final String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void respond(final HttpExchange exchange, final int status, final Object body) throws IOException {
        final byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        System.out.println("online care stand-in: " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
