/*
 * Exposes the shared BillingManager's purchase and product-details LiveData to the UI. It turns
 * the cached details for raf_freemium into BillingFlowParams and emits them on launchEvent instead
 * of launching the flow, because launching needs an Activity that this view model does not hold.
 */
package billing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.sylera.raf.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.core.AppGraph;

public class BillingViewModel extends AndroidViewModel {
    private final MutableLiveData purchases;
    private final MutableLiveData skuDetails;
    public SingleLiveEvent launchEvent = new SingleLiveEvent();
    public SingleLiveEvent freemiumEvent = new SingleLiveEvent();

    public BillingViewModel(Application application) {
        super(application);
        // These are the BillingManager's own LiveData instances, so anything it publishes appears
        // here without copying.
        purchases = ((BaseApplication) application).getBillingManager().purchasesLiveData;
        skuDetails = ((BaseApplication) application).getBillingManager().skuDetailsLiveData;
    }

    public SingleLiveEvent getFreemiumEvent() {
        return freemiumEvent;
    }

    public MutableLiveData getSkuDetails() {
        return skuDetails;
    }
    
    /**
     * Does nothing until details have arrived and include raf_freemium with subscription offers;
     * in every other case no event is emitted.
     */
    public void launchPurchase() {
        if (skuDetails.getValue() != null) {
            Map skuDetailsMap = (Map) skuDetails.getValue();
            final ProductDetails productDetails = (ProductDetails) skuDetailsMap.get("raf_freemium");
            if (productDetails != null && productDetails.getSubscriptionOfferDetails() != null) {
                // Takes the first offer's token; an empty offer list would throw at get(0).
                final String offerToken = productDetails.getSubscriptionOfferDetails()
                        .get(0).getOfferToken();
                final List productDetailsParamsList = Collections.unmodifiableList(new ArrayList() {
                    {
                        add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build());
                    }
                });
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .setObfuscatedAccountId(String.valueOf(AppGraph.getInstance().getUserId()))
                        .build();
                this.launchEvent.setValue(params);
            }
        }
    }

    /**
     * Emits only the product ID string; whatever happens next is up to observers of freemiumEvent.
     */
    public void requestFreemium() {
        freemiumEvent.setValue("raf_freemium");
    }
}
