/*
 * Drives the chat view model of one user's conversation against SignedInServer, which each test
 * starts signed in and stops afterward. The anonymous ChatView records each message the view model
 * hands it into added, and sets disabled when input is turned off, so the assertions read those
 * two fields. open builds a fresh view model for a user id, attaches the recording view and waits
 * until its data has loaded. The tests call open again to reload the conversation or to open
 * another user's chat.
 */
package chat;

import android.app.Application;
import android.view.LayoutInflater;

import app.databinding.FragmentChatDetailBinding;
import app.follow.SignedInServer;
import app.network.ApiClient;

import com.sylera.raf.R;
import com.sylera.raf.data.model.message.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Chat with bora, signed in as ada: the message written in the chat screen's field is sent by its
 * send button and handed to the screen; the conversation loads newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTest {
    /**
     * Shared by every view model a test opens, so a reloaded view model keeps adding to the same
     * list.
     */
    private final List<Message> added = new ArrayList<>();
    /**
     * A one-element array so the anonymous class can set it; nothing resets it to false within a
     * test.
     */
    private final boolean[] disabled = {false};
    private final ChatView screen = new ChatView() {
        @Override
        public void addMessage(Message message) {
            added.add(message);
        }

        @Override
        public void disableInput() {
            disabled[0] = true;
        }
    };

    @Before
    public void signIn() throws Exception {
        SignedInServer.start("ada", "ada-pass-1");
    }

    @After
    public void stop() {
        SignedInServer.stop();
    }

    private SearchViewModel open(int userId) throws Exception {
        SearchViewModel viewModel = new SearchViewModel.Factory(userId).create(SearchViewModel.class);
        viewModel.setOwner(screen);
        // Blocks until getData holds a value, so callers can read the first page at once; a null
        // value means the load has not answered yet.
        SignedInServer.await(() -> viewModel.getData().getValue() != null);
        return viewModel;
    }

    @Test
    public void sendsTheWrittenMessageAndListsTheConversationNewestFirst() throws Exception {
        SearchViewModel viewModel = open(2);
        // The progress flag is still true after the first data arrived, before any layout is
        // bound.
        assertTrue((Boolean) viewModel.getProgressVisible().getValue());
        FragmentChatDetailBinding binding = new FragmentChatDetailBinding(null, LayoutInflater.from(
                RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_chat_detail, null));
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        // Each pass sends one text: the click sends what queryInput holds, the wait ends once the
        // screen got a message with that text, and the emptied field shows the text binding was
        // reset.
        for (String text : new String[]{"Merhaba", "Nasılsın?"}) {
            binding.queryInput.setText(text);
            binding.backButton.performClick();
            SignedInServer.await(() -> added.size() > 0 && added.get(added.size() - 1).getMessage().equals(text));
            binding.executePendingBindings();
            assertEquals("", binding.queryInput.getText().toString());
        }

        // A second open reloads the conversation from the server; newest first puts the last text
        // sent at index 0 and the earlier one, still typed as sent text, at index 1.
        List<Message> page = (List<Message>) open(2).getData().getValue();
        assertEquals("Nasılsın?", page.get(0).getMessage());
        assertEquals(Message.SENT_TEXT, page.get(1).getType());
    }

    @Test
    public void aBlankMessageIsNotSentAndABlockedChatTakesNoInput() throws Exception {
        SearchViewModel viewModel = open(2);
        // Three spaces count as blank, so sendMessage must hand nothing to the screen.
        viewModel.getText().set("   ");
        viewModel.sendMessage();
        assertTrue(added.isEmpty());

        // blockingFirst waits for the server to block user 3 before that chat is opened, and its
        // load then disables input.
        ApiClient.getAuthService().blockUser(3).blockingFirst();
        open(3);
        assertTrue(disabled[0]);
    }
}
