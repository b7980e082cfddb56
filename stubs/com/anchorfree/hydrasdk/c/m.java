/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.c;

/** No network. */
public class m extends j {

    public m(String message) {
        super(message, null);
    }
}
