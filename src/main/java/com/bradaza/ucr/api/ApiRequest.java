package com.bradaza.ucr.api;

import android.content.Context;
import android.net.Uri;

import com.bradaza.ucr.HttpUtils;
import com.bradaza.ucr.StatsCollector;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks a discovery URL for the upload URL. The answer is a 2xx with {"url": "..."} as its body,
 * and its Set-Cookie headers are the cookies that the uploads carry.
 */
public class ApiRequest {

	private final String url;
	private final Map<String, String> params;

	/**
	 * The tag and statsCollector are taken but not kept.
	 */
	public ApiRequest(String tag, String url, StatsCollector statsCollector, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}

	/**
	 * Runs on the caller's thread and calls back exactly once: any answer but a 2xx with the url,
	 * and any failure to read it, is an error.
	 */
	public void execute(Context context, ApiCallback callback) {
		// Params are URL-encoded and appended to any query already on url; null params leave url
		// as it is.
		Uri.Builder query = Uri.parse(url).buildUpon();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				query.appendQueryParameter(param.getKey(), param.getValue());
			}
		}
		String uploadUrl;
		Set<String> cookies = new HashSet<>();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(query.build().toString()).openConnection();
			// getResponseCode is what sends the GET and waits for the answer.
			if (!HttpUtils.isSuccessful(conn)) {
				throw new IOException("Discovery answered " + conn.getResponseCode());
			}
			// A body that is not a JSON object makes Gson throw a RuntimeException, which ends as
			// onError.
			JsonObject body = JsonParser.parseReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
			JsonElement urlElement = body.get("url");
			if (urlElement == null) {
				throw new IOException("Discovery gave no url");
			}
			// A JSON null url passes the null check but throws here, so it too ends as onError.
			uploadUrl = urlElement.getAsString();
			for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
				// Header names may come in any case, and the status line has a null key, which
				// equalsIgnoreCase takes.
				if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
					for (String value : header.getValue()) {
						for (HttpCookie cookie : HttpCookie.parse(value)) {
							// Attributes are dropped and the set drops duplicates: "sid=abc;
							// Path=/" gives "sid=abc".
							cookies.add(cookie.getName() + "=" + cookie.getValue());
						}
					}
				}
			}
		} catch (IOException | RuntimeException e) {
			callback.onError(e);
			return;
		} finally {
			// Runs before either callback, so no callback ever sees an open connection.
			HttpUtils.disconnect(conn);
		}
		// Outside the try, so a throw from onSuccess is never also reported through onError.
		callback.onSuccess(uploadUrl, new ApiResponse(cookies));
	}
}
