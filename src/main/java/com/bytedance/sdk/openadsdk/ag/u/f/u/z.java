/*
 * Sends a View, two floats and a boolean through a Bridge in one call, with no result returned.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;

import valueset.ValueSetBuilder;

public class z {

    private final Bridge u;

    public z(Bridge bridge) {
        this.u = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    public void u(android.view.View obj0, float f, float f2, boolean z) {
        // Four slots in argument order: obj0 at 0, f at 1, f2 at 2 and z at 3.
        ValueSetBuilder _ret = ValueSetBuilder.create(4);
        _ret.putObject(0, obj0);
        _ret.putFloat(1, f);
        _ret.putFloat(2, f2);
        _ret.putBoolean(3, z);
        u.call(142101, _ret.build(), Void.class);
    }

}
