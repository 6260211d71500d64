/*
 * One handler per call kind, given both the client and the call.
 */
package com.vivo.unionsdk.m.a.realname;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

/** Handles one kind of SdkCall on the client. */
public interface CallHandler {
    void handle(ISdkClient client, SdkCall call);
}
