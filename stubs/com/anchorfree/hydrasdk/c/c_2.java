/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.c;

/** A request to the backend failed; a() is the backend's answer. */
public class c_2 extends j {

    private final String content;

    public c_2(String content, Throwable cause) {
        super(content, cause);
        this.content = content;
    }

    public String a() {
        return content;
    }
}
