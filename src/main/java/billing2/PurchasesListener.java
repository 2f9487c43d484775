package billing2;

import java.util.List;

/**
 * Listener to the updates that happen when purchases list was updated.
 */
public interface PurchasesListener {



	/**
	 * Receives the result object together with the updated purchases list.
	 */
	void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List purchases);

}
