package billing2;

/**
 * Listener to the updates that happen when billing service is connected or not.
 */
public interface BillingServiceListener {

	/**
	 * Called once setup has finished, with the result object for that attempt.
	 */
	void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult);

	void onBillingServiceDisconnected();
}
