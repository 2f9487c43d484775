package billing2;

import java.util.concurrent.Future;

/**
 * Runs when the timeout expires. Only a future that is still running is cancelled with
 * interruption, then logged, then the optional action runs.
 */
public final class TimeoutCanceller implements Runnable {
	/** The future on which the timeout is checked. */
	public final Future future;

	/**
	 * An optional action that should be executed when the timeout task kills
	 * the future because it expired.
	 */
	public final Runnable timeoutAction;

	public TimeoutCanceller(Future future, Runnable timeoutAction)
	{
		this.future = future;
		this.timeoutAction = timeoutAction;
	}

	@Override
	public final void run()
	{
		Future future = this.future;
		if(!future.isDone() && !future.isCancelled())
		{
			Runnable timeoutAction = this.timeoutAction;
			// Cancelling comes before the action, so the action always sees an already cancelled
			// future.
			future.cancel(true);
			com.google.android.gms.internal.play_billing.zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
			if(timeoutAction != null)
			{
				timeoutAction.run();
			}
		}
	}
}
