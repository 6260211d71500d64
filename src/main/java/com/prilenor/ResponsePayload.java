/*
 * Marker interface for response payloads that adds nothing to Payload.
 */
package com.prilenor;

public interface ResponsePayload extends Payload {

}
