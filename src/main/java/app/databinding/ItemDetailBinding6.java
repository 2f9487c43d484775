/*
 * Holds the item detail layout's title, subtitle, comment and count text views, actions container,
 * progress bar and favorite toggle as final fields. The bound item and presenter are kept in
 * protected fields for concrete subclasses to read. The constructor stores each view and passes
 * the binding component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.detail.ItemDetailBase;

import com.sylera.raf.data.model.base.Item;

/**
 * Declares the item detail views and the item and presenter that subclasses bind through setItem
 * and setViewModel.
 */
public abstract class ItemDetailBinding6 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;

    @NonNull
    public final LinearLayout actionsContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView commentView;

    @NonNull
    public final TextView likeCountView;

    @NonNull
    public final TextView scoreCountView;

    @NonNull
    public final TextView listWatchCountView;

    @NonNull
    public final TextView favCountView;

    @NonNull
    public final ToggleButton favoriteToggle;

    /**
     * May be null, since setItem is declared to accept a null item.
     */
    protected Item item;

    /**
     * Declared as ItemDetailBase, the same type setViewModel takes, and may be null for the same
     * reason.
     */
    protected ItemDetailBase presenter;

    /**
     * The view arguments arrive in the same order as the fields and are stored unchanged.
     */
    protected ItemDetailBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleView, androidx.appcompat.widget.AppCompatTextView subtitleView, LinearLayout actionsContainer, ProgressBar progressBar, androidx.appcompat.widget.AppCompatTextView commentView, TextView likeCountView
        , TextView scoreCountView, TextView listWatchCountView, TextView favCountView, ToggleButton favoriteToggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionsContainer = actionsContainer;
        this.progressBar = progressBar;
        this.commentView = commentView;
        this.likeCountView = likeCountView;
        this.scoreCountView = scoreCountView;
        this.listWatchCountView = listWatchCountView;
        this.favCountView = favCountView;
        this.favoriteToggle = favoriteToggle;
    }

    /**
     * Implementations decide how the item's values reach the views.
     */
    public abstract void setItem(@Nullable Item item);
    /**
     * The parameter is named presenter but arrives through setViewModel.
     */
    public abstract void setViewModel(@Nullable ItemDetailBase presenter);
}
