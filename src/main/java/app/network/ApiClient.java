package app.network;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import app.api.AuthApi;
import app.api.FirebaseTokenApi;
import app.api.RafApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.core.AppGraph;

import java.io.IOException;
import java.util.Locale;

public abstract class ApiClient {

    /**
     * Kept volatile so that a reset() from any thread is seen by later calls.
     */
    private static volatile Retrofit retrofit;

    /**
     * System property that points the client at another server, such as a stand-in on this
     * machine (for example http://127.0.0.1:8080/); the backend's URL when unset.
     */
    public static final String BASE_URL_PROPERTY = "raf.baseUrl";

    /**
     * System property that sends the IMDb rating requests (RafApi.getImdbRatings, an absolute URL)
     * to another server, such as the stand-in (for example http://127.0.0.1:8080/); to IMDb when
     * unset. Only the scheme, host and port are replaced.
     */
    public static final String IMDB_URL_PROPERTY = "raf.imdbUrl";

    /**
     * The next getRetrofit call builds a new instance.
     */
    public static void reset(){
        retrofit = null;
    }

    public static RafApi getAuthService() {

        return getRetrofit().create(RafApi.class);
    }

    public static AuthApi getUserService() {
        return getRetrofit().create(AuthApi.class);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    private static synchronized Retrofit getRetrofit() {

        if(retrofit == null) {

            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .addInterceptor(new UserAgentInterceptor("1.8.1"))
                    .addInterceptor(ApiClient::applyHeaders)
                    .addInterceptor(ApiClient::redirectImdb)
                    .authenticator(ApiClient::handleUnauthorized);

            retrofit = new Retrofit.Builder().client(clientBuilder.build())
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://backend.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static FirebaseTokenApi getDataService() {

        return getRetrofit().create(FirebaseTokenApi.class);
    }

    private static Response applyHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Accept-Language", Locale.getDefault().getLanguage());

        // Without credentials, requests are sent with no Authorization header.
        if (AppGraph.getInstance().getCredentials() != null)
            requestBuilder.addHeader("Authorization", AppGraph.getInstance().getAuthorizationHeader());

        return chain.proceed(requestBuilder.build());
    }

    private static Response redirectImdb(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String target = System.getProperty(IMDB_URL_PROPERTY);
        HttpUrl base = target == null ? null : HttpUrl.parse(target);
        if (base != null && request.url().host().equals("p.media-imdb.com")) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
        }
        return chain.proceed(request);
    }

    // Starts a new login; returning null means the failed request is not retried.
    private static Request handleUnauthorized(Route route, Response response) {
        AppGraph.getInstance().reLogin();
        return null;
    }
}
