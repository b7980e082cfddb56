/*
 * Reports a discovery request's outcome: an error, or the upload URL with its response.
 */
package com.bradaza.ucr.api;

public interface ApiCallback {

	void onError(Exception e);

	void onSuccess(String url, ApiResponse response);
}
