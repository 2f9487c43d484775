/*
 * Drives a real MainActivity under Robolectric through the clan-creation flow. A second account
 * first creates a clan to occupy a title. The navigation menu then opens the support page, whose
 * view model's premium flag decides whether the start button shows. The add form is filled,
 * refused, and resubmitted. shown() reads whichever fragment is in the container, so the test can
 * follow navigation. await() lays the window out again on every poll so lists get their rows. The
 * server and providers start before the activity is built, and the server stops after each test.
 */
package app.clan.colors;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppGraph;
import app.databinding.DetailBinding;
import app.databinding.FragmentGroupAddBinding;
import app.databinding.MainBinding;
import app.follow.SignedInServer;
import app.network.ApiClient;
import app.resources2.ViewIds;

import billing.SupportUsFragment;
import billing.SupportViewModel;

import com.sylera.raf.data.model.Group;
import com.sylera.raf.ui.main.MainActivity;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import start.StartCommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starting a clan from the support-us page, signed in as ada: the button shows only to a paid user
 * (billing answers unpaid, so the test sets the page paid itself); the form refuses a taken title
 * with the server's message, and saves the title with the tapped colour, back on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ClanAddTest {
    /**
     * Built fresh in openMain for each test; shown() and await() both read its fragment manager
     * and window.
     */
    private MainActivity activity;

    @Before
    public void openMain() throws Exception {
        SignedInServer.start("ada", "ada-pass-1");
        StartCommand.createProviders();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        SignedInServer.stop();
    }

    /**
     * The result can be null while nothing is in the container. After a click it tells which
     * screen navigation left in place.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    /** Lays the window out while the stand-in's answers arrive, until the condition holds. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // A RecyclerView only creates child views when measured and laid out, so without this pass
        // the form's child count would never reach four. The exact 1080 by 1920 specs fix the
        // window size.
        SignedInServer.await(() -> {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void aPaidUserStartsAClanFromTheSupportUsPage() throws Exception {
        // The title tried first is taken: bora leads a clan of that name.
        AppGraph.getInstance().saveCredentials("bora", "bora-pass-2");
        // Runs under bora's credentials so the title belongs to someone else; blockingFirst waits
        // for the server's reply before the account switches back.
        ApiClient.getAuthService().createGroup(RequestBody.create(MediaType.parse("application/json"),
                "{\"title\": \"Readers\"}")).blockingFirst();
        // Switching back before navigating makes every later request run as ada.
        AppGraph.getInstance().saveCredentials("ada", "ada-pass-1");
        ((MainBinding) activity.getBinding()).navigationView.getMenu().performIdentifierAction(ViewIds.navFreemium, 0);
        SupportUsFragment support = (SupportUsFragment) shown();
        SupportViewModel premiumInfo = new ViewModelProvider(support).get(SupportViewModel.class);
        // The page's binding is read only after its colours have arrived.
        await(() -> premiumInfo.getColors().getValue() != null);
        DetailBinding page = DataBindingUtil.getBinding(support.requireView());
        assertEquals(View.GONE, page.primaryButton.getVisibility());
        // Setting the observable flag shows the button at once, with no await, because the binding
        // reacts to the change directly.
        premiumInfo.getPremium().set(true);
        assertEquals(View.VISIBLE, page.primaryButton.getVisibility());

        page.primaryButton.performClick();
        FragmentGroupAddBinding form = (FragmentGroupAddBinding) ((ClanAddFragment) shown()).getBinding();
        // Four colour rows are expected; the row at index 2 is tapped, and the last assertion
        // expects colour id 3 for that tap.
        await(() -> form.recyclerView.getChildCount() == 4);
        form.recyclerView.getChildAt(2).findViewById(ViewIds.avatarImage).performClick();
        // The title differs from bora's "Readers" only in letter case, yet the test expects the
        // server to refuse it as taken.
        form.textInput.setText("readers");
        await(form.saveButton::isEnabled);
        form.saveButton.performClick();
        // String.valueOf turns a missing error into "null", so the poll keeps waiting instead of
        // throwing.
        await(() -> "A clan with this title already exists.".equals(String.valueOf(form.inputLayout.getError())));

        form.textInput.setText("Night readers");
        form.saveButton.performClick();
        // Comparing by identity checks that success returns to the same support fragment instance.
        await(() -> shown() == support);
        Group clan = ApiClient.getAuthService().getGroups(1, "Night readers").blockingFirst().getResults().get(0);
        assertEquals(3, (int) clan.getColor().getId());
    }
}
