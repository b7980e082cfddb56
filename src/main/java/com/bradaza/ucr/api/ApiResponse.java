package com.bradaza.ucr.api;

import java.util.Set;

/**
 * Holds the cookie set as handed in; no copy is made.
 */
public class ApiResponse {

	private final Set<String> cookies;

	public ApiResponse(Set<String> cookies) {
		this.cookies = cookies;
	}

	/**
	 * The cookies that the answer set, each as name=value.
	 */
	public Set<String> getCookies() {
		return cookies;
	}
}
