/*
 * Data-binding AfterTextChanged handler that fixes a position at creation and forwards it with the
 * edited text to a TextChangeListener, letting one listener tell which field changed.
 */
package app.listeners;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class IndexedTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

    public interface TextChangeListener {

        void onTextChanged(int position, Editable text);
    }

    final TextChangeListener listener;

    final int position;

    public IndexedTextWatcher(TextChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable text) {
        listener.onTextChanged(position, text);
    }
}
