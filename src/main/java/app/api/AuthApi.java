/*
 * Declares the Retrofit endpoints for signing in, registering, signing out, and deleting or
 * disabling an account. Login and registration post form fields and emit Auth through an RxJava
 * Observable. The other three return Call<Void>, which sends nothing until the caller executes or
 * enqueues it.
 */
package app.api;

import retrofit2.Call;

import retrofit2.http.DELETE;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.Query;

import com.sylera.raf.data.model.Auth;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;

public interface AuthApi {
    /**
     * Username and password go in the form body, while a null cursor leaves q out of the URL
     * entirely.
     */
    @POST("v1/accounts/login")
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded; charset=utf-8",
            "Cache-Control: no-cache"})
    Observable<Auth> login(@Field("username") String username,
                        @Field("password") String password,
                        @Query("q") String cursor);

    @POST("v2/accounts/register")
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded; charset=utf-8",
            "Cache-Control: no-cache"})
    Observable<Auth> registerAccount(@Field("username") String username,
                              @Field("password") String password,
                              @Field("email") String email);

    @POST("v1/accounts/logout/")
    Call<Void> logout(@Body Map<String, String> body);

    /**
     * Both values travel in the query string because the request has no body.
     */
    @DELETE("v1/accounts/delete/")
    Call<Void> deleteAccount(@Query("firebase_token") String firebase_token,
                                @Query("reason") String reason);

    @DELETE("v1/accounts/disable/")
    Call<Void> disableAccount(@Query("firebase_token") String firebase_token);
}
