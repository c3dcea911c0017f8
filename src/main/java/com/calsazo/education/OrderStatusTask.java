package com.calsazo.education;

import android.content.Context;
import android.os.AsyncTask;

import com.calsazo.education.util.Logger;

/**
 * Waits off the UI thread for the given delay, then re-queries the order on the UI thread through
 * the payment manager.
 */
public final class OrderStatusTask extends AsyncTask<Long, Object, Object>
{
	/** The context. */
	private Context context;

	private String text;

	private int duration;

	final PaymentManager paymentManager;

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected final Object doInBackground(Long... objects) {
		// The first element of the Long array is the delay in milliseconds, for example
		// execute(3000L) waits three seconds.
		return sleepFor(objects);
	}

	/**
	 * Instantiates a new order status task.
	 *
	 * @param paymentmanager the payment manager
	 * @param context the context
	 * @param status the status
	 * @param duration the duration
	 */
	public OrderStatusTask(PaymentManager paymentmanager,
						   Context context,
						   String status,
						   int duration)
	{
		super();

		paymentManager = paymentmanager;
		this.context = context;
		this.text = status;
		this.duration = duration;
	}

	/**
	 * Sleep for.
	 *
	 * @param millis the millis
	 * @return the object
	 */
	private static Object sleepFor(Long... millis) {
		long millisecond = millis[0];
		try {
			// An interrupt ends the wait early; onPostExecute still runs and the query is still
			// made.
			Thread.sleep(millisecond);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute(result);

		// Logs how many milliseconds passed since the manager's last query, which shows the real
		// delay between polls.
		Logger.logError("getOrderStatus time", "gap : " + (System.currentTimeMillis() - paymentManager.lastQueryTime));
		paymentManager.queryOrder(context, text, duration);
	}
}
