package com.bykv.vk.openvk.api.proto;

/**
 * Stand-in for the outside ad SDK's set of call values, by slot.
 */
public interface ValueSet {
    int size();

    Object objectValue(int key);
}
