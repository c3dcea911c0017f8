/*
 * When run, calls n() on the activity's refreshList; EvaluateRefreshListener.a() posts it 100 ms
 * after a no-network toast.
 */
package com.calsazo.education;

final class EvaluateRetryRefreshTask implements Runnable {
	final EvaluateRefreshListener parent;

	EvaluateRetryRefreshTask(EvaluateRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.activity.refreshList.n();
	}
}
