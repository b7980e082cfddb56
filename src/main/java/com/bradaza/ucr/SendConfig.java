package com.bradaza.ucr;

import java.util.Map;

/**
 * Where and how often a sender sends: the discovery URL (asked with params for the upload URL),
 * the fewest events worth a post and the least time between two posts.
 */
public class SendConfig {

	private final String tag;
	private final String discoveryUrl;
	/**
	 * Each entry becomes one query parameter on the discovery URL, e.g. {app: vpn} gives ?app=vpn.
	 */
	private final Map<String, String> params;
	private final int minBatchSize;
	private final long sendInterval;

	/**
	 * No copy is made: later changes to the caller's params map show through getParams.
	 */
	public SendConfig(String tag, String discoveryUrl, Map<String, String> params, int minBatchSize, long sendInterval) {
		this.tag = tag;
		this.discoveryUrl = discoveryUrl;
		this.params = params;
		this.minBatchSize = minBatchSize;
		this.sendInterval = sendInterval;
	}

	public String getTag() {
		return tag;
	}

	public String getDiscoveryUrl() {
		return discoveryUrl;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public int getMinBatchSize() {
		return minBatchSize;
	}

	/**
	 * In milliseconds.
	 */
	public long getSendInterval() {
		return sendInterval;
	}
}
