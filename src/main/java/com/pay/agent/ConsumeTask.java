/*
 * Runnable that holds one order id, fixed at construction, and runs it through a native run body.
 */
package com.pay.agent;

import android.support.util.waeI;

public class ConsumeTask implements Runnable {

	public final String orderId;

	static {
		waeI.classes2Init0(776);
	}

	public ConsumeTask(final PayAgent payAgent, final String orderId) {
		this.orderId = orderId;
	}

	@Override
	public native void run();
}
