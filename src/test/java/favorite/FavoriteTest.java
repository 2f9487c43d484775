package favorite;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;

import app.detail.ItemDetailListener;
import app.filter.SignedInServer;
import app.network.ApiClient;
import app.product.UserListListener;

import book.BookViewModel;

import com.google.gson.Gson;
import com.sylera.raf.R;
import com.sylera.raf.data.model.Favorite;
import com.sylera.raf.data.model.base.Item;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Favourites: an item made a favourite on its detail screen is among the user's favourites on the
 * profile, where it shows its image and opens the item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoriteTest {

    @Rule
    public final SignedInServer server = new SignedInServer();

    @Test
    public void aFavouriteFromTheDetailScreenIsListedOnTheProfileAndOpensTheItem() {
        // Only id and content_type are parsed into the Item; content_type 2 is the value used here
        // for a book.
        BookViewModel book = new BookViewModel(new Gson().fromJson("{\"id\":302,\"content_type\":2}", Item.class), false);
        // The detail-screen owner is a proxy that answers every call with null, so callbacks from
        // the view model go nowhere.
        book.setOwner(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ItemDetailListener.class}, (p, m, a) -> null));
        SignedInServer.idle();
        // onFavClick needs a View, and this one gets a context themed with AppTheme.
        book.onFavClick(new View(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)));
        SignedInServer.idle();

        // getProfile(3, 1) is read synchronously with blockingFirst; one entry shows that the
        // single click stored exactly one favourite.
        List<Favorite> favorites = ApiClient.getAuthService().getProfile(3, 1).blockingFirst().getUser().getFavorites();
        assertEquals(1, favorites.size());
        List<Object> opened = new ArrayList<>();
        // The listener proxy records the first argument of onItemSelected and answers every other
        // method with false.
        FavoriteItem item = new FavoriteItem(favorites.get(0), (UserListListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{UserListListener.class}, (p, m, a) -> m.getName().equals("onItemSelected") && opened.add(a[0])));
        assertEquals(favorites.get(0).getTarget().getImageUrl(), item.getImageUrl2().get());
        item.onClick();
        // The recorded item has id 302, so the favourite's target leads back to the book that was
        // favourited.
        assertEquals(302, (int) ((Item) opened.get(0)).getId());
    }
}
