/*
 * When run, calls n() on the activity's refreshList; EvaluateRefreshListener.b() posts it 100 ms
 * after a no-network toast.
 */
package com.calsazo.education;

/** 加载更多对网络异常的处理 */
final class EvaluateLoadMoreRetryTask implements Runnable {
	final EvaluateRefreshListener parent;

	EvaluateLoadMoreRetryTask(EvaluateRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.activity.refreshList.n();
	}
}
