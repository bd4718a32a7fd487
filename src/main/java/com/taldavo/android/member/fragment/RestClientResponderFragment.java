package com.taldavo.android.member.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Toast;

import com.taldavo.android.member.R;
import com.taldavo.android.member.util.LogUtil;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Headless fragment that sends one REST request when its activity is created and hands the
 * outcome to the subclass on the main thread.
 */
public abstract class RestClientResponderFragment extends Fragment {

    private static final String LOG_TAG = RestClientResponderFragment.class.getName();

    /** GET, the Bundle of parameters as the query string. */
    public static final int GET = 1;
    /** POST, the Bundle of parameters form-urlencoded. */
    public static final int POST = 3;
    /** POST, a JsonObject as the JSON body. */
    public static final int POST_JSON = 7;
    /** POST, an entity written by Gson as the JSON body. */
    public static final int POST_ENTITY = 8;

    private boolean requestSent;
    private ProgressDialog progressDialog;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!requestSent) {
            requestSent = true;
            sendRequest();
        }
    }

    /**
     * Builds and sends this fragment's request through requestData.
     */
    public abstract void sendRequest();

    /**
     * Handles the answer of the server.
     *
     * @param statusCode the HTTP status
     * @param responseStr the body, null when it is empty
     */
    public abstract void handleRestClientResult(int statusCode, String responseStr);

    /**
     * @return true to show a progress dialog while the request runs
     */
    public boolean showProgressDialog() {
        return true;
    }

    /**
     * The generic failure: logs it and tells the user.
     *
     * @param statusCode the HTTP status, 0 when the server was not reached
     * @param responseStr the body, may be null
     */
    public void handleRestClientError(final int statusCode, final String responseStr) {
        LogUtil.e(LOG_TAG, "Request failed with status " + statusCode + ": " + responseStr);
        Toast.makeText(getActivity(), R.string.rest_client_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends a request off the main thread; its outcome reaches handleRestClientResult, or
     * handleRestClientError(0, null) when no status came back.
     *
     * @param baseUrl the server's base URL
     * @param path the path below it
     * @param method GET, POST, POST_JSON or POST_ENTITY
     * @param username the Basic auth user, none when null
     * @param password the Basic auth password
     * @param body a Bundle of parameters for GET and POST, the JSON body object for POST_JSON and
     *             POST_ENTITY, or null
     */
    protected void requestData(final String baseUrl, final String path, final int method,
                               final String username, final String password, final Object body) {
        String url = baseUrl + path;
        String content = null;
        String contentType = null;
        if (method == GET) {
            if (body != null) {
                url += "?" + encodeParameters((Bundle) body);
            }
        } else if (method == POST) {
            content = body == null ? "" : encodeParameters((Bundle) body);
            contentType = "application/x-www-form-urlencoded";
        } else {
            content = new Gson().toJson(body);
            contentType = "application/json";
        }
        if (showProgressDialog()) {
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.rest_client_progress), true);
        }
        final String requestUrl = url;
        final String requestContent = content;
        final String requestContentType = contentType;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int statusCode = 0;
                String responseStr = null;
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                    if (username != null) {
                        final String credentials = username + ":" + Utils.stringNullToEmpty(password);
                        connection.setRequestProperty("Authorization", "Basic "
                                + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                    }
                    if (requestContent != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", requestContentType);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(requestContent.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    statusCode = connection.getResponseCode();
                    responseStr = readBody(statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream());
                    connection.disconnect();
                } catch (final IOException e) {
                    LogUtil.e(LOG_TAG, "Request to " + requestUrl + " failed: " + e);
                }
                final int resultCode = statusCode;
                final String result = responseStr;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(resultCode, result);
                    }
                });
            }
        }).start();
    }

    private void deliver(final int statusCode, final String responseStr) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (!isAdded()) {
            return;
        }
        if (statusCode == 0) {
            handleRestClientError(0, null);
        } else {
            handleRestClientResult(statusCode, responseStr);
        }
    }

    private static String encodeParameters(final Bundle parameters) {
        final Uri.Builder builder = new Uri.Builder();
        for (final String key : parameters.keySet()) {
            final Object value = parameters.get(key);
            builder.appendQueryParameter(key, value == null ? "" : String.valueOf(value));
        }
        return Utils.stringNullToEmpty(builder.build().getEncodedQuery());
    }

    private static String readBody(final InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            final byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
        }
        return bytes.size() == 0 ? null : bytes.toString(StandardCharsets.UTF_8.name());
    }
}
