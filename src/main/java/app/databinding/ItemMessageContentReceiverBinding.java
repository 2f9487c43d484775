/*
 * Binds a received message row from three models, set through setVariable or the three setters,
 * each of which stores its model and invalidates the whole row. A pass writes the text, time and
 * avatar from the message model. It then decides for each stub whether to inflate it and, once it
 * is inflated, hands the relevant models to its child binding and runs that binding at once. Stub
 * visibility is decided only until a stub inflates; after that this code no longer changes it and
 * only refreshes the child binding.
 */
package app.databinding;

import android.text.TextUtils;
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.message.ItemViewModel;
import app.message.MessageViewModel;
import app.message.PostViewModel;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of item_message_content_receiver, a received message: the sender's avatar (the message
 * model's author holds its URL) opens the sender, leftLabel shows the text (gone when empty) and
 * rightLabel the time. As in the sent row, a shared item (content types 2-4) shows in itemLeft,
 * which gets the item model (31), and a shared post (type 1) in itemRight, which gets the post
 * model (25); both get the message model (35). The models are filled once, so a pass reads them
 * all.
 */
public class ItemMessageContentReceiverBinding extends DualOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two stub ids to slots 6 and 7, since the stubs are found by id rather than by
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.stubPrimary, 6);
        sViewsWithIds.put(ViewIds.stubSecondary, 7);
    }

    private long mDirtyFlags = -1;

    public ItemMessageContentReceiverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, five views and the two stubs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemMessageContentReceiverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The stubs are wrapped in ViewStubProxy, which tracks inflation and creates the child
        // binding when a stub inflates.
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
        // Registers this binding as the parent of each stub's future child binding.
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
        // Each recognised id sets one model and returns true; any other id returns false.
        if (31 == variableId) {
            setOptionCModel((ItemViewModel) variable);
        } else if (25 == variableId) {
            setOptionBModel((PostViewModel) variable);
        } else if (35 == variableId) {
            setOptionAModel((MessageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOptionCModel(@Nullable ItemViewModel mOptionCModel) {
        this.mOptionCModel = mOptionCModel;
        // Each setter invalidates the whole row, as there is only one dirty bit.
        invalidateAll();
    }

    @Override
    public void setOptionBModel(@Nullable PostViewModel mOptionBModel) {
        this.mOptionBModel = mOptionBModel;
        invalidateAll();
    }

    @Override
    public void setOptionAModel(@Nullable MessageViewModel mOptionAModel) {
        this.mOptionAModel = mOptionAModel;
        invalidateAll();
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
        MessageViewModel message = mOptionAModel;
        String text = message != null ? (String) message.getMessageText().get() : null;
        TextViewBindingAdapter.setText(leftLabel, text);
        // An empty or null text hides the label.
        leftLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        TextViewBindingAdapter.setText(rightLabel, message != null ? (String) message.getTimeText().get() : null);
        ViewBinders.loadImagePlain(avatar, message != null ? (String) message.getAuthor().get() : null);
        // A null message removes both listeners; the method references bind to this pass's
        // message.
        avatar.setOnClickListener(message != null ? message::onAvatarClick : null);
        leftLabel.setOnLongClickListener(message != null ? message::onLongClick : null);
        // Making a stub visible inflates it; its binding exists from then on.
        if (!itemLeft.isInflated()) {
            itemLeft.getViewStub().setVisibility(message != null && message.getIsMediaType().get() ? View.VISIBLE : View.GONE);
        }
        // Tested again rather than in an else, so a stub inflated just above is bound in this same
        // pass.
        if (itemLeft.isInflated()) {
            // The child gets variables 31 and 35 and is bound now through executeBindingsOn, not
            // on a later frame.
            itemLeft.getBinding().setVariable(31, mOptionCModel);
            itemLeft.getBinding().setVariable(35, message);
            executeBindingsOn(itemLeft.getBinding());
        }
        if (!itemRight.isInflated()) {
            // Made visible only when the message's getIsTextType() holds; otherwise it stays an
            // uninflated, gone stub.
            itemRight.getViewStub().setVisibility(message != null && message.getIsTextType().get() ? View.VISIBLE : View.GONE);
        }
        if (itemRight.isInflated()) {
            // Same as the left child, with the post model under variable 25.
            itemRight.getBinding().setVariable(25, mOptionBModel);
            itemRight.getBinding().setVariable(35, message);
            executeBindingsOn(itemRight.getBinding());
        }
    }
}
