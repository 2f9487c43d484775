/*
 * A binding type for a layout of two TextViews, titleText and subtitleText, with no bindable
 * variables. Static helpers inflate it from LayoutIds.textPair.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Stores the two views in final fields and passes everything else to ViewDataBinding.
     */
    protected TextPairBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextView titleText, final TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * This form always passes the default binding component to the four-argument overload.
     */
    @NonNull
    public static TextPairBinding inflate(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _root, final boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _root, final boolean _attachToRoot, @Nullable final Object _bindingComponent) {
        // Inflates LayoutIds.textPair, attaching it to _root only when _attachToRoot is true, and
        // casts the result. The component argument passes through unchanged, so callers that want
        // the default must use the three-argument form.
        return (TextPairBinding)ViewDataBinding.<TextPairBinding>inflateInternal(_inflater, LayoutIds.textPair, _root, _attachToRoot, _bindingComponent);
    }
}
