/*
 * An OkHttp interceptor that puts one fixed User-Agent header on every outgoing request, built
 * once from the given API version and the device's build fields.
 */
package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.Version;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String apiVersion) {
        String aCountry = Version.userAgent();
        // With "1.8.1" this yields "Raf/1.8.1 (Android; <release>; <model>; <brand> <device>)"
        // followed by OkHttp's own agent string.
        this.userAgent = String.format(
                Locale.US,
                "Raf/%s (Android; %s; %s; %s %s) %s",
                apiVersion,
                Build.VERSION.RELEASE,
                Build.MODEL,
                Build.BRAND,
                Build.DEVICE,
                aCountry
        );
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // header() replaces any existing User-Agent value instead of adding a second one.
        Request.Builder builder = request.newBuilder()
                .header("User-Agent", userAgent);

        return chain.proceed(builder.build());
    }

}
