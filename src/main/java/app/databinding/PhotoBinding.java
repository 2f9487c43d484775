/*
 * Binds a layout holding a PhotoView to a ProfileImageViewModel and loads into that view the
 * string held by the model's bindingBundle observable. Setting the model, a change to that
 * observable or a full refresh each set one of three dirty bits, and any of them makes
 * executeBindings reread the observable, re-register it and reload the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.ViewBinders;
import profileimage.ProfileImageViewModel;

public class PhotoBinding extends PhotoViewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = null;

    private final ConstraintLayout rootLayout;

    public PhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: 0 is the root ConstraintLayout, 1 the PhotoView passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private PhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            );
        this.photoView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full refresh; 0x1 is the observable's change and 0x2 the view
                // model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((ProfileImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProfileImageViewModel ViewModel) {
        // Bit 0x2 forces the next pass to fetch the new model's observable and swap the
        // registration.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField ViewModelTitle, int fieldId) {
        // Local field 0 is the bindingBundle observable; fieldId 0 marks a change of its value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField viewModelTitle = null;
        ProfileImageViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so any change reloads the image.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bindingBundle
                    viewModelTitle = viewModel.getBindingBundle();
                }

                // Re-registering on every pass keeps local field 0 pointed at the current model's
                // observable; with no model it is registered as null and changes stop arriving.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.bindingBundle.get()
                    viewModelTitleGet = (java.lang.String) viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no observable the string passed is null.
            ViewBinders.loadImagePlain(this.photoView, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
