/*
 * Holds a text input field and a ContactUsViewModel slot that subclasses fill; SearchBinding3 sets
 * it in setViewModel before requesting a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.contact.ContactUsViewModel;

public abstract class TextInputBinding extends ViewDataBinding {
    public final TextInputEditText inputField;

    protected ContactUsViewModel viewModel;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText inputField2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField2;
    }

}
