/*
 * Marker subtype of RequestPayload that declares no members of its own.
 */
package com.prilenor;

public interface JsRequestPayload extends RequestPayload {
}
