package com.bradaza.ucr;

/**
 * Keeps when a sender last sent successfully. One collector serves one sender; the tag names it.
 */
public class StatsCollector {

	/**
	 * Zero until the first successful send.
	 */
	private long lastSendTime;

	public long getLastSendTime() {
		return lastSendTime;
	}

	/**
	 * The tag is not kept: one collector holds one time, whoever sets it.
	 */
	public void setLastSendTime(String tag, long time) {
		lastSendTime = time;
	}
}
