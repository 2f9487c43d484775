/*
 * Checks what SupportViewModel loads for the support screen, with the SignedInServer rule signing
 * in with the given credentials. The view model is created, SignedInServer.idle() lets its
 * requests finish, and the test reads the loading flag, the premium state and count, the first
 * user's image, the page texts and the colours with the selected colour.
 */
package billing;

import android.app.Application;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.I18N;

import app.filter.SignedInServer;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportViewModelTest {

    @Rule
    public final SignedInServer backend = new SignedInServer("ada", "ada-pass-1");

    // The support-us screen's data from the server: ada stays unpaid, nobody holds premium, the
    // page texts and premium colours arrive, the first colour is the one selected.
    @Test
    public void premiumInfoFromTheServerLeavesTheAccountUnpaid() {
        // Loading starts in the constructor; the test only idles and then reads.
        SupportViewModel viewModel = new SupportViewModel();
        SignedInServer.idle();

        // Compared as a Boolean object, so a null value would fail here as well as true.
        assertEquals(false, viewModel.getLoading().getValue());
        assertFalse(viewModel.getPremium().get());
        assertEquals(0, viewModel.getUsersHasPremium().get());
        assertNull(viewModel.getFirstUserImage().get());
        assertEquals("Premium", ((I18N) viewModel.getI18n().getValue()).getPageTitle());
        List<Color> colors = (List<Color>) viewModel.getColors().getValue();
        // Colours are compared by id: the selected colour must have the same id as the first
        // colour in the loaded list.
        assertEquals(colors.get(0).getId(), ((Color) viewModel.getColor().get()).getId());
    }
}
