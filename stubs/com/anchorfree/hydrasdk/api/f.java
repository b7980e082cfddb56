/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.api;

/** How to sign in; a() is the anonymous way. */
public class f {

    public static f a() {
        return new f();
    }
}
