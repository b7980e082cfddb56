/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.c;

/** The network failed a request; the cause tells how. */
public class c extends j {

    public c(String message, Throwable cause) {
        super(message, cause);
    }
}
