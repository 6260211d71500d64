/*
 * Background task that sends the Hybrid request for a sized ad item. It adds the SDK config's
 * summary and brief plus one fixed parameter, then passes the result to HybridResultCallback. That
 * callback is given this task, so later steps can reach its context.
 */
package com.vivo.mobilead.util;

import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdItem;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.SafeRunnable;

final class HybridLaunchTask extends SafeRunnable {
    final AdItem adItem;
    final Context context;
    final int width;
    final int height;

    public HybridLaunchTask(AdItem adItem, Context context, int width, int height) {
        this.adItem = adItem;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override // com.vivo.mobilead.util.thread.SafeRunnable
    public void safelyRun() {
        // Assumes a non-null SDK config, which canLaunchItem checks before HybridAdHelper queues
        // this task. Width and height are stored but not read here.
        AdDescriptor sdkConfig = this.adItem.getSdkConfig();
        Request request = new Request(XorStringDecoder.decodeXor(new byte[]{}, 234));
        String summary = sdkConfig.getSummary();
        request.addParam(XorStringDecoder.decodeXor(new byte[]{}, 125), summary);
        String brief = sdkConfig.getBrief();
        request.addParam(XorStringDecoder.decodeXor(new byte[]{}, 201), brief);
        request.addParam(XorStringDecoder.decodeXor(new byte[]{}, 132), XorStringDecoder.decodeXor(new byte[]{}, 65));
        Hybrid.execute(this.context, request, new HybridResultCallback(this));
    }
}
