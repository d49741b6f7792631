/*
 * Each report method fills an ordered map and hands it to send. send adds the appid and aid,
 * snapshots the server address and starts one thread per report. That thread writes the map as a
 * UTF-8 form body, POSTs it to server plus path, and logs the response code or the exception;
 * callers never learn the outcome.
 */
package com.xy.common.xysdk.util;

import android.content.Context;

import com.xy.common.xysdk.Logger;
import com.xy.common.xysdk.ui.XYSdkPresenter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports events to the SDK server as form POSTs on a background thread.
 */
public class GenericReporter {

    public static void reportPay(Context mContext, String orderId, String productName, String productId, String currencyType, boolean success) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("orderId", orderId);
        params.put("productName", productName);
        params.put("productId", productId);
        params.put("currencyType", currencyType);
        params.put("success", String.valueOf(success));
        // Keys go out in insertion order, e.g.
        // orderId=A1&productName=...&success=true&appid=...&aid=...
        send("/report/pay", params);
    }

    public static void reportCreateRole(String role, Context mContext) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("role", role);
        send("/report/createRole", params);
    }

    /**
     * Sends nothing without a server address; failures are logged, never thrown.
     */
    static void send(final String path, final Map<String, String> params) {
        // The address is read now, on the calling thread, so a later change to config does not
        // redirect this report.
        final String server = XYSdkPresenter.config == null ? null : XYSdkPresenter.config.serverUrl;
        if (StringUtils.isEmpty(server)) {
            Logger.log("no server address, not sent: " + path);
            return;
        }
        // These two keys are added to the caller's map after its own keys, so they come last in
        // the body. Their values are read from StringUtils at call time.
        params.put("appid", StringUtils.appid);
        params.put("aid", StringUtils.aid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        // A null value is sent as an empty field, "key=", instead of the text
                        // "null".
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        body.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // getResponseCode blocks this thread until the server answers, so the logged
                    // code is the server's real status.
                    Logger.log("report " + path + " answered " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.log("report " + path + " failed: " + e);
                }
            }
        }).start();
    }
}
