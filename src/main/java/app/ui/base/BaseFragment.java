/*
 * Base for screens built from a data-binding layout that work with their host activity. onAttach
 * keeps the context as a navigation callback, and also as a BaseActivity when it is one. onCreate
 * fetches the shared AppGraph and builds the argument once, and onViewCreated hands that argument
 * to the binding. Item detail screens open through the callback, and handleLoadResult keeps paging
 * load states in step with the loading flag, the swipe spinner and the footer adapters. onDetach
 * drops the host, callback and store references, so those getters return null afterwards.
 */
package app.ui.base;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylera.raf.data.model.base.Item;

import series.SeriesFragment;

import app.detail.ItemDetailFragment;

import kotlin.Unit;

import app.core.AppGraph;

import book.BookFragment;

import navigation.SettingsHost;

import movie.MovieFragment;

public abstract class BaseFragment<VDB extends ViewDataBinding, VM> extends Fragment {
    private ViewDataBinding binding;
    /**
     * Set only when the attached context implements SettingsHost; dispatchClear, showItem and
     * showFragment call it without a null check.
     */
    private SettingsHost callback;
    private AppGraph stateStore;
    private BaseActivity host;
    private Object argument;

    public BaseFragment() {
    }

    public abstract int getLayoutId();

    public abstract Object createArgument();

    public abstract String getTitle();

    public VDB getBinding() {
        return (VDB) this.binding;
    }

    // Binding variable that receives the argument
    public int getVariableId() {
        return 35;
    }

    protected AppGraph getStateStore() {
        return this.stateStore;
    }

    protected BaseActivity getHostActivity() {
        return this.host;
    }

    protected Object getArgument() {
        return this.argument;
    }

    protected void dispatchClear() {
        this.callback.navigateBack();
    }

    protected void setupScroller(RecyclerView view) {
        // Scrolls smoothly back to the first row. The speed is in milliseconds per pixel: at 160
        // dpi it is 4/160 = 0.025 ms, so 1000 pixels take 25 ms.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this.host) {
            @Override
            protected int getVerticalSnapPreference() {
                return -1;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 4.0F / (float) displayMetrics.densityDpi;
            }
        };
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        smoothScroller.setTargetPosition(0);
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }

    }

    /**
     * The paging adapter gets the new states first, so its footer is current before the checks
     * below. Its count includes that footer, so a finished refresh that reached the end with no
     * rows (count 1) still clears the loading flag and the spinner. A failed refresh shows the
     * retry footer on statePager and clears both. While a refresh is running, nothing else
     * changes. Returns null where Kotlin expects Unit.
     */
    public Unit handleLoadResult(SwipeRefreshLayout swipeRefreshLayout, BaseViewModel model, LoadStateWrapperAdapter loadStateWrapperAdapter, ClickableItemAdapter statePager, CombinedLoadStates loadState) {
        loadStateWrapperAdapter.setLoadState(loadState);
        if (loadState.getRefresh() instanceof LoadState.NotLoading && loadStateWrapperAdapter.getItemCount() != 0) {
            // The flag is written only when it is set, so no redundant value is posted.
            if ((Boolean) model.getLoading().getValue()) {
                model.setLoading(false);
            }

            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else if (loadState.getRefresh() instanceof LoadState.Error) {
            // The footer holder only tests for the Error type, so it does not read the exception
            // carried here.
            statePager.setLoadState(new LoadState.Error(new Throwable()));
            model.setLoading(false);
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        return null;
    }

    public void showItem(Item item) {
        ItemDetailFragment fragment;
        // Content type 0 opens a movie, 1 a series and 2 a book; any other value throws, and a null type
        // throws on intValue.
        if (item.getContentType().intValue() == 0) {
            fragment = MovieFragment.newInstance(item);
        } else if (item.getContentType().intValue() == 1) {
            fragment = SeriesFragment.newInstance(item);
        } else {
            if (item.getContentType().intValue() != 2) {
                throw new RuntimeException("Unexpected type for title.");
            }

            fragment = BookFragment.newInstance(item);
        }

        this.callback.showFragment(fragment);
    }

    protected void showFragment(Fragment fragment) {
        this.callback.showFragment(fragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsHost) {
            this.callback = (SettingsHost) context;
        }

        // onFragmentAttached is reported to the host here, and onFragmentDestroyed in onDestroy.
        if (context instanceof BaseActivity) {
            this.host = (BaseActivity) context;
            this.host.onFragmentAttached();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        this.stateStore = AppGraph.getInstance();
        // createArgument runs on every onCreate, including after recreation; its result is bound
        // in onViewCreated.
        this.argument = this.createArgument();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument goes into the binding variable from getVariableId before pending bindings
        // are flushed, so the views reflect it before this method returns.
        this.binding.setVariable(this.getVariableId(), this.argument);
        this.binding.executePendingBindings();
    }

    @Override
    public void onDestroy() {
        // onDestroy runs before onDetach, so host is still set here when the context was a
        // BaseActivity.
        this.host.onFragmentDestroyed();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (this.host != null) {
            this.host = null;
        }

        if (this.callback != null) {
            this.callback = null;
        }

        if (this.stateStore != null) {
            this.stateStore = null;
        }

        super.onDetach();
    }

    public void refreshHost() {
        if (this.host != null) {
            this.host.refresh();
        }
    }

    protected void releaseHost() {
        if (this.host != null) {
            this.host.release();
        }

    }
}
