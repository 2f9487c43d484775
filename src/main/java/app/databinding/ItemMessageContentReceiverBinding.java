package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.message.ItemViewModel;
import app.message.MessageViewModel;
import app.message.PostViewModel;
import app.resources2.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of item_message_content_receiver. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class ItemMessageContentReceiverBinding extends DualOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.stubPrimary, 6);
        sViewsWithIds.put(ViewIds.stubSecondary, 7);
    }

    private long mDirtyFlags = -1;

    public ItemMessageContentReceiverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemMessageContentReceiverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (CircleImageView) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[7])
            );
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.leftLabel.setTag(null);
        this.rightLabel.setTag(null);
        this.avatar.setTag(null);
        this.itemLeft.setContainingBinding(this);
        this.itemRight.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (35 == variableId) {
            setOptionCModel((ItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOptionCModel(@Nullable ItemViewModel mOptionCModel) {
        this.mOptionCModel = mOptionCModel;
    }

    @Override
    public void setOptionBModel(@Nullable PostViewModel mOptionBModel) {
        this.mOptionBModel = mOptionBModel;
    }

    @Override
    public void setOptionAModel(@Nullable MessageViewModel mOptionAModel) {
        this.mOptionAModel = mOptionAModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
