/*
 * Declares the views of a refreshable list layout: a root RelativeLayout, a RecyclerView and a
 * SwipeRefreshLayout. It also holds a bindable FollowViewModel but declares no setter for it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.follow.FollowViewModel;

public abstract class RefreshListBinding9 extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Only declared here, so a subclass must assign it.
     */
    @Bindable
    protected FollowViewModel mViewModel;

    protected RefreshListBinding9(final Object _bindingComponent, final View _root, final int _localFieldCount, final RelativeLayout rootLayout, final RecyclerView itemList, final SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

}
