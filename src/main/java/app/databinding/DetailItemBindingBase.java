/*
 * Declares the views and the three models of a sent chat message row, plus the setters a concrete
 * binding must implement to accept those models. inflate hands the layout id to the data binding
 * library, which builds the binding class registered for that layout and returns it typed as this
 * base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.message.ItemViewModel;
import app.message.MessageViewModel;
import app.message.PostViewModel;
import app.resources2.LayoutIds;

/**
 * Base of a sent chat message (item_message_content_sender): the message views, two stubs for an
 * attached post or item, and the three models ChatAdapter sets. DetailItemBinding binds it.
 */
public abstract class DetailItemBindingBase extends ViewDataBinding {

    public final LinearLayout mFooter;
    public final LinearLayout mHeader;
    public final TextView mMessageText;
    public final RelativeLayout mLabel;
    public final TextView mCountView;
    public final TextView mTimeText;
    /**
     * Each ViewStubProxy wraps a stub so its view can be reached once the stub is inflated; until
     * then no view stands behind it.
     */
    public final ViewStubProxy mPrimaryStub;
    public final ViewStubProxy mSecondaryStub;

    /**
     * These stay null until the matching setter stores a model; the setters are abstract, so
     * storing them is left to the subclass.
     */
    protected MessageViewModel mMessageViewModel;
    protected PostViewModel mPostViewModel;
    protected ItemViewModel mItemViewModel;

    /**
     * localFieldCount sizes the superclass's observable slot table; the views arrive in the order
     * the subclass pulled them from its bindings array.
     */
    protected DetailItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , LinearLayout mFooter, LinearLayout mHeader, TextView mMessageText, RelativeLayout mLabel
            , TextView mCountView, TextView mTimeText, ViewStubProxy mPrimaryStub, ViewStubProxy mSecondaryStub) {
        super(bindingComponent, root, localFieldCount);
        this.mFooter = mFooter;
        this.mHeader = mHeader;
        this.mMessageText = mMessageText;
        this.mLabel = mLabel;
        this.mCountView = mCountView;
        this.mTimeText = mTimeText;
        this.mPrimaryStub = mPrimaryStub;
        this.mSecondaryStub = mSecondaryStub;
    }

    public abstract void setMessageModel(MessageViewModel messageModel);

    public abstract void setPostModel(PostViewModel postModel);

    public abstract void setItemModel(ItemViewModel itemModel);

    /**
     * Uses the library's default component, so any binding adapters come from that component.
     */
    public static DetailItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_message_content_sender, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
