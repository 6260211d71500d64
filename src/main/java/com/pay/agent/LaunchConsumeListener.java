/*
 * FrameListener that keeps the ConsumeTask it was built with in a final field. Its oo0o0OO
 * callback, which takes an AdConfig and a ReportData, is native.
 */
package com.pay.agent;

import ad.model.AdConfig;
import ad.model.ReportData;

import android.support.util.waeI;

import app.drawable.frame.FrameListener;

public class LaunchConsumeListener implements FrameListener {

	public final ConsumeTask consumeTask;

	static {
		waeI.classes2Init0(981);
	}

	public LaunchConsumeListener(final ConsumeTask consumeTask) {
		this.consumeTask = consumeTask;
	}

	@Override
	public native void oo0o0OO(final AdConfig resultData, ReportData adConfig);

}
