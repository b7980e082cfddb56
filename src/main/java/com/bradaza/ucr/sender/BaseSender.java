/*
 * Sender base that holds the callback subclasses notify once ready.
 */
package com.bradaza.ucr.sender;

public abstract class BaseSender implements Sender {

	protected SenderCallback callback;

}
