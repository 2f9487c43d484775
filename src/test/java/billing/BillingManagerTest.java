/*
 * Checks BillingManager, with the Play Billing client and purchase updates, and BillingViewModel
 * under Robolectric. Before each test, the private static instance field is cleared by reflection,
 * so getInstance builds a new manager and no purchase state carries over between tests. The second
 * test feeds onPurchasesUpdated directly, with results built by result(code), and reads
 * purchasesLiveData after each call.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private BillingManager manager;

    @Before
    public void freshManager() throws Exception {
        // getDeclaredField reaches the private static field; set(null, null) clears it, and the
        // null target is allowed because the field is static.
        Field instance = BillingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = BillingManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * A BillingResult that carries only a response code, which is all onPurchasesUpdated is given
     * here.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    // The real billing client finds no Play Store here: setup fails, nothing is queried, no
    // purchase, and the view model has no product to start a purchase flow with.
    @Test
    public void staysUnpaidWithoutPlayBilling() {
        // onCreate receives a supplier that returns null. Idling the main looper then runs
        // whatever the billing setup posted there before any assertion.
        manager.onCreate(() -> null);
        shadowOf(Looper.getMainLooper()).idle();
        BillingViewModel viewModel = new BillingViewModel(RuntimeEnvironment.getApplication());
        viewModel.launchPurchase();
        assertNull(manager.purchasesLiveData.getValue());
        assertNull(viewModel.getSkuDetails().getValue());
        assertNull(viewModel.launchEvent.getValue());
    }

    // Paid only by the purchase this test hands in; a cancelled flow changes nothing.
    @Test
    public void purchasesOnlyFromASuccessfulFlow() throws Exception {
        // A Purchase parsed from its JSON and a signature string; the order id is the field read
        // back below.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"raf_freemium\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "sig");
        // A cancelled result with a purchase list leaves purchasesLiveData null.
        manager.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), Collections.singletonList(purchase));
        assertNull(manager.purchasesLiveData.getValue());
        // An OK result publishes the given list itself, so its first entry carries the order id
        // from the JSON.
        manager.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        assertEquals("GPA.1", ((List<Purchase>) manager.purchasesLiveData.getValue()).get(0).getOrderId());
        // An OK result with a null list sets the value back to null, so the value follows the
        // latest OK update.
        manager.onPurchasesUpdated(result(BillingResponseCode.OK), null);
        assertNull(manager.purchasesLiveData.getValue());
    }
}
