package com.bradaza.ucr.event;

/**
 * One event; a sender posts it as a JSON line.
 */
public class Event {

	public String id;
	/**
	 * RequestSenderTest expects this posted under the key event_name.
	 */
	public String eventName;

	public Event(String id, String eventName) {
		this.id = id;
		this.eventName = eventName;
	}
}
