/*
 * Callback that hands over a billing result with a list of SKU details.
 */
package billing2;

import java.util.List;

public interface SkuDetailsListener {

	void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List skuDetailsList);
}
