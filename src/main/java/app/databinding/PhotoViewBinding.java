/*
 * Holds the PhotoView of a profile image layout and a ProfileImageViewModel slot for subclasses.
 * The constructor only stores the view it is given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import profileimage.ProfileImageViewModel;

public abstract class PhotoViewBinding extends ViewDataBinding {

    public final PhotoView photoView;

    protected ProfileImageViewModel viewModel;

    protected PhotoViewBinding(Object bindingComponent, View root, int localFieldCount
        , PhotoView photoView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
    }
}
