/*
 * Concrete binding for a CoordinatorLayout that holds a Toolbar and a PhotoView, found by view id
 * and passed up to PhotoViewBinding2. A DefaultViewModel arrives through setVariable with id 35.
 * executeBindings binds nothing, so the model is only stored in the protected field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodelbase.DefaultViewModel;
import app.resources2.ViewIds;
import com.github.chrisbanes.photoview.PhotoView;

public class ToolbarPhotoBinding extends PhotoViewBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Toolbar is slot 1 and PhotoView is slot 2. The root CoordinatorLayout is slot 0, which
        // gives mapBindings three slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.photoView, 2);
    }
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set; executeBindings clears all flags without updating any view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 35 returns false and leaves the stored model unchanged.
        if (35 == variableId) {
            setViewModel((DefaultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model: no dirty bit is set and no rebind is requested, which fits
     * executeBindings reading nothing.
     */
    public void setViewModel(@Nullable DefaultViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public ToolbarPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order (photoView, coordinatorLayout,
        // toolbar). Zero observable slots are registered.
        super(bindingComponent, root, 0
            , (PhotoView) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[1]
            );
        // coordinatorLayout was just assigned by the parent constructor from slot 0, the root. Its
        // binding tag is cleared before setRootTag stores this binding there.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
