package app.network;

import A6.B_2;
import A6.H_2;
import A6.J_2;

import B6.f_2;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

public class UserAgentInterceptor implements B_2 {

    private final String userAgent;

    /**
     * The header is built once, so it stays fixed for this interceptor's lifetime. Locale.US keeps
     * the formatting independent of the device locale.
     */
    public UserAgentInterceptor(String apiVersion) {
        String aCountry = f_2.a();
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
    public J_2 a(B_2.a_2 chain) throws IOException {
        H_2 request = chain.k();

        H_2.a_2 builder = request.h()
                .d("User-Agent", userAgent);

        return chain.d(builder.b());
    }

}
