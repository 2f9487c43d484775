/*
 * Abstract binding that holds one AppCompatEditText and a protected CommentViewModel;
 * SearchBinding2 extends it and binds the model's query to the field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.commentdialog.CommentViewModel;

public abstract class EditTextBinding extends ViewDataBinding {

    public final AppCompatEditText editText;
    protected CommentViewModel viewModel;

    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText editText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }


}
