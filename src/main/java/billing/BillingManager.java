/*
 * Wraps a Google Play BillingClient as a process-wide singleton driven by lifecycle callbacks.
 * onCreate builds the client and starts connecting, and a successful setup starts asynchronous
 * queries for the single subscription product and for owned subscriptions. Results come back
 * through the listener methods implemented here and are published to LiveData: product details as
 * a map keyed by product ID, and purchases as the raw list, sent both to a one-shot event and to a
 * persistent LiveData. launchBillingFlow and both queries use the client, so onCreate must have
 * run first, and onDestroy ends the connection when it is ready.
 */
package billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements ProductDetailsResponseListener, BillingClientStateListener, PurchasesUpdatedListener, DefaultLifecycleObserver {
	/**
	 * Marked volatile so the unsynchronized read in getInstance sees a fully constructed object
	 * published by another thread.
	 */
	private static volatile BillingManager instance;
	/**
	 * One-shot event that receives each published purchase list; purchasesLiveData gets the same
	 * list and keeps it for later observers.
	 */
	public SingleLiveEvent purchaseState = new SingleLiveEvent();
	public MutableLiveData purchasesLiveData = new MutableLiveData();
	/**
	 * Holds a map from product ID to ProductDetails, replaced on every successful details
	 * response.
	 */
	public MutableLiveData skuDetailsLiveData = new MutableLiveData();
	/**
	 * Assigned only in onCreate; every method that uses it assumes onCreate has already run.
	 */
	private BillingClient billingClient;
	private final Application application;
	/**
	 * The one product requested, subscription raf_freemium; onProductDetailsResponse takes this
	 * list's size, one, as the expected count.
	 */
	private static final List productList = Collections.unmodifiableList(new ArrayList() {
		{
			add(QueryProductDetailsParams.Product.newBuilder()
					.setProductId("raf_freemium")
					.setProductType("subs")
					.build());
		}
	});
	
	private BillingManager(Application application) {
		this.application = application;
	}
	
	/**
	 * Double-checked locking: the outer check skips the lock once created, and the inner check
	 * stops two racing threads from both constructing. Only the first call's application is used;
	 * later calls return the existing instance whatever they pass.
	 */
	public static BillingManager getInstance(Application application) {
		if (instance == null) {
			synchronized (BillingManager.class) {
				if (instance == null) {
					instance = new BillingManager(application);
				}
			}
		}
		return instance;
	}
	
	private boolean hasSamePurchases(List pList) {
		return false;
	}
	
	/**
	 * Callback for queryPurchasesAsync; the result code is not examined, and the list goes
	 * straight into the same path as purchase updates.
	 */
	private void onQueryPurchases(BillingResult billingResult, List purchasesList) {
		processPurchases(purchasesList);
	}
	
	/**
	 * Counts only for logging, e.g. three purchases with one acknowledged logs acknowledged=1
	 * unacknowledged=2.
	 */
	private void logAcknowledgementStatus(List listPurchases) {
		int acknowledgedCounter = 0;
		int unacknowledgedCounter = 0;
		for (Purchase purchase : (List<Purchase>) listPurchases) {
			if (purchase.isAcknowledged()) {
				acknowledgedCounter++;
			} else {
				unacknowledgedCounter++;
			}
		}
		Log.d("BillingLibrary", "logAcknowledgementStatus: acknowledged=" +
				acknowledgedCounter + " unacknowledged=" + unacknowledgedCounter);
	}
	
	/**
	 * A null list means no purchases; null is still published to both LiveData, so observers must
	 * handle a null value.
	 */
	private void processPurchases(List purchasesList) {
		if (null != purchasesList) {
			Log.d("BillingLibrary","processPurchases: " + purchasesList.size() +
					" purchase(s)");
		} else {
			Log.d("BillingLibrary","processPurchases: with no purchases");
		}
		if (hasSamePurchases(purchasesList)) {
			Log.d("BillingLibrary","processPurchases: Purchase list has not changed");
			return;
		}
		// LiveData.setValue must run on the main thread, so this path relies on the billing
		// callbacks being delivered there.
		purchaseState.setValue(purchasesList);
		purchasesLiveData.setValue(purchasesList);
		// Skipped for null because the counting loop would dereference the list.
		if (null != purchasesList) {
			logAcknowledgementStatus(purchasesList);
		}
	}
	
	@Override
	public void onResume(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onResume(owner);
	}
	
	@Override
	public void onDestroy(@NonNull LifecycleOwner owner) {
		// Ends the connection only if it is ready; billingClient must already be non-null, meaning
		// onCreate ran on this observer.
		DefaultLifecycleObserver.super.onDestroy(owner);
		Log.d("BillingLibrary", "ON_DESTROY");
		if (billingClient.isReady()) {
			Log.d("BillingLibrary", "BillingClient can only be used once -- closing connection");
			billingClient.endConnection();
		}
	}

	@Override
	public void onCreate(@NonNull LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onCreate(owner);
		// Builds a new client on each onCreate, replacing any earlier one; this object receives
		// purchase updates, and startConnection reports back through onBillingSetupFinished.
		billingClient = BillingClient.newBuilder(application).setListener(this)
				.enablePendingPurchases().build();
		if (!billingClient.isReady()) {
			Log.d("BillingLibrary", "BillingClient: Start connection...");
			billingClient.startConnection(this);
		}
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult,
			List purchasesList)
	{
		// Only OK changes state; cancellation, already-owned and developer errors are just logged,
		// and any other code matches no case and does nothing.
		int responseCode = billingResult.getResponseCode();
		Log.d("BillingLibrary", "onPurchasesUpdated Code :" + responseCode + " " + billingResult.getDebugMessage());
		switch (responseCode) {
			case BillingResponseCode.OK:
				// A null list is logged separately but then goes through the same processPurchases
				// path as a real list.
				if (purchasesList == null) {
					Log.d("BillingLibrary", "onPurchasesUpdated: null purchase list");
					processPurchases(null);
				} else {
					processPurchases(purchasesList);
				}
				break;
			case BillingResponseCode.USER_CANCELED:
				Log.i("BillingLibrary", "onPurchasesUpdated: User canceled the purchase");
				break;
			case BillingResponseCode.ITEM_ALREADY_OWNED:
				Log.i("BillingLibrary", "onPurchasesUpdated: The user already owns this item");
				break;
			case BillingResponseCode.DEVELOPER_ERROR:
				Log.e("BillingLibrary","onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
				break;
		}
	}

	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {
		int responseCode = billingResult.getResponseCode();
		Log.d("BillingLibrary", "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());
		// Both queries are sent only after a successful setup; on any other code nothing is
		// requested, and onBillingServiceDisconnected only logs.
		if (responseCode == BillingResponseCode.OK) {
			queryProductDetails();
			queryPurchases();
		}
	}

	@Override
	public void onPause(@NonNull LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onPause(owner);
	}
	
	@Override
	public void onStart(@NonNull LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onStart(owner);
	}

	@Override
	public void onStop(@NonNull LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onStop(owner);
	}

	@Override
	public void onBillingServiceDisconnected() {
		Log.d("BillingLibrary", "onBillingServiceDisconnected");
	}
	
	@Override
	public void onProductDetailsResponse(BillingResult billingResult, List skuDetailsList) {
		int responseCode = billingResult.getResponseCode();
		String debugMessage = billingResult.getDebugMessage();
		
		switch (responseCode) {
			case BillingResponseCode.OK:
				Log.i("BillingLibrary", "onProductDetailsResponse: responseCode: " + responseCode + " debugMessage: " + debugMessage);
				// The expected count comes from productList, so a mismatch means Play returned a
				// different number of products than were requested.
				final int expectedSkuDetailsCount = productList.size();
				// Keyed by product ID, so a repeated ID keeps the last entry and lowers the found
				// count.
				Map newSkuDetailsList = new HashMap();
				for (ProductDetails details : (List<ProductDetails>) skuDetailsList) {
					newSkuDetailsList.put(details.getProductId(), details);
				}
				// Published before the count check, so observers receive the map even when some
				// products are missing.
				skuDetailsLiveData.setValue(newSkuDetailsList);
				int foundSkuDetailsCount = newSkuDetailsList.size();
				if (foundSkuDetailsCount == expectedSkuDetailsCount) {
					Log.i("BillingLibrary", "onSkuDetailsResponse: Found " + foundSkuDetailsCount + " SkuDetails");
				} else {
					Log.e("BillingLibrary", "onSkuDetailsResponse: Expected " + expectedSkuDetailsCount + ", Found " + foundSkuDetailsCount + " SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console.");
				}
				break;
			// These codes are logged at error level, USER_CANCELED at info, and any unlisted code
			// through Log.wtf.
			case BillingResponseCode.SERVICE_DISCONNECTED:
			case BillingResponseCode.SERVICE_UNAVAILABLE:
			case BillingResponseCode.BILLING_UNAVAILABLE:
			case BillingResponseCode.ITEM_UNAVAILABLE:
			case BillingResponseCode.DEVELOPER_ERROR:
			case BillingResponseCode.ERROR:
				Log.e("BillingLibrary", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
				break;
			case BillingResponseCode.USER_CANCELED:
				Log.i("BillingLibrary", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
				break;
			default:
				Log.wtf("BillingLibrary", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
		}
	}
	
	/**
	 * Returns the response code from starting the flow; the purchase outcome arrives later in
	 * onPurchasesUpdated.
	 */
	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!billingClient.isReady()) {
			Log.e("BillingLibrary", "launchBillingFlow: BillingClient is not ready");
		}

		BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
		int responseCode = billingResult.getResponseCode();
		String debugMessage = billingResult.getDebugMessage();
		Log.d("BillingLibrary", "launchBillingFlow: BillingResponse code : " + responseCode + " " + debugMessage);
		return responseCode;
	}

	/**
	 * The response comes back asynchronously to onProductDetailsResponse on this object.
	 */
	public void queryProductDetails() {
		QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
				.setProductList(productList).build();
		Log.i("BillingLibrary", "queryProductDetailsAsync");
		billingClient.queryProductDetailsAsync(params, this);
	}

	/**
	 * Requests subscriptions only; the result goes through onQueryPurchases into processPurchases,
	 * the same path used by onPurchasesUpdated.
	 */
	public void queryPurchases() {
		if (!billingClient.isReady()) {
			Log.e("BillingLibrary", "queryPurchases: BillingClient is not ready");
		}
		Log.d("BillingLibrary", "queryPurchases: SUBS");
		
		billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
				.setProductType("subs")
				.build(), (billingResult, list) -> onQueryPurchases(billingResult, list));
	}
}
