/*
 * Posts a push-messaging token as a form field and returns the raw ResponseBody, so any parsing of
 * the reply is left to the subscriber.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface FirebaseTokenApi {
    @POST("v1/firebase/token")
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded; charset=utf-8",
            "Cache-Control: no-cache"})
    Observable<ResponseBody> registerFirebaseToken(@Field("token") String firebaseToken);
}
