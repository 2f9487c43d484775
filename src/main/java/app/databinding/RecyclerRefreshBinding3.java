/*
 * Abstract base for a binding that exposes a RecyclerView and a SwipeRefreshLayout and keeps a
 * protected PostListViewModel for subclasses. It declares no inflate factory or setter of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.post.PostListViewModel;

public abstract class RecyclerRefreshBinding3 extends ViewDataBinding {

	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout refreshLayout;
	protected PostListViewModel viewModel;

	protected RecyclerRefreshBinding3(Object bindingComponent
		, View root
		, int localFieldId
		, RecyclerView recyclerView
		, SwipeRefreshLayout refreshLayout
		) {
		super(bindingComponent, root, localFieldId);
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
	}
}
