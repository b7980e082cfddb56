/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.c;

/** A captive portal stands between the device and the backend. */
public class f extends j {

    public f(String message) {
        super(message, null);
    }
}
