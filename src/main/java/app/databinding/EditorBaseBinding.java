/*
 * Abstract holder for an editor screen's views: back and send buttons, a loading progress bar, a
 * scroll view, a text input and a title. It has no bindable variables and no inflate helpers. It
 * passes the component, root and observable-slot count to ViewDataBinding and stores the six views
 * for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class EditorBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Each parameter goes into the field of the same name, so a subclass must pass the views in
     * this order.
     */
    protected EditorBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton, ImageButton sendButton, ContentLoadingProgressBar progressBar
        , NestedScrollView scrollView, AppCompatEditText inputField, AppCompatTextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.sendButton = sendButton;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.inputField = inputField;
        this.titleText = titleText;
    }

}
