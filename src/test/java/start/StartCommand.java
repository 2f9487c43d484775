package start;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AppGraph;
import app.network.ApiClient;

import com.sylera.raf.data.model.Auth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Run"): the host's part only. Starts the stand-in server, points the
 * base URL (and the IMDb rating URL) at it, creates the manifest's content providers as Android
 * would at start, signs in a seeded user when raf.signIn=name:password is given, then launches the
 * manifest's launcher activity, follows the activities it starts while it finishes, and writes
 * what the screen shows to raf.out (default target/start): screen.png and views.txt. Not a test:
 * surefire runs it only when named with -Dtest=StartCommand.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartCommand {

    @Test
    public void start() throws Exception {
        String base = StandInServer.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, base);
        System.setProperty(ApiClient.IMDB_URL_PROPERTY, base);
        ApiClient.reset();
        try {
            createProviders();
            String signIn = System.getProperty("raf.signIn");
            if (signIn != null) signIn(signIn.substring(0, signIn.indexOf(':')), signIn.substring(signIn.indexOf(':') + 1));

            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = launch(intent);
            Intent next;
            while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = launch(next);
            }
            write(activity, new File(System.getProperty("raf.out", "target/start")));
        } finally {
            StandInServer.stop();
        }
    }

    /**
     * Creates the manifest's content providers (Firebase's init, Picasso's context, the file
     * provider), as Android does when the app starts; Robolectric leaves that to the host.
     */
    public static void createProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    private static void signIn(String name, String password) {
        Auth auth = ApiClient.getUserService().login(name, password, null).blockingFirst();
        AppGraph.getInstance().saveAuth(auth);
        AppGraph.getInstance().saveCredentials(name, password);
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the stand-in server's answers arrive and the screens they fill settle.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void write(Activity activity, File dir) throws Exception {
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "views.txt"), "UTF-8")) {
            out.println(activity.getClass().getName());
            dump(root, "", out);
        }
        System.out.println("start: " + activity.getClass().getName() + " -> " + dir.getAbsolutePath());
    }

    private static void dump(View view, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + resourceName(view);
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text + " [" + view.getLeft() + ","
                + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String resourceName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
