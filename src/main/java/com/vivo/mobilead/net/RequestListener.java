/*
 * A single callback whose result is an Object; the receiver must cast it to the type the request
 * parses to.
 */
package com.vivo.mobilead.net;

/** Receives a request's parsed result. */
public interface RequestListener {
    void onSuccess(Object result);
}
