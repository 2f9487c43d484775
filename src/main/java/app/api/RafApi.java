/*
 * Declares most of the app's REST calls as one Retrofit interface covering accounts, posts and
 * comments, lists, titles, notes, chat, groups, logs and search. Each method only describes a
 * request. Retrofit builds the implementation, resolves relative paths against its base URL, and
 * emits the parsed model through an RxJava Observable or Single, or a Call the caller runs itself.
 * Paged calls take an int page that is always sent, even when zero. JSON bodies arrive as prebuilt
 * RequestBody values, so callers set their field names and media type.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import retrofit2.Call;

import com.sylera.raf.data.model.Auth;
import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.ChatRoom;
import com.sylera.raf.data.model.EditProfile;
import com.sylera.raf.data.model.Goal;
import com.sylera.raf.data.model.Group;
import com.sylera.raf.data.model.Like;
import com.sylera.raf.data.model.Log;
import com.sylera.raf.data.model.Note;
import com.sylera.raf.data.model.PremiumInfo;
import com.sylera.raf.data.model.Raf;
import com.sylera.raf.data.model.ResponseCastKnownFor;
import com.sylera.raf.data.model.ResponseExplore;
import com.sylera.raf.data.model.ResponseGroup;
import com.sylera.raf.data.model.ResponseGroups;
import com.sylera.raf.data.model.ResponseMessage;
import com.sylera.raf.data.model.ResponsePaginate;
import com.sylera.raf.data.model.ResponseRafForAdd;
import com.sylera.raf.data.model.ResponseStat;
import com.sylera.raf.data.model.Wish;
import com.sylera.raf.data.model.base.BaseUser;
import com.sylera.raf.data.model.base.Book;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.base.Movie;
import com.sylera.raf.data.model.base.Serie;
import com.sylera.raf.data.model.message.Message;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.data.model.post.ResponseProfilePost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface RafApi {
    @POST("v1/accounts/contact")
    @FormUrlEncoded
    Observable<ResponseBody> sendContactMessage(@Field("email") String email,
                                             @Field("message") String message);

    /**
     * The id fills the path and page becomes a query value, so getFollowers(7, 2) requests
     * v1/accounts/7/followers/?page=2; as a Single it emits one page or an error.
     */
    @GET("v1/accounts/{id}/followers/")
    Single<ResponsePaginate<BaseUser>> getFollowers(@Path("id") int id, @Query("page") int page);

    @GET("v1/accounts/{id}/following/")
    Single<ResponsePaginate<BaseUser>> getFollowing(@Path("id") int id, @Query("page") int page);

    @POST("v1/accounts/validate/password")
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded()
    Observable<ResponseBody> validatePassword(@Field("password") String password);

    /**
     * All four values are form fields in the body, and a null token drops the token field rather
     * than sending it empty.
     */
    @PUT("v1/accounts/change/password")
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded()
    Observable<ResponseBody> changePassword(@Field("old_password") String oldPassword,
                                         @Field("new_password") String newPassword,
                                         @Field("confirm_password") String confirmPassword,
                                         @Field("token") String token);

    /**
     * This, validateUsername and resetPassword return raw bodies, so callers read the status or
     * text themselves.
     */
    @POST("v1/accounts/validate/email")
    @FormUrlEncoded()
    Observable<ResponseBody> validateEmail(@Field("email") String email);

    @POST("v1/accounts/validate/username")
    @FormUrlEncoded()
    Observable<ResponseBody> validateUsername(@Field("username") String username);

    @POST("v1/accounts/reset/password")
    @FormUrlEncoded()
    Observable<ResponseBody> resetPassword(@Field("email") String email);

    @POST("v1/accounts/check/password")
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    Observable<ResponseBody> checkPassword(@Field("password") String password);

    @FormUrlEncoded
    @POST("v1/accounts/follow")
    Observable<ResponseBody> followUser(@Field("target_pk") int targetPk);

    /**
     * For example, getProfile(12, 1) requests v3/accounts/12?page=1.
     */
    @GET("v3/accounts/{id}")
    Observable<ResponseProfilePost> getProfile(@Path("id") int accountId,@Query("page") int page);

    /**
     * Unlike getFollowers, the user id goes in the query, and query values follow parameter order:
     * getFavoriteUsers(5, 1, 0) requests v1/accounts/detail/fav?id=5&type=1&page=0.
     */
    @GET("v1/accounts/detail/fav")
    Single<ResponsePaginate<BaseUser>> getFavoriteUsers(@Query("id") int id,@Query("type") int type,@Query("page") int page);

    @GET("v3/accounts/stats/{id}")
    Observable<ResponseStat> getAccountStats(@Path("id") int userId,@Query("t") int type);

    @GET("v1/accounts/who-dont-follow/")
    Single<ResponsePaginate<BaseUser>> getUsersYouDontFollow(@Query("page") int page);

    @GET("v1/accounts/suggestion")
    Single<ResponsePaginate<BaseUser>> getSuggestedUsers(@Query("page") int page);

    /**
     * A null option or types is omitted from the query, so either filter can be left off.
     */
    @GET("v1.1/post/")
    Observable<ResponsePost> getPosts(@Query("option") String option,@Query("types") String types,@Query("page") int page);

    /**
     * Comment, post and draft bodies are raw RequestBody values that Retrofit sends without
     * running a converter.
     */
    @POST("v3/comments/add")
    Observable<ResponsePost.Post> addComment(@Body RequestBody body);

    @GET("v1/post/{id}")
    Observable<ResponsePost> getPost(@Path("id") int id,@Query("to_top") int to_top,@Query("page") int page);

    @POST("v1/post/draft/add")
    Observable<ResponsePost.Post> addDraftPost(@Body RequestBody body);

    @PUT("v1/post/draft/update/{pk}")
    Observable<ResponsePost.Post> updateDraftPost(@Path("pk") int postId,@Body RequestBody body);

    /**
     * Removal is declared as PUT, here and for deletePost and deleteComment, so code that watches
     * for DELETE requests will not see these calls.
     */
    @PUT("v1/post/draft/delete/{pk}")
    Observable<ResponseBody> deleteDraftPost(@Path("pk") int postId);

    @POST("v1/post/add")
    Observable<ResponsePost.Post> addPost(@Body RequestBody body);

    @PUT("v1/post/update/{pk}")
    Observable<ResponsePost.Post> updatePost(@Path("pk") int postId,@Body RequestBody body);

    @GET("v2/post/draftPosts")
    Observable<ResponsePost> getDraftPosts(@Query("page") int page);

    @PUT("v1/post/delete/{id}")
    Observable<ResponseBody> deletePost(@Path("id") int postId);

    /**
     * Both path values are inserted as text: a type string t with typeId 3 and page 1 gives
     * v3/comments/t/3?page=1.
     */
    @GET("v3/comments/{type}/{id}")
    Single<ResponsePost> getComments(@Path("type") String type,@Path("id") int typeId,@Query("page") int page);

    @GET("v3/comments/sub/{pk}")
    Observable<ResponsePost> getSubComments(@Path("pk") int commentId,@Query("page") int page);

    /**
     * The Like object is serialized by the Retrofit converter, unlike the RequestBody parameters
     * elsewhere, which are sent as given.
     */
    @POST("v2/like/toggle")
    Observable<ResponseBody> toggleLike(@Body Like body);

    @GET("v2/like/users")
    Single<ResponsePaginate<BaseUser>> getLikeUsers(@Query("item_id") int itemId,@Query("type") int type,@Query("page") int page);

    @GET("v3/comments/user/{type}/{user_id}")
    Single<ResponsePost> getUserComments(@Path("type") String type,@Path("user_id") int userId,@Query("page") int page);

    @GET("v2/post/likedPosts")
    Observable<ResponsePost> getLikedPosts(@Query("page") int page);

    /**
     * This and archivePost post with an empty body, so only the path id reaches the server.
     */
    @POST("v1/post/bookmark/{pk}")
    Observable<ResponseBody> bookmarkPost(@Path("pk") int postId);

    @GET("v2/post/savedPosts")
    Observable<ResponsePost> getSavedPosts(@Query("page") int page);

    @POST("v1/post/archive/{pk}")
    Observable<ResponseBody> archivePost(@Path("pk") int postId);

    @GET("v2/post/archivedPosts")
    Observable<ResponsePost> getArchivedPosts(@Query("page") int page);

    @POST("v1/block/{pk}")
    Observable<ResponseBody> blockUser(@Path("pk") int blockedId);

    @HTTP(method = "DELETE", path = "v1/block/{pk}", hasBody = false)
    Observable<ResponseBody> unblockUser(@Path("pk") int blockedId);

    @GET("v1/block/blockedUsers")
    Single<ResponsePaginate<BaseUser>> getBlockedUsers(@Query("page") int page);

    @GET("v1/wish/list/")
    Single<ResponsePaginate<Wish>> getWishList(@Query("page") int page);

    @POST("v1/wish/add")
    Observable<ResponseBody> addWish(@Body RequestBody body);

    @POST("v1/logs/delete/{logId}")
    Observable<ResponseBody> deleteLog(@Path("logId") int logId);

    /**
     * Reads, creation and updates all put year in the path; updates add an update/ segment after
     * it.
     */
    @GET("v1.1/goal/{year}/")
    Single<ResponsePaginate<Goal>> getGoals(@Path("year") int year, @Query("page") int page);

    @POST("v1.1/goal/{year}/")
    Observable<ResponseBody> createGoal(@Path("year") int year, @Body RequestBody body);

    @PUT("v1.1/goal/{year}/update/")
    Observable<ResponseBody> updateGoal(@Path("year") int year, @Body RequestBody body);

    //rating api
    @POST("v1/rating/{type}/toggle")
    Observable<ResponseBody> toggleRating(@Path("type") String type, @Body RequestBody body);

    //raf api
    @GET("v1/raf/get/{raf_type}/{user_id}")
    Single<ResponsePaginate<Raf>> getRafs(@Path("raf_type") int rafType, @Path("user_id") int userId, @Query("page") int page);

    /**
     * createRaf and editRaf both emit a whole Raf, while addRaf emits only the added Raf.RItem.
     * The two delete calls return raw bodies.
     */
    @POST("v1/raf/create")
    Observable<Raf> createRaf(@Body RequestBody body);

    @POST("v1/raf/rafEdit")
    Observable<Raf> editRaf(@Body RequestBody body);

    @POST("v1/raf/add")
    Observable<Raf.RItem> addRaf(@Body RequestBody body);

    @POST("v1/raf/delete")
    Observable<ResponseBody> deleteRaf(@Body RequestBody body);

    @POST("v1/raf/rafDelete")
    Observable<ResponseBody> deleteRafItem(@Body RequestBody body);

    /**
     * Map entries become query parameters ahead of page. For rafId 9, map {"k":"v"} and page 2,
     * the request is v2/raf/9?k=v&page=2. A null key or value in the map makes Retrofit throw when
     * it builds the request.
     */
    @GET("v2/raf/{rafId}")
    Single<ResponsePaginate<Item>> getRafItems(@Path("rafId") int rafId, @QueryMap Map<String, String> argMap, @Query("page") int page);

    /**
     * An absolute URL overrides the base URL, so this call goes to another host. The %3F stays
     * percent-encoded inside the path instead of starting a query string. imdbId fills one path
     * segment, and the reply comes back unparsed.
     */
    @GET("https://p.media-imdb.com/static-content/documents/v1/title/{imdb_id}/ratings%3Fjsonp=imdb.rating.run:imdb.api.title.ratings/data.json")
    Observable<ResponseBody> getImdbRatings(@Path("imdb_id") String imdbId);

    @GET("v2/base/serie/{id}")
    Observable<Serie> getSerie(@Path("id") int id);

    @GET("v2/base/movie/{id}")
    Observable<Movie> getMovie(@Path("id") int id);

    @GET("v2/base/book/{id}")
    Observable<Book> getBook(@Path("id") int id);

    /**
     * This and getEpisodes return plain JSON lists instead of a paged wrapper, so they send no
     * page parameter.
     */
    @GET("v1/series/seasons/{pk}")
    Observable<List<Serie.Season>> getSeasons(@Path("pk") int seriesId);

    @GET("v1/series/episodes/{pk}")
    Observable<List<Serie.Episode>> getEpisodes(@Path("pk") int seasonId);

    @POST("v1/raf/addDynamic")
    Observable<ResponseBody> addDynamicRaf(@Body RequestBody body);

    @POST("v1/raf/inline/{pk}/change/")
    Observable<Raf.RItem> changeInlineRaf(@Path("pk") int rafItemId, @Body RequestBody body);

    /**
     * type is URL-encoded into a path segment, and the reply is an unpaged list of Category.
     */
    @GET("v2/base/{type}/categories/")
    Observable<List<Category>> getCategories(@Path("type") String type);

    /**
     * Both ints are always sent as form fields, zero included.
     */
    @POST("v1/series/episode/add")
    @FormUrlEncoded
    Observable<ResponseBody> addEpisode(@Field("season_id") int seasonId, @Field("episode") int episode);

    @POST("v1/series/season/add")
    @FormUrlEncoded
    Observable<ResponseBody> addSeasons(@Field("season_id") List<Integer> seasonIds, @Field("action_type") String action_type);

    /**
     * Takes a HashMap, not a Map, so callers must pass that concrete type; its entries precede
     * page in the query, as in getRafItems.
     */
    @GET("v2/base/{type}/")
    Single<ResponsePaginate<Item>> getBaseItems(@Path("type") String type, @QueryMap HashMap<String, String> argMap, @Query("page") int page);

    /**
     * In this multipart PUT, avatar and cover are MultipartBody.Part values that carry their own
     * part names, and each text value is a named RequestBody part. Retrofit skips null parts, so
     * any subset can be sent; a null avatar, for example, leaves the image part out.
     */
    @PUT("v1/accounts/change")
    @Multipart
    Observable<Auth> updateAccount(@Part MultipartBody.Part avatar,
                                @Part MultipartBody.Part cover,
                                @Part("full_name") RequestBody fullName,
                                @Part("email") RequestBody email,
                                @Part("overview") RequestBody overview,
                                @Part("gender") RequestBody gender,
                                @Part("username") RequestBody username,
                                @Part("website") RequestBody website,
                                @Part("color_id") RequestBody color_id);

    /**
     * The HashMap is serialized by the Retrofit converter into the request body.
     */
    @POST("v1/accounts/revoke/image")
    Observable<ResponseBody> revokeImage(@Body HashMap<String, String> body);

    @GET("v1/accounts/silencedUsers")
    Single<ResponsePaginate<BaseUser>> getSilencedUsers(@Query("page") int page);

    @POST("v1/accounts/silence")
    Observable<ResponseBody> silenceUser(@Body RequestBody body);

    @POST("v1/billing/verify/purchase/")
    Observable<ResponseBody> verifyPurchase(@Body RequestBody body);

    @GET("v1/billing/verify/premium/")
    Observable<PremiumInfo> getPremiumInfo();

    @GET("v1/accounts/settings")
    Observable<EditProfile> getSettings();

    @POST("v1/help/report-content")
    Observable<ResponseBody> reportContent(@Body RequestBody body);

    @POST("v1/title/{pk}/note/delete/")
    Observable<ResponseBody> deleteNote(@Path("pk") int pk);

    /**
     * The path joins type and id with a hyphen, but the method takes contentId first, so
     * getNotes(15, 2) requests v1/title/2-15/note/. Swapping the arguments silently changes the
     * URL, and addNote follows the same pattern.
     */
    @GET("v1/title/{content_type}-{content_id}/note/")
    Observable<ResponsePaginate<Note>> getNotes(@Path("content_id") int contentId, @Path("content_type") int contentType);

    @POST("v1/title/{content_type}-{content_id}/note/add/")
    Observable<Note> addNote(@Path("content_id") int contentId, @Path("content_type") int contentType, @Body RequestBody body);

    @PUT("v1/title/{pk}/note/edit/")
    Observable<Note> editNote(@Path("pk") int noteId, @Body RequestBody body);

    @POST("v1/post/pin/{pk}/")
    Observable<ResponseBody> pinPost(@Path("pk") int pk);

    /**
     * type and id fill two path segments, and the HashMap entries go into the query before page.
     */
    @GET("v1/explore/{type}/{id}")
    Single<ResponsePaginate<Item>> getExploreItems(@Path("type") String type, @Path("id") int id, @QueryMap HashMap<String, String> argMap, @Query("page") int page);

    @GET("v1/explore/{type}")
    Single<ResponseExplore> getExplore(@Path("type") String type, @Query("page") int page);

    @POST("v3/comments/update/{id}")
    Observable<ResponsePost.Post> updateComment(@Path("id") int commentId,@Body RequestBody body);

    @PUT("v3/comments/delete/{id}")
    Observable<ResponseBody> deleteComment(@Path("id") int commentId);

    @POST("v3/comments/pin/{id}/")
    Observable<ResponseBody> pinComment(@Path("id") int commentId);

    @GET("v1/chat/rooms")
    Single<ResponsePaginate<ChatRoom>> getChatRooms(@Query("page") int page);

    /**
     * This returns an unpaged list, so it sends no page parameter.
     */
    @GET("v1/chat/send-content/")
    Observable<List<BaseUser>> getChatContacts();

    @GET("v1/chat/{pk}")
    Observable<ResponseMessage> getChatMessages(@Path("pk") int receiverId, @Query("page") int page);

    /**
     * The same v1/chat/{pk} path is read with GET, written with POST and cleared with DELETE; here
     * pk is the receiver id.
     */
    @POST("v1/chat/{pk}")
    Observable<Message> sendChatMessage(@Path("pk") int receiverId, @Body RequestBody body);

    @HTTP(method = "DELETE", path = "v1/chat/{pk}", hasBody = true)
    Observable<ResponseBody> deleteChatMessage(@Path("pk") int messageId, @Body RequestBody body);

    /**
     * This removes a whole conversation through POST on a /delete suffix, keyed by the receiver
     * id.
     */
    @POST("v1/chat/{pk}/delete")
    Observable<ResponseBody> deleteChat(@Path("pk") int receiverId);

    @POST("v2/favorites/{type}/add")
    Observable<ResponseBody> addFavorite(@Path("type") String type, @Body RequestBody body);

    //groups
    @GET("v1/clans/")
    Observable<ResponseGroups> getGroups(@Query("page") int page, @Query("search") String search);

    /**
     * This posts to the same v1/clans/ path that getGroups reads and emits the created Group.
     * getGroups drops search from the query when it is null.
     */
    @POST("v1/clans/")
    Observable<Group> createGroup(@Body RequestBody body);

    /**
     * This posts with an empty body, so only the group id in the path is sent.
     */
    @POST("v1/clans/{pk}/add/member/")
    Observable<ResponseBody> addGroupMember(@Path("pk") int groupId);

    /**
     * Unlike the other paged user lists, this one parses into ResponseGroup instead of
     * ResponsePaginate<BaseUser>.
     */
    @GET("v1/clans/{pk}/members/")
    Single<ResponseGroup> getGroupMembers(@Path("pk") int groupId, @Query("page") int page);

    @GET("v1/logs/log")
    Single<ResponsePaginate<Log>> getLogs(@Query("page") int page);

    /**
     * As a Call<Void>, nothing is sent until the caller executes or enqueues it, and any response
     * body is discarded.
     */
    @POST("v1/accounts/tutorial-done/")
    Call<Void> markTutorialDone();

    @GET("v1/logs/ownlog")
    Observable<ResponsePaginate<Log>> getOwnLogs(@Query("page") int page);

    /**
     * Both ids are query values, and because they are primitives they are sent even when zero.
     */
    @GET("v1/raf/my")
    Observable<ResponseRafForAdd> getMyRafs(@Query("item_id") int itemId, @Query("raf_type") int rafType);

    @GET("v1/credits/person/{pk}")
    Observable<ResponseCastKnownFor> getPersonCredits(@Path("pk") int personId);

    /**
     * type is a path segment and a null search drops the search parameter. searchUsers uses the
     * same URL shape with user fixed in the path but parses results as BaseUser instead of Item.
     */
    @GET("v1.1/search/{type}/")
    Observable<ResponsePaginate<Item>> search(@Path("type") String type,@Query("search") String search, @Query("page") int page);

    @GET("v1.1/search/user/")
    Observable<ResponsePaginate<BaseUser>> searchUsers(@Query("search")String username,@Query("page") int page);

    /**
     * All four values go into the query in parameter order; a null text drops title, while the
     * three ints are always sent.
     */
    @GET("v2/accounts/item_users")
    Single<ResponsePaginate<BaseUser>> getItemUsers(@Query("title")String text,@Query("item_id") int itemId,@Query("raf_type") int rafType,@Query("page") int page);
}
