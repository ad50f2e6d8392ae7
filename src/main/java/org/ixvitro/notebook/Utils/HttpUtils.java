/*
 * Builds a query string from a parameter map, sends a GET through HttpURLConnection and returns
 * the whole response body decoded as UTF-8 text.
 */
package org.ixvitro.notebook.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpUtils {
    /**
     * GET of url with the params URL-encoded (UTF-8) as its query; returns the body. Failures are
     * thrown to the caller.
     */
    public static String request(String url, Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The separator goes only between pairs; an empty map still yields a URL ending in a
            // bare '?'.
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
        // An error status (400 and up) makes getInputStream throw an IOException, so no error body
        // is ever returned.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are collected first and decoded once, so a multi-byte character split across
            // two 4096-byte reads stays whole.
            return out.toString("UTF-8");
        } finally {
            // Runs after try-with-resources has closed the stream, whether reading succeeded or
            // threw.
            connection.disconnect();
        }
    }
}
