package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import viewmodelbase.DefaultViewModel;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Base for a layout that holds a PhotoView and a Toolbar inside a CoordinatorLayout. Subclasses
 * find the views and store the DefaultViewModel.
 */
public abstract class PhotoViewBinding2 extends ViewDataBinding {

    /** 🔹 PHOTO VIEW WIDGET */
    public final PhotoView photoView;
    public final CoordinatorLayout coordinatorLayout;

    /** 🔹 TOOLBAR */
    public final Toolbar toolbar;

    protected DefaultViewModel viewModel;

    protected PhotoViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        PhotoView photoView, CoordinatorLayout coordinatorLayout, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }
}
