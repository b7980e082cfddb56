/*
 * Posts batches of events as newline-separated JSON to a URL that a discovery request supplies.
 * startWithConfig keeps the config and stats collector and runs an ApiRequest against the
 * discovery URL. On success it stores the returned cookies and URL, then calls the callback's
 * onReady. send refuses until that URL is set, the batch is large enough and the send interval has
 * passed.
 */
package com.bradaza.ucr.sender;

import android.content.Context;
import android.text.TextUtils;

import com.anchorfree.hydrasdk.utils.Logger;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradaza.ucr.HttpUtils;
import com.bradaza.ucr.SendConfig;
import com.bradaza.ucr.StatsCollector;
import com.bradaza.ucr.api.ApiCallback;
import com.bradaza.ucr.api.ApiRequest;
import com.bradaza.ucr.api.ApiResponse;
import com.bradaza.ucr.event.Event;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RequestSender extends BaseSender {

	/**
	 * Cookies from every successful discovery build up here and go out with each post; the set
	 * drops duplicates.
	 */
	Set<String> cookies = new HashSet<>();
	SendConfig config;
	StatsCollector listener;
	Logger logger = new Logger("RequestSender");
	private ApiRequest request;
	String url;

	@Override
	public String getName() {
		return "default";
	}

	@Override
	public void start(Context context) {
		// Starts again with the config and listener that startWithConfig kept.
		startWithConfig(context, config, listener);
	}

	@Override
	public void startWithConfig(Context context, SendConfig config, StatsCollector listener) {
		this.config = config;
		this.listener = listener;
		if (config.getDiscoveryUrl() == null) {
			return;
		}

		request = new ApiRequest(
				config.getTag(),
				config.getDiscoveryUrl(),
				listener,
				config.getParams()
		);

		request.execute(context, new ApiCallback() {
			@Override
			public void onError(Exception e) {
				// Clearing the URL on failure makes send return false until a later start
				// succeeds.
				setUrl(null);
				request = null;
			}

			@Override
			public void onSuccess(String url, ApiResponse response) {
				if (response.getCookies() != null) {
					cookies.addAll(response.getCookies());
				}
				setUrl(url);
				if (callback != null) {
					callback.onReady();
				}
			}
		});
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public boolean send(List<Event> data, List<String> sendIds) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		if (data.size() < config.getMinBatchSize()) {
			return false;
		}

		long lastSend = listener.getLastSendTime();
		// Example: with an interval of 60000 ms and a last send at 1000, a call at 50000 returns
		// false and one at 61000 goes on.
		if (System.currentTimeMillis() - lastSend < config.getSendInterval()) {
			return false;
		}

		Gson g = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
		StringBuilder b = new StringBuilder();
		for (Event event : data) {
			// Ids go into the caller's list before the post, so they are there even when the post
			// throws and false is returned.
			sendIds.add(event.id);
			b.append(g.toJson(event) + "\n");
		}


		if (b.length() > 0) {
			logger.debug("Perform Request data: " + b);
			HttpURLConnection conn = null;
			try {
				conn = HttpUtils.post(url, b.toString(), cookies);
				// Only a successful status moves the last-send time forward, but any post that
				// returns without an exception yields true.
				if (HttpUtils.isSuccessful(conn)) {
					listener.setLastSendTime(config.getTag(), System.currentTimeMillis());
				}
				return true;
			} catch (Exception e) {
				logger.error(e);
			} finally {
				HttpUtils.disconnect(conn);
			}
			return false;
		}
		return true;
	}
}
