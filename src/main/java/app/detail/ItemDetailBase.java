/*
 * Backs an item detail screen. It holds the item given at construction and the fuller currentItem
 * set by bindItem, plus observable score, rating and favorite state that the layout binds to. Most
 * click handlers cast the owner to ItemDetailListener and forward to it. The favorite, rating,
 * date and shelf changes post JSON bodies on the io scheduler and apply their results on the main
 * thread. Most paths read currentItem, so bindItem must run before them.
 */
package app.detail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.network.ApiClient;
import app.network.ApiErrorHandler;

import app.ui.base.BaseViewModel;

import app.ui.util.BindingComponent;
import app.ui.util.LoadingAnimations;
import app.ui.util.MessageUtils;

import app.resources2.ThemeIds;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.sylera.raf.data.model.Raf;
import com.sylera.raf.data.model.base.Item;

import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.ProgressDialogs;

public abstract class ItemDetailBase extends BaseViewModel {

    /**
     * The construction-time item. It supplies the id and content type for requests, and bindItem
     * and updateRafState keep its shelf state and addability in step with currentItem.
     */
    private final Item item;
    private final int itemId;
    /**
     * Text values for the layout. The score pair comes from bindItem and requestRating, and the
     * rating pair from loadRatingSummary.
     */
    private final ObservableField scoreObservable = new ObservableField();
    private final ObservableField scoreCountObservable = new ObservableField();
    private final ObservableField ratingObservable = new ObservableField();
    private final ObservableField ratingCountObservable = new ObservableField();
    /**
     * Exposed through getRatingLoaded and set to true once loadRatingSummary finishes, whether it
     * succeeds, parses nothing or errors.
     */
    private final ObservableBoolean loadingObservable = new ObservableBoolean(false);
    private final MutableLiveData inFavLiveData = new MutableLiveData();
    private final MutableLiveData shelvesLiveData = new MutableLiveData();
    /**
     * Set only by bindItem and null until then. Methods that dereference it throw if they are
     * called earlier.
     */
    private Item currentItem;

    protected ItemDetailBase(Item item, boolean inFav) {
        itemId = item.getId();
        this.item = item;
        // postValue lets the constructor run on any thread; observers get the value later on the
        // main thread.
        inFavLiveData.postValue(inFav);

    }

    /**
     * Shown by onFavClick when the item is not yet a favorite. The positive button goes through
     * confirmAction to the owner's onCommentButtonClicked, and the negative button only dismisses.
     */
    private void showConfirmDialog(View view) {
        new AlertDialog.Builder(view.getContext())
            .setTitle(view.getContext().getString(ThemeIds.resIdFavDialogTitle))
            .setMessage(view.getContext().getString(ThemeIds.resIdFavDialogMessage))
            .setPositiveButton(view.getContext().getString(ThemeIds.resIdFavDialogConfirm), this::confirmAction)
            .setNegativeButton(view.getContext().getString(ThemeIds.resIdDialogCancel), ItemDetailBase::dismissDialog)
            .show();
    }

