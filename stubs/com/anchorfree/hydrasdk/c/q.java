/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.c;

/** The VPN service failed with a code. */
public class q extends j {

    private final int code;

    public q(int code) {
        super("VPN service error " + code, null);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
