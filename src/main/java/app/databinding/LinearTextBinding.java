/*
 * Exposes a LinearLayout container and a title text view from the linear text layout, and inflates
 * that layout through the data binding runtime. Both inflate overloads end in inflateInternal with
 * the linear text layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class LinearTextBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }

    /**
     * Same as the four-argument form with the default component.
     */
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * As with LayoutInflater, root may be null when attachToRoot is false.
     */
    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this layout id maps to a LinearTextBinding subclass in the
        // data binding runtime.
        return (LinearTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.linear_text, root, attachToRoot, component);
    }

}
