/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.c;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/** The error an SDK call fails with. */
public class j extends HydraException {

    public j(String message, Throwable cause) {
        super(message, cause);
    }
}
