package com.bykv.vk.openvk.api.proto;

/**
 * Stand-in for the outside ad SDK's call bridge: a call by id with its values, answering a value
 * of the asked type.
 */
public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> type);
}
