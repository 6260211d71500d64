/*
 * Sends JSON objects across a Bridge and reads one back. Each method packs its arguments into a
 * ValueSetBuilder and calls Bridge.call with its own fixed numeric identifier. Three methods send
 * one JSONObject in slot 0, f() sends an empty set, and u() returns the bridge's result typed as
 * JSONObject. The only state is the bridge chosen at construction, shared by every call.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import com.bykv.vk.openvk.api.proto.Bridge;

import valueset.ValueSetBuilder;

import org.json.JSONObject;

public class f {

    private final Bridge u;

    public f(Bridge bridge) {
        // A null bridge is replaced by ValueSetBuilder.DEFAULT_BRIDGE, so the field is never null
        // and later calls need no null check.
        this.u = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    public void f(org.json.JSONObject obj) {
        // The size passed to create matches the slots that follow: one slot, at index 0, holds the
        // JSON object.
        ValueSetBuilder _ret = ValueSetBuilder.create(1);
        _ret.putObject(0, obj);
        // Passing Void.class means no result is expected, and the return value of call is
        // discarded.
        u.call(144103, _ret.build(), Void.class);
    }

    public void u(org.json.JSONObject obj) {
        ValueSetBuilder _ret = ValueSetBuilder.create(1);
        _ret.putObject(0, obj);
        u.call(144101, _ret.build(), Void.class);
    }

    public void z(org.json.JSONObject obj) {
        ValueSetBuilder _ret = ValueSetBuilder.create(1);
        _ret.putObject(0, obj);
        u.call(144104, _ret.build(), Void.class);
    }

    public void f() {
        // A size of zero builds an empty value set, so the identifier alone tells the bridge what
        // to do.
        ValueSetBuilder _ret = ValueSetBuilder.create(0);
        u.call(144105, _ret.build(), Void.class);
    }

    public org.json.JSONObject u() {
        ValueSetBuilder _ret = ValueSetBuilder.create(0);
        return u.call(144102, _ret.build(), org.json.JSONObject.class);
    }

}
