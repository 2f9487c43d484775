/*
 * Tests NorveVikViewModel and RafItemPresenter against the signed-in server that SignedInTest
 * provides. rafTitled builds a fresh view model for each lookup, idles until its results arrive
 * and picks a raf by title, so every lookup reflects the server's current state. The presenter
 * reports errors through row, which keeps the last code in errorCode; its other callbacks do
 * nothing.
 */
package app.norvevik;

import android.view.View;

import app.network.ApiClient;
import app.raf.SignedInTest;

import com.sylera.raf.data.model.Raf;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NorveVikViewModelTest extends SignedInTest {
    private int errorCode;

    private final RafItemPresenter.ItemActions row = new RafItemPresenter.ItemActions() {
        @Override
        public void onRemoveItem(int itemId) {
        }

        @Override
        public void onAddRequested(Raf raf) {
        }

        @Override
        public void onError2(int code) {
            errorCode = code;
        }

        @Override
        public void onEditRaf(Raf raf) {
        }
    };

    private static Raf rafTitled(int itemId, int type, String title) {
        NorveVikViewModel viewModel = new NorveVikViewModel(itemId, type);
        idle();
        for (Raf raf : (List<Raf>) viewModel.getResults().getValue())
            if (raf.getTitle().equals(title)) return raf;
        // Null means no raf has that title, which the removal test relies on.
        return null;
    }

    @Test
    public void addsTheItemToOneOfTheUsersRafs() {
        Raf rainy = rafTitled(102, 0, "Rainy day films");
        assertFalse(rainy.getInRaf());
        RafItemPresenter presenter = new RafItemPresenter(rainy, 102, row);

        // The toggle's outcome is asserted straight after this call, so it must settle before the
        // call returns: item in the raf, count 3, no longer busy.
        presenter.toggleInRaf(new View(RuntimeEnvironment.getApplication()));

        assertTrue(presenter.getInRaf().get());
        assertEquals(3, presenter.getItemCount().get());
        assertFalse(presenter.getBusy().get());
        // A new lookup confirms that the server kept the change.
        Raf stored = rafTitled(102, 0, "Rainy day films");
        assertTrue(stored.getInRaf());
        assertEquals(3, (int) stored.getItemCount());
    }

    @Test
    public void aRefusedToggleIsUndoneAndItsStatusHandedOn() {
        // The raf titled Binge list comes from the getRafs results; adding item 201 to it is
        // refused with 403.
        Raf others = (Raf) ApiClient.getAuthService().getRafs(1, 2, 1).blockingGet().getResults().stream()
                .filter(raf -> ((Raf) raf).getTitle().equals("Binge list")).findFirst().get();
        // Forced to false so that the toggle tries to add the item.
        others.setInRaf(false);
        RafItemPresenter presenter = new RafItemPresenter(others, 201, row);

        presenter.toggleInRaf(new View(RuntimeEnvironment.getApplication()));

        // The refusal reaches onError2, and the presenter restores its flag and its count of 2 and
        // clears busy.
        assertEquals(403, errorCode);
        assertFalse(presenter.getInRaf().get());
        assertEquals(2, presenter.getItemCount().get());
        assertFalse(presenter.getBusy().get());
    }

    @Test
    public void removingARafDeletesItOnTheServer() {
        Raf rainy = rafTitled(102, 0, "Rainy day films");
        // A separate view model removes the raf; the following lookup no longer finds its title.
        new NorveVikViewModel(102, 0).removeRaf(rainy.getId());
        assertNull(rafTitled(102, 0, "Rainy day films"));
    }
}
