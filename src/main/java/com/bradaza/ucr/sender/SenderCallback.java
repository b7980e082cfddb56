package com.bradaza.ucr.sender;

public interface SenderCallback {

	/**
	 * The sender has its upload URL and can send.
	 */
	void onReady();
}
