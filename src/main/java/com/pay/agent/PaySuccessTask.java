/*
 * Runnable that holds one order id, set once in the constructor, with a native run body.
 */
package com.pay.agent;

import android.support.util.waeI;

public class PaySuccessTask implements Runnable {

	public final String orderId;

	static {
		waeI.classes2Init0(338);
	}

	public PaySuccessTask(final PayAgent agent, final String orderId) {
		this.orderId = orderId;
	}

	@Override
	public native void run();

}
