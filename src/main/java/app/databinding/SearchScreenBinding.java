/*
 * Holds the search screen's back button, toolbar and content layouts, loading indicator, query
 * input, empty container, search bar and results list as final fields. A protected SearchViewModel
 * field is left for concrete subclasses to fill and bind. The constructor stores each view and
 * passes the binding component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import chat.SearchViewModel;

public abstract class SearchScreenBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ContentLoadingProgressBar loadingIndicator;

    @NonNull
    public final AppCompatEditText queryInput;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final RelativeLayout searchBar;

    @NonNull
    public final RecyclerView resultsList;

    /**
     * No setter is declared here, so only subclasses or code in this package can assign it.
     */
    protected SearchViewModel viewModel;

    /**
     * The view arguments arrive in the same order as the fields and are stored unchanged.
     */
    protected SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton, ConstraintLayout toolbarLayout, ConstraintLayout contentLayout, ContentLoadingProgressBar loadingIndicator, AppCompatEditText queryInput
        , LinearLayout emptyContainer, RelativeLayout searchBar, RecyclerView resultsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
        this.loadingIndicator = loadingIndicator;
        this.queryInput = queryInput;
        this.emptyContainer = emptyContainer;
        this.searchBar = searchBar;
        this.resultsList = resultsList;
    }

}
