package emoji.edit;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * TextWatcher that runs emoji processing on the text of an EditText.
 */
final class EmojiEditWatcher implements TextWatcher {
  private final EditText editText;
  private final boolean includeEmoji;
  private boolean enabled;
  private int spanStartLimit = Integer.MAX_VALUE;
  private int spanEndLimit = 0;

  EmojiEditWatcher(EditText editText, boolean includeEmoji) {
    this.editText = editText;
    this.includeEmoji = includeEmoji;
    enabled = true;
  }

  private EmojiCompat.InitCallback spanWatcher;

  /**
   * Created once and reused, so setEnabled can remove the same instance it registered.
   */
  private EmojiCompat.InitCallback getSpanWatcher() {
    if (spanWatcher == null) {
      spanWatcher = new WeakEditTextCallback(editText);
    }

    return spanWatcher;
  }

  /**
   * Holds the EditText weakly so the registered callback does not keep the view alive. Once the
   * view is collected, applyEmojiToEditText receives null and returns.
   */
  private static class WeakEditTextCallback extends EmojiCompat.InitCallback {
    private final Reference<EditText> textRef;

    WeakEditTextCallback(EditText editText) {
      textRef = new WeakReference<>(editText);
    }

    @Override
    public void onInitialized() {
      super.onInitialized();
      // Passes 1, the only load state applyEmojiToEditText acts on.
      applyEmojiToEditText(textRef.get(), 1);
    }
  }

  static void applyEmojiToEditText(
      EditText editText,
      int loadState
  ) {
    // Nothing happens unless the state is 1 and the view exists and is attached.
    if (loadState != 1 || editText == null || !editText.isAttachedToWindow()) {
      return;
    }

    final Editable editable = editText.getEditableText();

    // The selection is captured before process() rewrites the editable, so it can be restored
    // afterwards.
    int selectionStart = Selection.getSelectionStart(editable);
    int selectionEnd = Selection.getSelectionEnd(editable);

    EmojiCompat.get().process(editable);
    // Put the previous selection back on the processed text
    SelectionUpdater.updateSelection(editable, selectionStart, selectionEnd);
  }

  private boolean shouldSkip() {
    // Skip when disabled, or when emoji are not always included and EmojiCompat is not configured
    return !enabled || (!includeEmoji && !EmojiCompat.isConfigured());
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    if (editText.isInEditMode()) {
      return;
    }

    if (shouldSkip()) {
      return;
    }

    // skip if it is a text removal operation
    if (before > count) {
      return;
    }
    if (!(charSequence instanceof Spannable)) {
      return;
    }

    final int emojiLoadState = EmojiCompat.get().getLoadState();
    switch (emojiLoadState) {
      case 1:
        // Only the inserted range start..start+count is processed. An equal-length replacement
        // also reaches here.
        EmojiCompat.get()
            .process(
                (Spannable) charSequence,
                start,
                start + count,
                spanStartLimit,
                spanEndLimit
            );
        return;
      // In states 0 and 3 the processing is deferred. The span watcher's onInitialized applies it
      // later.
      case 0:
      case 3:
        EmojiCompat.get().registerInitCallback(getSpanWatcher());
        return;
      default:
        // other load states need no handling
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }

  public void setEnabled(boolean enabled) {
    // A repeat call with the same value does nothing, so the watcher is never removed twice.
    if (this.enabled != enabled) {

      // if we were using the span watcher, remove it, because we are either going to...
      if (spanWatcher != null) {
        // ... either remove it because we are disabling
        // ... or remove it because we are enabling and we will add it later
        EmojiCompat.get().unregisterInitCallback(spanWatcher);
      }

      this.enabled = enabled;

      // Has an effect only if the current load state is already 1.
      if (enabled) {
        // now, we are enabling, add the span watcher
        applyEmojiToEditText(
            editText,
            EmojiCompat.get().getLoadState()
        );
      }
    }
  }
}
