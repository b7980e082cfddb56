/*
 * Static helpers around HttpURLConnection: post sends a JSON body with optional cookies and
 * returns the connection unread, isSuccessful checks its status, and disconnect releases it while
 * accepting null.
 */
package com.bradaza.ucr;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public final class HttpUtils {

	private HttpUtils() {
	}

	/**
	 * Posts body with the cookies in one Cookie header and returns the connection, whose answer
	 * is read next.
	 */
	public static HttpURLConnection post(String url, String body, Set<String> cookies) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json");
		// An empty set sends no Cookie header, rather than an empty one.
		if (!cookies.isEmpty()) {
			conn.setRequestProperty("Cookie", TextUtils.join("; ", cookies));
		}
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return conn;
	}

	public static boolean isSuccessful(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// Only 2xx passes, so 204 counts as success and 404 or 500 as failure.
		return code >= 200 && code < 300;
	}

	public static void disconnect(HttpURLConnection conn) {
		if (conn != null) {
			conn.disconnect();
		}
	}
}
