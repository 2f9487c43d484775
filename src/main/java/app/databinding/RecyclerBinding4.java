/*
 * Declares the data-binding class for a layout holding a single RecyclerView, with a
 * BlockedUsersViewModel field that this class never assigns and no inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.blocked.BlockedUsersViewModel;

public abstract class RecyclerBinding4 extends ViewDataBinding {
    protected BlockedUsersViewModel presenter;

    public final RecyclerView recyclerView;

    protected RecyclerBinding4(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
    }
}
