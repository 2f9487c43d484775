package app.clan.colors;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import app.databinding.FragmentGroupAddBinding;
import app.follow.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.R;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.Group;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Creating a clan on the clan form (fragment_group_add bound to ClanAddViewModel): the title typed,
 * the colour the screen reports, save; the new clan goes out on the event bus and the screen
 * closes. A refused title shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClanAddTest implements ClanAddView {
    private final List<Group> posted = new ArrayList<>();
    private String error;
    private boolean closed;
    private FragmentGroupAddBinding form;

    @Override
    public void showError(String message) {
        error = message;
    }

    @Override
    public int getSelectedColorId() {
        return 3;
    }

    @Override
    public void navigateBack() {
        closed = true;
    }

    @Subscribe
    public void onGroup(Group group) {
        posted.add(group);
    }

    @Before
    public void openForm() throws Exception {
        SignedInServer.start("ada", "ada-pass-1");
        EventBus.getDefault().register(this);
        List<Color> colors = ApiClient.getAuthService().getSettings().blockingFirst().getColors();
        ClanAddViewModel viewModel = new ClanAddViewModel.ClanAddViewModelFactory(colors.get(0)).create(ClanAddViewModel.class);
        viewModel.setOwner(this);
        form = new FragmentGroupAddBinding(null, LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(R.layout.fragment_group_add, null));
        form.setViewModel(viewModel);
        form.executePendingBindings();
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        SignedInServer.stop();
    }

    private void save(String title) throws Exception {
        form.textInput.setText(title);
        form.executePendingBindings();
        assertTrue(form.saveButton.isEnabled());
        form.saveButton.performClick();
        SignedInServer.await(() -> closed || error != null);
        form.executePendingBindings();
    }

    @Test
    public void createsAClanWithTheChosenColour() throws Exception {
        assertFalse(form.saveButton.isEnabled());
        save("Readers");
        assertTrue(closed);
        assertEquals("Readers", posted.get(0).getTitle());
        assertEquals(3, (int) posted.get(0).getColor().getId());
    }

    @Test
    public void aRefusedTitleShowsTheServersMessage() throws Exception {
        ApiClient.getAuthService().createGroup(RequestBody.create(MediaType.parse("application/json"),
                "{\"title\": \"Readers\"}")).blockingFirst();
        save("readers");
        assertEquals("A clan with this title already exists.", error);
        assertTrue(form.saveButton.isEnabled());
    }
}
