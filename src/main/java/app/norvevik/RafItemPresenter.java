/*
 * Backs one Raf card by copying the Raf's title, privacy, item count and membership into
 * observable fields for the binding. It also handles the card's options menu and the membership
 * toggle. Menu choices and failures go back through ItemActions, which the adapter's ItemHolder
 * implements. toggleInRaf changes count and membership together, mirrors them into the Raf and
 * sends an add request; on failure it applies the same flip again to undo it. The busy flag lets
 * each presenter run only one request at a time.
 */
package app.norvevik;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.ui.util.MessageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.sylera.raf.data.model.Raf;

import org.json.JSONException;
import org.json.JSONObject;

public class RafItemPresenter {
  /**
   * True from the start of a toggle request until its success or error handler runs.
   */
  private final ObservableBoolean busyState = new ObservableBoolean(false);
  private final ObservableInt      itemCountState = new ObservableInt();
  private final ObservableBoolean           inRafState = new ObservableBoolean();
  /**
   * Sent as item_id with every toggle request.
   */
  private final int      itemId;
  private final MutableLiveData            titleState = new MutableLiveData();
  private final MutableLiveData            privateState        = new MutableLiveData();
  private final Raf                 raf;
  private final ItemActions         callback;

  interface ItemActions {
    void onRemoveItem(int itemId);
    void onAddRequested(Raf raf);
    void onError2(int code);
    void onEditRaf(Raf raf);
  }

  public RafItemPresenter(Raf raf, int itemId, ItemActions callback) {
    this.raf = raf;
    this.itemId = itemId;
    this.callback = callback;

    // Seeded once; later toggles update both these fields and the Raf, so a rebind shows the same
    // count and membership.
    titleState.setValue(raf.getTitle());
    itemCountState.set(raf.getItemCount());
    privateState.setValue(raf.getPrivate());
    inRafState.set(raf.getInRaf());
  }
  private void onRemoveConfirmed(DialogInterface dialog, int which) {
    callback.onRemoveItem(raf.getId());
  }
  private static void onCancel(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  /**
   * Matches the chosen row by its text against the same string resources used to fill the list in
   * showOptions, so the two must stay in step.
   */
  private void onOptionSelected(ArrayAdapter<String> adapter, View view,  DialogInterface dialog, int which) {
    String result = adapter.getItem(which);
    // Open maps to onEditRaf, which the fragment uses to show the detail screen; Edit maps to
    // onAddRequested, which opens the editor.
    if (view.getContext().getString(ThemeIds.optionOpen).equals(result)) {
      callback.onEditRaf(raf);

    } else if (view.getContext().getString(ThemeIds.optionEdit).equals(result)) {
      callback.onAddRequested(raf);

    } else if (view.getContext().getString(ThemeIds.optionDelete).equals(result)) {
      // Delete only asks for confirmation here; the row is removed when the positive button calls
      // onRemoveConfirmed with raf.getId().
      new AlertDialog.Builder(view.getContext())
        .setMessage(view.getContext().getString(ThemeIds.deleteConfirmMessage))
        .setPositiveButton(
          view.getContext().getString(ThemeIds.dialogConfirm),
          this::onRemoveConfirmed
        )
        .setNegativeButton(view.getContext().getString(ThemeIds.dialogCancel),
          (DialogInterface dialogInterface, int i) -> onCancel(dialogInterface, i))
        .show();

    }
  }
  public ObservableBoolean getInRaf() {
    return inRafState;
  }

  public MutableLiveData getPrivate() {
    return privateState;
  }

  public ObservableBoolean getBusy() {
    return busyState;
  }

  public ObservableInt getItemCount() {
    return itemCountState;
  }

  public MutableLiveData getTitle() {
    return titleState;
  }

  public void showOptions(View view) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

    ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), LayoutIds.dialogListItem);
    adapter.add(view.getContext().getString(ThemeIds.optionOpen));
    adapter.add(view.getContext().getString(ThemeIds.optionEdit));
    adapter.add(view.getContext().getString(ThemeIds.optionDelete));

    // The click lambda captures the adapter and the view so onOptionSelected can read the tapped
    // string and get a Context.
    builder.setAdapter(adapter, (dialog, which) -> onOptionSelected(adapter, view, dialog, which));

    builder.show();
  }

  public synchronized void toggleInRaf(View view) {
    // A second tap while a request is outstanding shows the in-progress message instead of sending
    // again.
    if (!busyState.get()) {

      busyState.set(true);

      // Optimistic update, reverted on error.
      if (inRafState.get()) {
        itemCountState.set(itemCountState.get() - 1);
      } else {
        itemCountState.set(itemCountState.get() + 1);
      }
      raf.setItemCount(itemCountState.get());
      inRafState.set(!inRafState.get());
      raf.setInRaf(inRafState.get());

      // Request.
      JSONObject json = new JSONObject();
      try {
        json.put("raf_id", raf.getId());
        json.put("raf_type", raf.getType());
        json.put("item_id", itemId);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      RequestBody body = RequestBody.create(
              MediaType.parse("application/json"),
              json.toString()
      );

      ApiClient.getAuthService()
              .addRaf(body)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ApiErrorHandler() {
                @Override protected void handleSuccess(Object o) {
                  // Success only clears busy; the returned item is not used to correct the count.
                  clearBusy((Raf.RItem) o);
                }
                protected void clearBusy(Raf.RItem item) {
                  busyState.set(false);
                }

                @Override public void onError(Throwable e) {
                  super.onError(e);

                  // The state is already flipped here, so the same flip reverses it: count 5 and
                  // in goes back to 4 and out.
                  if (inRafState.get()) {
                    itemCountState.set(itemCountState.get() - 1);
                  } else {
                    itemCountState.set(itemCountState.get() + 1);
                  }
                  raf.setItemCount(itemCountState.get());
                  inRafState.set(!inRafState.get());
                  raf.setInRaf(inRafState.get());

                  // Notify.
                  final int error = ApiErrorHandler.getHttpStatusCode(e);
                  callback.onError2(error);

                  // Busy is cleared in both handlers, so the next tap after an error can try
                  // again.
                  busyState.set(false);
                }

              });
    } else {
      MessageUtils.show(view.getContext(), view.getContext().getString(ThemeIds.requestInProgress));
    }
  }

}
