/*
 * Empty root interface of the payload types, with no methods.
 */
package com.prilenor;

public interface Payload {
}
