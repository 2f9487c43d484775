/*
 * Exercises BookViewModel against the test backend as the account the SignedInServer rule signs
 * in. openBook parses an Item holding only an id and content type 2, hands it to a new view model,
 * and installs a dynamic proxy as owner. The proxy records every ItemDetailListener callback by
 * method name in calls. idle() then delivers the loaded data. The rating and shelf tests reopen
 * the same book through a fresh view model, which shows the change was stored on the server and
 * not only in memory.
 */
package app.detail;

import android.app.Application;

import app.filter.SignedInServer;

import book.BookViewModel;

import com.google.gson.Gson;
import com.sylera.raf.data.model.base.Item;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.network.ApiClient;

import com.sylera.raf.data.model.Raf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A book's detail screen model: info, rating, status and its shelves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemDetailTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    /**
     * A new list for each test method; every openBook call in one test appends to the same list.
     */
    private final List<String> calls = new ArrayList<>();

    private BookViewModel openBook(int id) {
        Item item = new Gson().fromJson("{\"id\":" + id + ",\"content_type\":2}", Item.class);
        BookViewModel viewModel = new BookViewModel(item, false);
        // The proxy lets the test record callbacks without implementing each listener method by
        // hand.
        viewModel.setOwner(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ItemDetailListener.class},
                (proxy, method, args) -> calls.add(method.getName())));
        SignedInServer.idle();
        return viewModel;
    }

    @Test
    public void aBookLoadsItsInfoAndTellsTheScreen() {
        BookViewModel viewModel = openBook(301);
        assertEquals("The Salt Archive", viewModel.getCurrentItem().getName());
        assertTrue(viewModel.getPublisher().get() != null);
        assertEquals(false, viewModel.getLoading().getValue());
        assertTrue(calls.contains("onItemRefreshed") && calls.contains("onCategoriesLoaded"));
    }

    @Test
    public void ratingABookStoresTheScoreAndCountsTheRating() {
        BookViewModel viewModel = openBook(302);
        // The count is exposed as a string, so it is parsed to compare with count + 1 after one
        // new rating.
        int count = Integer.parseInt((String) viewModel.getScoreCountObservable().get());
        ((ItemDetailBase) viewModel).requestRating("8");
        SignedInServer.idle();
        assertEquals(8, (int) viewModel.getCurrentItem().getMyScore());
        assertEquals(String.valueOf(count + 1), viewModel.getScoreCountObservable().get());
        // A freshly opened model reading 8 shows that the score reached the server.
        assertEquals(8, (int) openBook(302).getCurrentItem().getMyScore());
    }

    @Test
    public void markingABookReadCountsIt() {
        BookViewModel viewModel = openBook(303);
        int read = viewModel.getCurrentItem().getListWatchedCount();
        // The state in the body matches the first argument; the test expects the read count to
        // grow by exactly one.
        viewModel.requestShelf("ed", RequestBody.create(MediaType.parse("application/json"),
                "{\"item_id\":303,\"state\":\"ed\"}"), true);
        SignedInServer.idle();
        assertEquals("ed", viewModel.getCurrentItem().getIsInRaf());
        assertEquals(read + 1, (int) viewModel.getCurrentItem().getListWatchedCount());
        assertEquals("ed", openBook(303).getCurrentItem().getIsInRaf());
    }

    @Test
    public void addingABookToARafFromItsDetailPutsItOnThatShelf() {
        // The shelf is created first so its server-assigned id can go into the request body below.
        Raf raf = ApiClient.getAuthService().createRaf(RequestBody.create(MediaType.parse("application/json"),
                "{\"title\":\"Winter reads\",\"raf_type\":2}")).blockingFirst();
        BookViewModel viewModel = openBook(303);
        viewModel.requestShelf("will", RequestBody.create(MediaType.parse("application/json"),
                "{\"raf_id\":" + raf.getId() + ",\"raf_type\":2,\"item_id\":303}"), false);
        SignedInServer.idle();
        assertTrue(viewModel.getCurrentItem().getViewerHasInteract() != null);
        Item reopened = openBook(303).getCurrentItem();
        // The reopened book must list the new shelf by id and report the state "will".
        assertTrue(reopened.getShelves().stream().anyMatch(r -> r.getId().equals(raf.getId())));
        assertEquals("will", reopened.getIsInRaf());
    }
}
