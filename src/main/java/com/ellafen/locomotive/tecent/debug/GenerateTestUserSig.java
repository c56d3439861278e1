/*
 * Builds a signature string for a user id entirely on the device: the signed text, the JSON
 * wrapper and the final encoding come from the constants below plus the current time. The token
 * for a user therefore changes once the second changes. Any exception on the way turns the result
 * into an empty string.
 */
package com.ellafen.locomotive.tecent.debug;

import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Debug-only signing of a TRTC user id on the device: an HMAC-SHA256 of the user id, app id, time
 * and lifetime with the app's secret key, packed as compressed JSON in url-safe Base64.
 */
public class GenerateTestUserSig {
    public static final int SDKAPPID = 0;
    /* 签名有效期（秒）：7 天 */
    private static final int EXPIRETIME = 604800;
    public static final String SECRETKEY = "YOUR_SECRET_KEY";

    public static String genTestUserSig(String userId) {
        try {
            // Seconds since the epoch; the same value goes into both the signed text and the JSON
            // so the two agree.
            long time = System.currentTimeMillis() / 1000;
            // The field order and the newline after each field are part of what is signed, so
            // changing either changes the signature.
            String content = "TLS.identifier:" + userId + "\nTLS.sdkappid:" + SDKAPPID + "\nTLS.time:" + time
                    + "\nTLS.expire:" + EXPIRETIME + "\n";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes("UTF-8"), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
            JSONObject json = new JSONObject();
            json.put("TLS.ver", "2.0");
            json.put("TLS.identifier", userId);
            json.put("TLS.sdkappid", SDKAPPID);
            json.put("TLS.expire", EXPIRETIME);
            json.put("TLS.time", time);
            json.put("TLS.sig", sig);
            // Deflater's default zlib format; the loop drains output in chunks of up to 2048 bytes
            // until the deflater reports it is finished, and end releases its resources.
            Deflater deflater = new Deflater();
            deflater.setInput(json.toString().getBytes("UTF-8"));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[2048];
            while (!deflater.finished()) {
                out.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
                    .replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (Exception e) {
            return "";
        }
    }
}
