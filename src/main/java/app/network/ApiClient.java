package app.network;

import A6.B_2;
import A6.E_2;
import A6.H_2;
import A6.J_2;
import A6.r_2;

import app.api.AuthApi;
import app.api.FirebaseTokenApi;
import app.api.RafApi;

import Q6.L_2;

import R6.g_2;

import app.core.AppGraph;

import java.io.IOException;
import java.util.Locale;

public abstract class ApiClient {

    /**
     * Kept volatile so that a reset() from any thread is seen by later calls.
     */
    private static volatile L_2 retrofit;

    /**
     * The next getRetrofit call builds a new instance.
     */
    public static void reset(){
        retrofit = null;
    }

    public static RafApi getAuthService() {

        return getRetrofit().b(RafApi.class);
    }

    public static AuthApi getUserService() {
        return getRetrofit().b(AuthApi.class);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    private static synchronized L_2 getRetrofit() {

        if(retrofit == null) {

            r_2 dispatcher = new r_2();
            dispatcher.j(1);

            E_2.b_2 clientBuilder = new E_2.b_2()
                    .e(dispatcher)
                    .a(new UserAgentInterceptor("1.8.1"))
                    .a(ApiClient::applyHeaders)
                    .b(ApiClient::handleUnauthorized);

            retrofit = new L_2.b_2().g(clientBuilder.c())
                    .d("https://backend.example/")
                    .a(g_2.d())
                    .b(S6.a_2.f())
                    .e();
        }
        return retrofit;
    }

    public static FirebaseTokenApi getDataService() {

        return getRetrofit().b(FirebaseTokenApi.class);
    }

    private static J_2 applyHeaders(B_2.a_2 chain) throws IOException {
        H_2.a_2 requestBuilder = chain.k().h()
                .a("Content-Type", "application/json; charset=utf-8")
                .a("Accept-Language", Locale.getDefault().getLanguage());

        // Without credentials, requests are sent with no Authorization header.
        if (AppGraph.getInstance().getCredentials() != null)
            requestBuilder.a("Authorization", AppGraph.getInstance().getAuthorizationHeader());

        return chain.d(requestBuilder.b());
    }

    // Starts a new login; returning null means the failed request is not retried.
    private static H_2 handleUnauthorized(A6.L_2 route, J_2 response) {
        AppGraph.getInstance().reLogin();
        return null;
    }
}
