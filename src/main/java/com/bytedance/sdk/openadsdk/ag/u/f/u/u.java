/*
 * Passes a View with a p object, or a p object alone, across a Bridge. Each method fills a value
 * set whose slot indexes follow argument order and calls Bridge.call with no result expected. The
 * two View-taking methods have the same parameters and differ only in the fixed identifier they
 * send.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.m.f.f.p;

import valueset.ValueSetBuilder;

public class u {

    private final Bridge u;

    public u(Bridge bridge) {
        // A null bridge falls back to ValueSetBuilder.DEFAULT_BRIDGE, so the calls below never
        // dereference null here.
        this.u = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    public void f(android.view.View obj0, p obj1) {
        // Two slots, filled in argument order: the View at 0 and the p object at 1.
        ValueSetBuilder _ret = ValueSetBuilder.create(2);
        _ret.putObject(0, obj0);
        _ret.putObject(1, obj1);
        u.call(141102, _ret.build(), Void.class);
    }

    public void u(android.view.View obj0, p obj1) {
        ValueSetBuilder _ret = ValueSetBuilder.create(2);
        _ret.putObject(0, obj0);
        _ret.putObject(1, obj1);
        u.call(141101, _ret.build(), Void.class);
    }

    public void u(p obj) {
        ValueSetBuilder _ret = ValueSetBuilder.create(1);
        _ret.putObject(0, obj);
        u.call(141103, _ret.build(), Void.class);
    }

}
