/*
 * Binds a message row: fields of the message model fill the header, footer, body text, count view
 * and time text, and the models are passed into two stub layouts that inflate lazily. Setters and
 * change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings snapshots those
 * bits, recomputes only what depends on them, and then applies the results. Long presses on the
 * header and body, and clicks on the button, come back through indexed listeners to
 * onItemLongClick and onItemClick, which forward to the message model. Bits 0x1 to 0x40 are the
 * seven observed fields, 0x80 the item model, 0x100 the post model, 0x200 the message model and
 * 0x400 a full rebind.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedLongClickListener;
import app.message.ItemViewModel;
import app.message.MessageViewModel;
import app.message.PostViewModel;
import app.resources2.ViewIds;

public class DetailItemBinding extends DetailItemBindingBase implements IndexedLongClickListener.LongClickTarget, IndexedClickListener.ClickTarget  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two ViewStubs are found by id at slots 3 and 4 instead of by binding tag, and are
        // then wrapped in ViewStubProxy objects.
        sViewsWithIds.put(ViewIds.stubSecondary, 3);
        sViewsWithIds.put(ViewIds.stubPrimary, 4);
    }
    // views
    private final android.widget.ImageButton mButton;
    // listeners
    private final android.view.View.OnClickListener mClickListener;
    private final android.view.View.OnLongClickListener mLongClickListener1;
    private final android.view.View.OnLongClickListener mLongClickListener2;

    public DetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private DetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable registration slots, matching updateRegistration slots
        // 0 to 6 and the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[3])
            );
        // Clearing the binding tags after mapping leaves the views with null tags for other code
        // to use.
        this.mFooter.setTag(null);
        this.mHeader.setTag(null);
        this.mButton = (android.widget.ImageButton) bindings[2];
        this.mButton.setTag(null);
        this.mMessageText.setTag(null);
        this.mLabel.setTag(null);
        this.mCountView.setTag(null);
        this.mTimeText.setTag(null);
        // Linking each proxy to this binding lets a stub's inflated layout get its own binding,
        // which executeBindings later reaches through getBinding().
        this.mPrimaryStub.setContainingBinding(this);
        this.mSecondaryStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mLongClickListener1 = new IndexedLongClickListener(this, 2);
        mLongClickListener2 = new IndexedLongClickListener(this, 3);
        mClickListener = new IndexedClickListener(this, 1);
        // invalidateAll replaces the all-ones initial value with 0x400. That bit passes every mask
        // tested in executeBindings, so the first pass computes every value and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Only this binding's own bits are checked; pending work inside the stub bindings is not
     * looked at.
     */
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Slot 4 holds contentType. Field id 0 marks bit 0x10, which recomputes header visibility. Any
     * other field id returns false and leaves the flags unchanged.
     */
    private boolean onSubtitleChanged(androidx.databinding.ObservableInt subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds hasContent. Bit 0x2 feeds both the footer (mask 0x602) and the header (mask
     * 0x612).
     */
    private boolean onIconChanged(androidx.databinding.ObservableBoolean icon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds isNewMessage, and bit 0x40 recomputes the count view's visibility.
     */
    private boolean onBadgeChanged(androidx.databinding.ObservableBoolean badge, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds isTextType, and bit 0x8 recomputes the secondary stub's visibility.
     */
    private boolean onLabelChanged(androidx.databinding.ObservableBoolean label, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds isMediaType, and bit 0x20 recomputes the primary stub's visibility.
     */
    private boolean onHintChanged(androidx.databinding.ObservableBoolean hint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 holds messageText, and bit 0x1 refreshes both the body text and its visibility.
     */
    private boolean onTextChanged(androidx.databinding.ObservableField text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds timeText, and bit 0x4 refreshes the time text.
     */
    private boolean onCaptionChanged(androidx.databinding.ObservableField caption, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The dispatch uses the registration slot, and each cast relies on the type that
        // executeBindings registered at that slot. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onIconChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onCaptionChanged((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onLabelChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onSubtitleChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onHintChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onBadgeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The ids 31, 25 and 35 are the same ones the setters pass to notifyPropertyChanged
            // and the same ones executeBindings uses to feed the stub bindings. A value of the
            // wrong type throws ClassCastException. Any other id returns false.
            if (31 == variableId) {
                setItemModel((ItemViewModel) variable);
            }
            else if (25 == variableId) {
                setPostModel((PostViewModel) variable);
            }
            else if (35 == variableId) {
                setMessageModel((MessageViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final boolean onItemLongClick(int id, android.view.View view) {
        // localize variables for thread safety
        // clickHandler
        MessageViewModel messageViewModel = mMessageViewModel;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        boolean clickHandlerOnLongClickViewJavaLangObjectNull = false;
        // clickHandler.onLongClick(view)
        boolean clickHandlerOnLongClickView = false;



        // Ids 2 (header) and 3 (body text) both call onLongClick on the model. With no model the
        // result stays false, so Android treats the long press as not consumed.
        switch(id) {
            case 2: {
                clickHandlerJavaLangObjectNull = (messageViewModel) != (null);
                if (clickHandlerJavaLangObjectNull) {





                clickHandlerOnLongClickView = messageViewModel.onLongClick(view);
                }
                return clickHandlerOnLongClickView;
            }
            case 3: {
                clickHandlerOnLongClickViewJavaLangObjectNull = (messageViewModel) != (null);
                if (clickHandlerOnLongClickViewJavaLangObjectNull) {





                clickHandlerOnLongClickView = messageViewModel.onLongClick(view);
                }
                return clickHandlerOnLongClickView;
            }
        }
        // An id that no listener here uses is reported as not handled.
        return false;
    }
    @Override
    public final void onItemClick(int id, android.view.View view) {
        // localize variables for thread safety
        // clickHandler
        MessageViewModel messageViewModel = mMessageViewModel;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // The click id is not checked, so any click from this row forwards to onMessageClick
        // whenever a model is set.
        clickHandlerJavaLangObjectNull = (messageViewModel) != (null);
        if (clickHandlerJavaLangObjectNull) {





            messageViewModel.onMessageClick(view);
        }
    }
    @Override
    public void setPostModel(PostViewModel PressHandler) {
        this.mPostViewModel = PressHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItemModel(ItemViewModel ItemHandler) {
        this.mItemViewModel = ItemHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setMessageModel(MessageViewModel ClickHandler) {
        this.mMessageViewModel = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. Changes that arrive while this pass runs
        // set fresh bits and schedule another pass, so they are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel itemViewModel = mItemViewModel;
        PostViewModel postViewModel = mPostViewModel;
        MessageViewModel messageViewModel = mMessageViewModel;
        int messageVisibility = 0;
        int secondaryStubStubVisibility = 0;
        int countViewVisibility = 0;
        int primaryStubStubVisibility = 0;
        int headerVisibility = 0;
        int footerVisibility = 0;
        // messageViewModel.timeText.get()
        String messageViewModelTimeTextGet = null;
        // messageViewModel.messageText.get()
        String messageViewModelMessageTextGet = null;

        // 0x67f covers a full rebind, a new message model and any observed field. A change to only
        // the item or post model skips straight to the apply steps.
        if ((dirtyFlags & 0x67fL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {
                androidx.databinding.ObservableField messageViewModelMessageText = null;
                if (messageViewModel != null) {
                    // read messageViewModel.messageText
                    messageViewModelMessageText = messageViewModel.getMessageText();
                }
                // updateRegistration moves slot 0's listener to the current field. Passing null
                // when there is no model detaches it, so a dropped model stops sending changes.
                updateRegistration(0, messageViewModelMessageText);


                if (messageViewModelMessageText != null) {
                    // read messageViewModel.messageText.get()
                    messageViewModelMessageTextGet = (String) messageViewModelMessageText.get();
                }


                // read TextUtils.isEmpty(messageViewModel.messageText.get())
                boolean messageViewModelMessageTextGetJavaLangStringIsEmpty = TextUtils.isEmpty(messageViewModelMessageTextGet);
                if((dirtyFlags & 0x601L) != 0) {
                    if(messageViewModelMessageTextGetJavaLangStringIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // A null or empty message hides the body: with null the view is GONE, while "hi"
                // makes it VISIBLE.
                messageVisibility = ((messageViewModelMessageTextGetJavaLangStringIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }

            // hasContent and contentType are recomputed together because the header depends on
            // both of them.
            if ((dirtyFlags & 0x612L) != 0) {
                androidx.databinding.ObservableBoolean messageViewModelHasContent = null;
                androidx.databinding.ObservableInt messageViewModelContentType = null;
                if (messageViewModel != null) {
                    // read messageViewModel.hasContent
                    messageViewModelHasContent = messageViewModel.getHasContent();
                    // read messageViewModel.contentType
                    messageViewModelContentType = messageViewModel.getContentType();
                }
                updateRegistration(1, messageViewModelHasContent);
                updateRegistration(4, messageViewModelContentType);


                // A missing hasContent field counts as false.
                boolean messageViewModelHasContentBooleanFalse = false;
                if (messageViewModelHasContent != null) {
                    // read messageViewModel.hasContent.get()
                    messageViewModelHasContentBooleanFalse = messageViewModelHasContent.get();
                }
                if((dirtyFlags & 0x602L) != 0) {
                    if(messageViewModelHasContentBooleanFalse) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // A missing contentType counts as 0, which hides the header.
                int messageViewModelContentTypeGet = 0;
                if (messageViewModelContentType != null) {
                    // read messageViewModel.contentType.get()
                    messageViewModelContentTypeGet = messageViewModelContentType.get();
                }


                // read messageViewModel.hasContent.get() ? View.VISIBLE : View.GONE
                footerVisibility = (((dirtyFlags & 0x602L) != 0) && !messageViewModelHasContentBooleanFalse) ? (View.GONE) : (View.VISIBLE);
                // header is hidden when there is content or no content type
                boolean headerHidden = messageViewModelHasContentBooleanFalse | (messageViewModelContentTypeGet == 0);
                if((dirtyFlags & 0x612L) != 0) {
                    if(headerHidden) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // Example: hasContent false with contentType 3 gives VISIBLE, while hasContent
                // false with contentType 0, or hasContent true with any type, gives GONE.
                headerVisibility = ((headerHidden) ? (View.GONE) : (View.VISIBLE));
            }

            // With no model or no timeText field the text stays null, and the time view is then
            // set to null text.
            if ((dirtyFlags & 0x604L) != 0) {
                androidx.databinding.ObservableField messageViewModelTimeText = null;
                if (messageViewModel != null) {
                    // read messageViewModel.timeText
                    messageViewModelTimeText = messageViewModel.getTimeText();
                }
                updateRegistration(2, messageViewModelTimeText);


                if (messageViewModelTimeText != null) {
                    // read messageViewModel.timeText.get()
                    messageViewModelTimeTextGet = (String) messageViewModelTimeText.get();
                }
            }

            if ((dirtyFlags & 0x608L) != 0) {
                androidx.databinding.ObservableBoolean messageViewModelIsTextType = null;
                if (messageViewModel != null) {
                    // read messageViewModel.isTextType
                    messageViewModelIsTextType = messageViewModel.getIsTextType();
                }
                updateRegistration(3, messageViewModelIsTextType);


                boolean messageViewModelIsTextTypeBooleanFalse = false;
                if (messageViewModelIsTextType != null) {
                    // read messageViewModel.isTextType.get()
                    messageViewModelIsTextTypeBooleanFalse = messageViewModelIsTextType.get();
                }
                if((dirtyFlags & 0x608L) != 0) {
                    if(messageViewModelIsTextTypeBooleanFalse) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read messageViewModel.isTextType.get() ? View.VISIBLE : View.GONE
                secondaryStubStubVisibility = ((messageViewModelIsTextTypeBooleanFalse) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x620L) != 0) {
                androidx.databinding.ObservableBoolean messageViewModelIsMediaType = null;
                if (messageViewModel != null) {
                    // read messageViewModel.isMediaType
                    messageViewModelIsMediaType = messageViewModel.getIsMediaType();
                }
                updateRegistration(5, messageViewModelIsMediaType);


                boolean messageViewModelIsMediaTypeBooleanFalse = false;
                if (messageViewModelIsMediaType != null) {
                    // read messageViewModel.isMediaType.get()
                    messageViewModelIsMediaTypeBooleanFalse = messageViewModelIsMediaType.get();
                }
                if((dirtyFlags & 0x620L) != 0) {
                    if(messageViewModelIsMediaTypeBooleanFalse) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read messageViewModel.isMediaType.get() ? View.VISIBLE : View.GONE
                primaryStubStubVisibility = ((messageViewModelIsMediaTypeBooleanFalse) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x640L) != 0) {
                androidx.databinding.ObservableBoolean messageViewModelIsNewMessage = null;
                if (messageViewModel != null) {
                    // read messageViewModel.isNewMessage
                    messageViewModelIsNewMessage = messageViewModel.getIsNewMessage();
                }
                updateRegistration(6, messageViewModelIsNewMessage);


                boolean messageViewModelIsNewMessageBooleanFalse = false;
                if (messageViewModelIsNewMessage != null) {
                    // read messageViewModel.isNewMessage.get()
                    messageViewModelIsNewMessageBooleanFalse = messageViewModelIsNewMessage.get();
                }
                if((dirtyFlags & 0x640L) != 0) {
                    if(messageViewModelIsNewMessageBooleanFalse) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read messageViewModel.isNewMessage.get() ? View.VISIBLE : View.GONE
                countViewVisibility = ((messageViewModelIsNewMessageBooleanFalse) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // From here on, each view is written only when one of its inputs is in the snapshot.
        // Values computed for clean views are dropped.
        if ((dirtyFlags & 0x602L) != 0) {

            this.mFooter.setVisibility(footerVisibility);
        }
        // Listeners are attached only on a full rebind (0x400). They read mMessageViewModel at the
        // moment of the press, so swapping models does not require attaching them again.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mHeader.setOnLongClickListener(mLongClickListener1);
            this.mButton.setOnClickListener(mClickListener);
            this.mMessageText.setOnLongClickListener(mLongClickListener2);
        }
        if ((dirtyFlags & 0x612L) != 0) {

            this.mHeader.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it already shows.
            TextViewBindingAdapter.setText(this.mMessageText, messageViewModelMessageTextGet);
            this.mMessageText.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.mCountView.setVisibility(countViewVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.mTimeText, messageViewModelTimeTextGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Before inflation, setting the ViewStub to VISIBLE makes Android inflate it. After
            // inflation the stub is no longer in the hierarchy, so the visibility is only set
            // while the stub is not yet inflated.
            if(!this.mPrimaryStub.isInflated()) { this.mPrimaryStub.getViewStub().setVisibility(primaryStubStubVisibility); };
        }
        if ((dirtyFlags & 0x480L) != 0) {

            // A stub that has not inflated yet receives nothing here. The 0x400 bit set by
            // invalidateAll is what later resends the models.
            if(this.mPrimaryStub.isInflated()) { { this.mPrimaryStub.getBinding().setVariable(31, itemViewModel); } };
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Both stub bindings receive the message model under id 35.
            if(this.mPrimaryStub.isInflated()) { { this.mPrimaryStub.getBinding().setVariable(35, messageViewModel); } };
            if(this.mSecondaryStub.isInflated()) { { this.mSecondaryStub.getBinding().setVariable(35, messageViewModel); } };
        }
        if ((dirtyFlags & 0x608L) != 0) {

            if(!this.mSecondaryStub.isInflated()) { this.mSecondaryStub.getViewStub().setVisibility(secondaryStubStubVisibility); };
        }
        if ((dirtyFlags & 0x500L) != 0) {

            if(this.mSecondaryStub.isInflated()) { { this.mSecondaryStub.getBinding().setVariable(25, postViewModel); } };
        }
        // The inner bindings run inside this pass on every call whenever they exist, even when no
        // bits here touched them.
        if (this.mPrimaryStub.getBinding() != null) {
            executeBindingsOn(this.mPrimaryStub.getBinding());
        }
        if (this.mSecondaryStub.getBinding() != null) {
            executeBindingsOn(this.mSecondaryStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
