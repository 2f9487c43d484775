/*
 * Holds the views of a list screen: a retry button, two constraint layouts, a loading bar, an
 * overlay, a search input, a circular avatar, a relative layout, a recycler view, a swipe refresh
 * layout and an empty-state text. It also holds a ListViewModel slot for subclasses. All view
 * fields are final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.ListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final Button retryButton;

    public final ConstraintLayout retryLayout;

    public final ConstraintLayout emptyLayout;

    public final ContentLoadingProgressBar progressBar;

    public final View overlay;

    public final AppCompatEditText searchInput;

    public final CircleImageView avatarImage;

    public final RelativeLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView emptyText;

    protected ListViewModel listViewModel;

    /**
     * Arguments are stored by position, and several names differ: contentLayout2 goes to
     * retryLayout, avatar2 to avatarImage and headerLayout2 to rootView. Callers must pass the
     * views in parameter order.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, Button retryButton2, ConstraintLayout contentLayout2, ConstraintLayout emptyLayout2, ContentLoadingProgressBar progressBar2, View overlay2, AppCompatEditText searchInput2, CircleImageView avatar2, RelativeLayout headerLayout2, RecyclerView recyclerView2, SwipeRefreshLayout refreshLayout2, TextView emptyText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton2;
        this.retryLayout = contentLayout2;
        this.emptyLayout = emptyLayout2;
        this.progressBar = progressBar2;
        this.overlay = overlay2;
        this.searchInput = searchInput2;
        this.avatarImage = avatar2;
        this.rootView = headerLayout2;
        this.recyclerView = recyclerView2;
        this.refreshLayout = refreshLayout2;
        this.emptyText = emptyText2;
    }
}
