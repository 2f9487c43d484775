/*
 * Holds the retry button of the item_retry row and inflates that layout through the data binding
 * library's default component, so the caller gets back a binding already wired to the inflated
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

/**
 * Base of the retry row (item_retry): one retry button and no variables. ButtonRowBinding binds
 * it.
 */
public abstract class ButtonRowBindingBase extends ViewDataBinding {

    public final Button retryButton;

    /**
     * localFieldCount sizes the superclass's table of observable slots and is passed through
     * unchanged.
     */
    protected ButtonRowBindingBase(Object bindingComponent, View root, int localFieldCount, Button retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
    }

    /**
     * inflateInternal builds whichever binding class the library has registered for item_retry and
     * returns it typed as this base.
     */
    public static ButtonRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_retry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
