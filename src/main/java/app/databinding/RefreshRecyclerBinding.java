/*
 * Abstract binding that exposes a RelativeLayout container, a RecyclerView and a
 * SwipeRefreshLayout, plus a ProfileViewModel field for subclasses. It only stores the views
 * passed to its constructor, with n being the observable slot count for ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.profile2.ProfileViewModel;

public abstract class RefreshRecyclerBinding extends ViewDataBinding
{
    public final RelativeLayout container;
    protected ProfileViewModel mViewModel;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    
    protected RefreshRecyclerBinding(final Object o, final View view, final int n, final RelativeLayout container, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout) {
        super(o, view, n);
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