    private void confirmAction(DialogInterface dialogInterface, int i) {
        ((ItemDetailListener) getOwner()).onCommentButtonClicked();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * The only button of onShelfClick's prompt: it dismisses the dialog and then marks the prompt
     * as seen.
     */
    private void onLoginCancel(Context context, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        markPromptSeen(context);
    }

    /**
     * Changes the favorite state before the request is sent and undoes it on error. For example,
     * count 5 and not a favorite becomes 6 and a favorite; on error inFav flips back and the count
     * returns to the captured 5.
     */
    private synchronized void toggleFavorite(final View view) {
        final int initialFavCount = currentItem.getFavCount();
        currentItem.setFavCount(currentItem.getInFav() ? initialFavCount - 1 : initialFavCount + 1);
        currentItem.setInFav(!currentItem.getInFav());
        JSONObject json = new JSONObject();
        try {
            json.put("item", item.getId());
            // Reads the state after the flip, so is_added carries the new value.
            json.put("is_added", currentItem.getInFav());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        final String contentType = BindingComponent.getApiPath(this.item.getContentType());
        getDisposables().add(getDispatcher().addFavorite(contentType, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiErrorHandler() {

                @Override
                protected void handleSuccess(Object data) {
                    handleResponse((ResponseBody) data);
                }

                // Success keeps the state set before the request; nothing is read from the body.
                protected void handleResponse(ResponseBody result) {

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    currentItem.setInFav(!currentItem.getInFav());
                    currentItem.setFavCount(initialFavCount);
                    MessageUtils.show(view, getErrorDescription(e));
                }
            }));
    }

    public Item getCurrentItem() {
        return currentItem;
    }

    public ObservableBoolean getRatingLoaded() {
        return loadingObservable;
    }

    /**
     * Returns the rating and the grouped count joined by a dash, or null if reading or parsing
     * fails. For example, rating 7.8 and count 12345 give "7.8-12,345", which loadRatingSummary
     * splits apart again.
     */
    protected String parseRatingSummary(ResponseBody result) {
        try {
            String raw = result.string();
            // the JSON payload sits after a 16-character prefix and before one trailing character
            String ts = raw.substring(16, raw.length() - 1);
            JSONObject json = new JSONObject(ts);
            JSONObject resource = json.getJSONObject("resource");
            double rating = resource.getDouble("rating");
            int ratingCount = resource.getInt("ratingCount");
            return rating + "-" + new DecimalFormat("#,##0").format(ratingCount);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ObservableField getRatingCountObservable() {
        return ratingCountObservable;
    }

    public ObservableField getRatingObservable() {
        return ratingObservable;
    }

    /**
     * Marks currentItem as waiting on a date request and posts finish_date and use_timestamp for
     * the viewer's interaction id, so getViewerHasInteract must not be null. On success the
     * returned interaction replaces the old one. Both outcomes clear the flag.
     */
    public void updateInteractionDate(final View view, Long date, boolean active) {
        currentItem.setOnRequestDate(true);
        JSONObject json = new JSONObject();
        try {
            json.put("finish_date", date);
            json.put("use_timestamp", active);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        getDisposables().add(getDispatcher().changeInlineRaf(currentItem.getViewerHasInteract().getId(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiErrorHandler() {

                @Override
                protected void handleSuccess(Object data) {
                    handleResponse((Raf.RItem) data);
                }

                protected void handleResponse(Raf.RItem result) {
                    currentItem.setViewerHasInteract(result);
                    currentItem.setOnRequestDate(false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    MessageUtils.show(view, getErrorDescription(e));
                    currentItem.setOnRequestDate(false);
                }
            }));
    }

    public Item getItemData() {
        return item;
    }

    public ObservableField getScoreCountObservable() {
        return scoreCountObservable;
    }

    public ObservableField getScoreObservable() {
        return scoreObservable;
    }

    public MutableLiveData getShelvesLiveData() {
        return shelvesLiveData;
    }

    public MutableLiveData getInFavLiveData() {
        return inFavLiveData;
    }

    /**
     * Passes the view and the open flag to the owner's onAddToListToggled.
     */
    public void showFooter(View view, boolean open) {
        ((ItemDetailListener) getOwner()).onAddToListToggled(view, open);
    }

    public void onPostsClick() {
        ((ItemDetailListener) getOwner()).onPostsClicked();
    }

    public void onMediaClick(int index) {
        ((ItemDetailListener) getOwner()).onMediaClicked(index);
    }

    /**
     * toggleFavorite runs at once, before the confirmation dialog is answered, whichever button is
     * then pressed.
     */
    public void onFavClick(View view) {
        LoadingAnimations.start(view);
        if (!currentItem.getInFav()) {
            showConfirmDialog(view);
        }
        toggleFavorite(view);
    }

    public void onShareClick(View view) {
        ((ItemDetailListener) getOwner()).onReleaseDateClicked(view, false);
    }

    /**
     * The prompt has one button, which runs onLoginCancel.
     */
    public void onShelfClick(Context context) {
        new AlertDialog.Builder(context)
            .setTitle(context.getString(ThemeIds.resIdPromptTitle))
            .setMessage(context.getString(ThemeIds.resIdPromptMessage))
            .setPositiveButton(context.getString(ThemeIds.resIdPromptConfirm),
                (dialog, which) -> onLoginCancel(context, dialog, which))
            .create()
            .show();
    }

    public void onCloseClick(View view) {
        ((ItemDetailListener) getOwner()).onCommentButtonClicked();
    }

    public void onRefresh() {
        ((ItemDetailListener) getOwner()).onEditCommentClicked();
    }

    public void onPlay() {
        ((ItemDetailListener) getOwner()).onCommentMenuClicked();
    }

    /**
     * Opens the rating dialog only for addable items, with the current score as the starting
     * value; otherwise it shows a message.
     */
    public void onRateClick(View view) {
        if (currentItem.getAddable()) {
            int oldRate = currentItem.getMyScore();
            ((ItemDetailListener) getOwner()).onRatingDialogRequested(item.getImageUrl(),
                oldRate, item.getOneOfAvailableName());
        } else {
            MessageUtils.show(view, view.getContext().getString(ThemeIds.resIdNotAddable));
        }
    }

    /**
     * Sends the construction-time id and the numeric code of the content type to the owner's
     * onRatingClicked.
     */
    public void onShareItem(View view) {
        ((ItemDetailListener) getOwner())
            .onRatingClicked(view, itemId, BindingComponent.getContentTypeCode(item.getContentType()));
    }

    /**
     * Posts false to inFavLiveData and passes false to ProgressDialogs.setPromptShown.
     */
    public void markPromptSeen(Context context) {
        inFavLiveData.postValue(false);
        ProgressDialogs.setPromptShown(context, false);
    }

    public void onOpen(View view) {
        ((ItemDetailListener) getOwner()).onReleaseDateClicked(view, true);
    }

    public void onDetailClick(View view) {
        ((ItemDetailListener) getOwner()).onItemRatingRequested(view, item);
    }

    /**
     * A null rate or an item with no content type returns before any flag is set or any request is
     * made. The rate must parse as an int, because the success handler calls Integer.parseInt. A
     * rate of "0" stores the item as unrated with score 0.
     */
    public synchronized void requestRating(final String rate) {
        if (rate == null) {
            return;
        }
        if (item.getContentType() == null) {
            return;
        }
        currentItem.setOnRequestRating(true);
        final String contentType = BindingComponent.getApiPath(this.item.getContentType());
        JSONObject json = new JSONObject();
        try {
            json.put("item_id", item.getId());
            json.put("score", rate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        getDisposables().add(getDispatcher().toggleRating(contentType, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiErrorHandler() {

                @Override
                protected void handleSuccess(Object data) {
                    handleResponse((ResponseBody) data);
                }

                protected void handleResponse(ResponseBody result) {
                    try {
                        // onRequestRating is cleared at the end of this handler and in onError.
                        JSONObject json = new JSONObject(result.string());
                        final String score = json.getString("score");
                        final String count = json.getString("score_count");
                        // A JSON null score reads as the text "null" and is shown as "0".
                        if (score.equals("null")) {
                            scoreObservable.set("0");
                        } else {
                            scoreObservable.set(score);
                        }
                        scoreCountObservable.set(count);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                    // These run after the catch, so the item's own score and the flag update even
                    // when the response could not be parsed.
                    currentItem.setRated(!rate.equals("0"));
                    currentItem.setMyScore(Integer.parseInt(rate));
                    currentItem.setOnRequestRating(false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    currentItem.setOnRequestRating(false);
                }
            }));
    }

    /**
     * Fetches a rating summary for the resource id. Success, a parse failure and an error all end
     * with loadingObservable set to true; the last two show "0" for both values.
     */
    protected synchronized void loadRatingSummary(final String resourceId) {
        getDisposables().add(getDispatcher().getImdbRatings(resourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiErrorHandler() {

                @Override
                protected void handleSuccess(Object data) {
                    handleResponse((ResponseBody) data);
                }

                protected void handleResponse(ResponseBody result) {
                    String ratingAndCount = parseRatingSummary(result);
                    if (ratingAndCount != null) {
                        // Splits, for example, "7.8-12,345" into "7.8" and "12,345".
                        String[] rac = ratingAndCount.split("-");
                        ratingObservable.set(rac[0]);
                        ratingCountObservable.set(rac[1]);
                    } else {
                        ratingObservable.set("0");
                        ratingCountObservable.set("0");
                    }
                    loadingObservable.set(true);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ratingObservable.set("0");
                    ratingCountObservable.set("0");
                    loadingObservable.set(true);
                }
            }));
    }

    /**
     * onRequestShelf is cleared in the success handlers and in onError. The add path clears
     * viewerHasInteract, and the remove path stores the returned one.
     */
    public synchronized void requestShelf(final String rafState, RequestBody body, boolean shouldAdd) {
        currentItem.setOnRequestShelf(true);

        // shouldAdd picks addDynamicRaf, whose body is not read. Otherwise addRaf returns a
        // Raf.RItem. In both cases updateRafState runs only after success, so the counts change
        // only once the server accepts the request.
        if (shouldAdd) {
            getDisposables().add(ApiClient.getAuthService().addDynamicRaf(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {

                    @Override
                    protected void handleSuccess(Object data) {
                        handleResponse((ResponseBody) data);
                    }

                    protected void handleResponse(ResponseBody result) {
                        updateRafState(rafState);
                        currentItem.setViewerHasInteract(null);
                        currentItem.setOnRequestShelf(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        currentItem.setOnRequestShelf(false);
                    }
                }));

        } else {
            getDisposables().add(ApiClient.getAuthService().addRaf(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {

                    @Override
                    protected void handleSuccess(Object data) {
                        handleResponse((Raf.RItem) data);
                    }

                    protected void handleResponse(Raf.RItem result) {
                        updateRafState(rafState);
                        currentItem.setViewerHasInteract(result);
                        currentItem.setOnRequestShelf(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        currentItem.setOnRequestShelf(false);
                    }
                }));
        }
    }

    /**
     * Moves the item from its old shelf state to targetState and adjusts two counters. The watch
     * count follows "will" and the watched count follows "ed"; "ing" and null have no counter. For
     * example, "will" to "ed" decrements the watch count and increments the watched count, while
     * "ing" to null changes nothing. A same-state move or an unknown state leaves the counts
     * alone.
     */
    public void updateRafState(String targetState) {
        String currentState = item.getIsInRaf();
        if (currentState == null) {
            switch (targetState) {
                case "will":
                    adjustListWatchCount(true);
                    break;
                case "ed":
                    adjustListWatchedCount(true);
                    break;
            }
        } else {
            switch (currentState) {
                case "will":
                    if (targetState == null) {
                        adjustListWatchCount(false);
                        break;
                    }
                    switch (targetState) {
                        case "ing":
                            adjustListWatchCount(false);
                            break;
                        case "ed":
                            adjustListWatchedCount(true);
                            adjustListWatchCount(false);
                            break;
                    }
                    break;
                case "ing":
                    if (targetState != null) {
                        switch (targetState) {
                            case "will":
                                adjustListWatchCount(true);
                                break;
                            case "ed":
                                adjustListWatchedCount(true);
                                break;
                        }
                    }
                    break;
                case "ed":
                    if (targetState == null) {
                        adjustListWatchedCount(false);
                        break;
                    }
                    switch (targetState) {
                        case "will":
                            adjustListWatchedCount(false);
                            adjustListWatchCount(true);
                            break;
                        case "ing":
                            adjustListWatchedCount(false);
                            break;
                    }
                    break;
            }
        }
        // Both copies get the new state, so the next call compares against it.
        currentItem.setIsInRaf(targetState);
        item.setIsInRaf(targetState);
    }

    /**
     * The owner is notified before currentItem is replaced, so during those callbacks
     * getCurrentItem still returns the previous item. The shelf state and addability are copied
     * into item, the shelves and scores are published, and loading ends last.
     */
    protected void bindItem(Item newItem) {
        ((ItemDetailListener) getOwner()).onItemRefreshed(newItem);
        ((ItemDetailListener) getOwner()).onCategoriesLoaded(newItem.getCategories());
        currentItem = newItem;
        item.setIsInRaf(newItem.getIsInRaf());
        item.setAddable(newItem.getAddable());
        shelvesLiveData.postValue(newItem.getShelves());
        scoreObservable.set(String.valueOf(newItem.getScore()));
        scoreCountObservable.set(String.valueOf(newItem.getScoreCount()));

        setLoading(false);
    }

    /**
     * Forwards only when the loaded item has a trailer.
     */
    public void playTrailer() {
        if (currentItem.getTrailer() != null) {
            ((ItemDetailListener) getOwner()).onTrailerClicked(currentItem.getTrailer());
        }
    }

    /**
     * Needs both a content type on item and an author on currentItem; otherwise it does nothing.
     */
    public void openAuthor() {
        if (item.getContentType() == null)
            return;
        if (currentItem.getAuthor() != null) {
            ((ItemDetailListener) getOwner()).onAuthorClicked(item.getContentType(), currentItem.getAuthor());
        }
    }

    /**
     * Does nothing before bindItem. There is no floor, so repeated decrements can go below zero.
     * The next method handles the watched count the same way.
     */
    public void adjustListWatchCount(boolean shouldIncrement) {
        if (currentItem != null) {
            int watchCount = currentItem.getListWatchCount();
            if (shouldIncrement) {
                watchCount++;
            } else {
                watchCount--;
            }
            currentItem.setListWatchCount(watchCount);
        }
    }

    public void adjustListWatchedCount(boolean shouldIncrement) {
        if (currentItem != null) {
            int watchCount = currentItem.getListWatchedCount();
            if (shouldIncrement) {
                watchCount++;
            } else {
                watchCount--;
            }
            currentItem.setListWatchedCount(watchCount);
        }
    }
}
