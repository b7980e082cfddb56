/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.a;

import com.anchorfree.hydrasdk.c.j;

/** Answers a call with its result, or with the error it failed with. */
public interface b_2<T> {

    void a(T result);

    void a(j error);
}
