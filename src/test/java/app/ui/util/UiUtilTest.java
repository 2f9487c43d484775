/*
 * Checks small UI helpers. ItemStatusHelper.update stores an item's status on the server,
 * BindingComponent maps a content type to its API path, TextFormatter shortens counts, and
 * ViewBinders.bindFormattedText builds a styled episode line. Setup points ApiClient at a local
 * server and stores credentials only. After that, Rx IO and main-thread work run on the calling
 * thread, and tearDown resets those hooks before shutting the server down.
 */
package app.ui.util;

import android.app.Application;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import app.core.AppGraph;
import app.network.ApiClient;

import com.sylera.raf.data.model.base.Item;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiUtilTest {

    @Before
    public void signIn() throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.start());
        ApiClient.reset();
        AppGraph.init(RuntimeEnvironment.getApplication());
        // Only credentials are saved, with no login, and the Rx hooks are installed after that.
        AppGraph.getInstance().saveCredentials("ada", "ada-pass-1");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.reset();
    }

    @Test
    public void aStatusGivenOnAListCardReachesTheShelves() {
        Item movie = ApiClient.getAuthService().getMovie(102).blockingFirst();
        // The status starts unset (null) for this user, so the value read after update can only
        // come from update.
        assertNull(movie.getIsInRaf());
        // With IO trampolined, the update reaches the server before the next line fetches the
        // movie again.
        ItemStatusHelper.update(movie, "will");
        assertEquals("will", ApiClient.getAuthService().getMovie(102).blockingFirst().getIsInRaf());
        // The content type of this movie item maps to the "movie" API path segment.
        assertEquals("movie", BindingComponent.getApiPath(movie.getContentType()));
    }

    @Test
    public void countsShowShortFromAThousand() {
        // Values below a thousand are shown as they are. 1234 becomes "1.2K", with one decimal,
        // and 2000000 becomes "2M", with no ".0".
        assertEquals("999", TextFormatter.format(999));
        assertEquals("1.2K", TextFormatter.format(1234));
        assertEquals("2M", TextFormatter.format(2000000));
    }

    @Test
    public void anEpisodeLineStylesTheWholeEpisodeBeforeALongTime() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The arguments are user, title, season, episode and time. They are joined with spaces,
        // and season 1, episode 1 becomes "(S1E1)" after the title.
        ViewBinders.bindFormattedText(view, "ada", "Pilot", 1, 1, "12 minutes ago");
        Spanned text = (Spanned) view.getText();
        assertEquals("ada Pilot (S1E1) 12 minutes ago", text.toString());
        List<String> styled = new ArrayList<>();
        // Collects the text under each TypefaceSpan, in the order getSpans returns the spans.
        for (TypefaceSpan span : text.getSpans(0, text.length(), TypefaceSpan.class)) {
            styled.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        // Exactly two spans: one on the username and one on the title together with its episode
        // tag. The time is left unstyled.
        assertEquals(List.of("ada", "Pilot (S1E1)"), styled);
    }
}
