/*
 * Marker interface for request payloads that adds nothing to Payload.
 */
package com.prilenor;

public interface RequestPayload extends Payload {

}
