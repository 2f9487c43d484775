/*
 * Binds one list item's views to a PostViewModel and sends clicks on the root layout to that model
 * and long clicks to a MessageViewModel. Setters and observable callbacks only set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose bits are set. Each observable read from the post model is
 * registered in a numbered slot, and onFieldChange maps that slot number back to its dirty bit, so
 * a slot and its bit must stay paired. Bit 0x20000 marks a full refresh and bit 0x8000 a new post
 * model, and every model-driven update mask includes both.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedLongClickListener;
import app.message.MessageViewModel;
import app.message.PostViewModel;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.PluralIds;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;
import androidx.core.content.ContextCompat;

/**
 * Implements both click-target interfaces so the two listeners built in the constructor can be
 * given this binding as their target, which leads to onItemClick and onItemLongClick.
 */
public class ColorItemBinding extends UserCardBaseBinding implements IndexedClickListener.ClickTarget, IndexedLongClickListener.LongClickTarget  {

    /**
     * No layouts are included into this one, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Binding-array indices 12 and 13 are filled from the views carrying these ids. The
        // constructor casts index 12 to a LinearLayout and index 13 to a plain View, so the
        // pairing here must match those casts.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.contentLayout, 12);
        viewsWithIds.put(ViewIds.divider, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickCallback;
    @Nullable
    private final View.OnLongClickListener longClickCallback;

    /**
     * Works on an already inflated root. mapBindings returns a 14-slot array, indices 0 to 13,
     * which the private constructor unpacks by position.
     */
    public ColorItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private ColorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed up is the number of observable slots, matching cases 0 to 14 in
        // onFieldChange. The casts follow the base constructor's parameter order, and each array
        // index must name the slot mapBindings gave that view.
        super(bindingComponent, root, 15
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (View) bindings[13]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (CardView) bindings[4]
            , (TextView) bindings[9]
            , (PremiumImage) bindings[1]
            );
        // Index 0 is the root layout, the only view that gets click and long-click listeners.
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings has already used these tags to place each view in the array, so they are
        // cleared here before setRootTag tags the root.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.statusView.setTag(null);
        this.countView.setTag(null);
        this.labelView.setTag(null);
        this.targetImageView.setTag(null);
        this.logoView.setTag(null);
        this.actionView.setTag(null);
        this.cardView.setTag(null);
        this.footerView.setTag(null);
        this.premiumImage.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new IndexedClickListener(this, 1);
        longClickCallback = new IndexedLongClickListener(this, 2);
        // Runs the first full bind. It must come after both listeners exist, because
        // executeBindings attaches them when bit 0x20000 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field holds before
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for variable id 25, the click handler, and id 35, the long-click handler.
     * Any other id changes nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            // A value of the wrong type for its id throws ClassCastException at this cast.
            setClickHandler((PostViewModel) variable);
        }
        else if (35 == variableId) {
            setLongClickHandler((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the post model that onItemClick and every getter in executeBindings read. It marks
     * bit 0x8000, which is in all model-driven masks, and notifies id 25 before asking for a
     * rebind.
     */
    public void setClickHandler(@Nullable PostViewModel ClickHandler) {
        this.mPremiumViewModel = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Marks bit 0x10000, which lies outside the 0x2ffff mask executeBindings tests, so a new
     * long-click handler alone updates no views. onItemLongClick reads this field when the long
     * click happens.
     */
    public void setLongClickHandler(@Nullable MessageViewModel LongClickHandler) {
        this.mUserViewModel = LongClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Runs when an observable registered in slot localFieldId reports a change. The slot number
     * given to updateRegistration decides which onChange method and dirty bit apply. Returns true
     * only when a bit was set, and false for unknown slots or ignored field ids.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBooleanFieldB((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIntFieldB((ObservableInt) object, fieldId);
            case 2 :
                return onChangeObjectFieldC((ObservableField) object, fieldId);
            case 3 :
                return onChangeObjectFieldD((ObservableField) object, fieldId);
            case 4 :
                return onChangeBooleanFieldA((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeBooleanFieldC((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeIntFieldA((ObservableInt) object, fieldId);
            case 7 :
                return onChangeLiveDataFieldA((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeObjectFieldB((ObservableField) object, fieldId);
            case 9 :
                return onChangeObjectFieldA((ObservableField) object, fieldId);
            case 10 :
                return onChangeObjectFieldF((ObservableField) object, fieldId);
            case 11 :
                return onChangeLiveDataFieldC((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeLiveDataFieldB((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onChangeBooleanFieldD((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeObjectFieldE((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 9, the comment text shown in title. As in each onChange method here, only field id 0
     * sets the bit; a change reported under any other id returns false and schedules nothing.
     */
    private boolean onChangeObjectFieldA(ObservableField Comment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4. Bit 0x10 drives whether countView is shown.
     */
    private boolean onChangeBooleanFieldA(ObservableBoolean HasSpoiler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjectFieldB(ObservableField ActorColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataFieldA(androidx.lifecycle.MutableLiveData ActorUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanFieldB(ObservableBoolean ActorPremium, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataFieldB(androidx.lifecycle.MutableLiveData ActorImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6. Bit 0x40 drives the RGB tier passed to premiumImage.
     */
    private boolean onChangeIntFieldA(ObservableInt ActorRgbTier, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanFieldC(ObservableBoolean ActorTik, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataFieldC(androidx.lifecycle.MutableLiveData ActorFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13. Bit 0x2000 drives whether cardView is shown.
     */
    private boolean onChangeBooleanFieldD(ObservableBoolean TargetPresent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjectFieldC(ObservableField TargetAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntFieldB(ObservableInt CommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjectFieldD(ObservableField TargetImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjectFieldE(ObservableField TargetImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10. Bit 0x400 drives the text of actionView.
     */
    private boolean onChangeObjectFieldF(ObservableField TargetName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * With no post model set, the click does nothing.
     */
    @Override
    @UiThread
    public void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // premiumViewModel != null
        boolean premiumViewModelJavaLangObjectNull = false;
        // premiumViewModel
        PostViewModel premiumViewModel = mPremiumViewModel;


        premiumViewModelJavaLangObjectNull = (premiumViewModel) != (null);
        if (premiumViewModelJavaLangObjectNull) {


            premiumViewModel.onPostClick(callbackArg_0);
        }
    }

    /**
     * Returns the handler's own result, or false when no MessageViewModel is set.
     */
    @Override
    @UiThread
    public boolean onItemLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // userViewModel != null
        boolean userViewModelJavaLangObjectNull = false;
        // userViewModel
        MessageViewModel userViewModel = mUserViewModel;


        userViewModelJavaLangObjectNull = (userViewModel) != (null);
        if (userViewModelJavaLangObjectNull) {


            return userViewModel.onLongClick(callbackArg_0);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the pending bits under the lock. A change that arrives during this
        // pass then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every getter below works on the same instance even if
        // setClickHandler runs meanwhile.
        PostViewModel premiumViewModel = mPremiumViewModel;
        String targetImageGetValue = null;
        Color actorColorGetValue = null;
        boolean hasColoredBorder;
        String targetAuthorGetValue;
        String targetImageUrlGetValue;
        int hasSpoilerVisibility;
        Drawable actorTikDrawable;
        String actorUsernameGetValue;
        String commentGetValue;
        int targetPresentVisibility;
        String commentCountText;
        String actorFullNameGetValue;
        String actorImageGetValue;
        int actorRgbTierGetValue;
        String targetNameGetValue;
        int commentCountVisibility;
        boolean actorPremiumGetValue;
        // 0x2ffff covers bits 0 to 15 plus 0x20000. This branch reads the model whenever any
        // observable, the post model or a full refresh is pending; bit 0x10000 on its own falls to
        // the defaults in the else branch.
        if ((dirtyFlags & 0x2ffffL) != 0) {
            // Premium bit 0x1 and colour bit 0x100, each combined with the shared 0x28000 model
            // and refresh bits.
            long premiumFlags = dirtyFlags & 0x28101L;
            if (premiumFlags != 0) {
                ObservableBoolean actorPremium;
                ObservableField actorColor;
                if (premiumViewModel != null) {
                    actorPremium = premiumViewModel.getActorPremium();
                    actorColor = premiumViewModel.getActorColor();
                } else {
                    actorPremium = null;
                    actorColor = null;
                }
                // Registers both observables in slots 0 and 8 so their later changes set bits 0x1
                // and 0x100. With a null model, null is registered and nothing in those slots
                // reports changes.
                updateRegistration(0, actorPremium);
                updateRegistration(8, actorColor);
                if (actorPremium != null) {
                    actorPremiumGetValue = actorPremium.get();
                } else {
                    actorPremiumGetValue = false;
                }
                if (actorColor != null) {
                    actorColorGetValue = (Color) actorColor.get();
                } else {
                    actorColorGetValue = null;
                }
                // the border takes the actor's color only for premium actors that have one
                hasColoredBorder = actorPremiumGetValue & actorColorGetValue != null;
                if (premiumFlags != 0) {
                    if (hasColoredBorder) {
                        // This 0x2000000 bit in the local copy is the one the border step after
                        // this block checks before using the actor's colour.
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                // These defaults never reach a view: premium, colour, model and refresh bits are
                // all clear here, so the border and premium updates below are skipped.
                actorColorGetValue = null;
                actorPremiumGetValue = false;
                hasColoredBorder = false;
            }
            long commentCountFlags = dirtyFlags & 0x28002L;
            if (commentCountFlags != 0) {
                ObservableInt commentCount;
                if (premiumViewModel != null) {
                    commentCount = premiumViewModel.getCommentCount();
                } else {
                    commentCount = null;
                }
                updateRegistration(1, commentCount);
                int commentCountGetValue;
                if (commentCount != null) {
                    commentCountGetValue = commentCount.get();
                } else {
                    commentCountGetValue = 0;
                }
                // Trace: a count of 0 hides the footer. A count of 3 picks the plural string for 3
                // with 3 formatted in, and the footer becomes visible. A null observable counts as
                // 0.
                boolean noComments = commentCountGetValue == 0;
                this.footerView.getResources().getQuantityString(PluralIds.comments, commentCountGetValue, Integer.valueOf(commentCountGetValue));
                commentCountText = this.footerView.getResources().getQuantityString(PluralIds.comments, commentCountGetValue, Integer.valueOf(commentCountGetValue));
                if (commentCountFlags != 0) {
                    dirtyFlags |= noComments ? 0x200000L : 0x100000L;
                }
                if (noComments) {
                    commentCountVisibility = View.GONE;
                } else {
                    commentCountVisibility = View.VISIBLE;
                }
            } else {
                commentCountText = null;
                // 0 equals View.VISIBLE, but the footer update is skipped whenever these bits are
                // clear.
                commentCountVisibility = 0;
            }
            if ((dirtyFlags & 0x28004L) != 0) {
                ObservableField targetAuthor;
                if (premiumViewModel != null) {
                    targetAuthor = premiumViewModel.getTargetAuthor();
                } else {
                    targetAuthor = null;
                }
                updateRegistration(2, targetAuthor);
                if (targetAuthor != null) {
                    targetAuthorGetValue = (String) targetAuthor.get();
                } else {
                    targetAuthorGetValue = null;
                }
            } else {
                targetAuthorGetValue = null;
            }
            // Slot 3 supplies the URL loaded into logoView.
            if ((dirtyFlags & 0x28008L) != 0) {
                ObservableField targetImageUrl;
                if (premiumViewModel != null) {
                    targetImageUrl = premiumViewModel.getTargetImageUrl();
                } else {
                    targetImageUrl = null;
                }
                updateRegistration(3, targetImageUrl);
                if (targetImageUrl != null) {
                    targetImageUrlGetValue = (String) targetImageUrl.get();
                } else {
                    targetImageUrlGetValue = null;
                }
            } else {
                targetImageUrlGetValue = null;
            }
            // A true spoiler flag shows countView; false, or a null observable, hides it.
            long hasSpoilerFlags = dirtyFlags & 0x28010L;
            if (hasSpoilerFlags != 0) {
                ObservableBoolean hasSpoiler;
                if (premiumViewModel != null) {
                    hasSpoiler = premiumViewModel.getHasSpoiler();
                } else {
                    hasSpoiler = null;
                }
                updateRegistration(4, hasSpoiler);
                boolean hasSpoilerGetValue;
                if (hasSpoiler != null) {
                    hasSpoilerGetValue = hasSpoiler.get();
                } else {
                    hasSpoilerGetValue = false;
                }
                if (hasSpoilerFlags != 0) {
                    dirtyFlags |= hasSpoilerGetValue ? 0x8000000L : 0x4000000L;
                }
                if (!hasSpoilerGetValue) {
                    hasSpoilerVisibility = View.GONE;
                } else {
                    hasSpoilerVisibility = View.VISIBLE;
                }
            } else {
                hasSpoilerVisibility = 0;
            }
            long actorTikFlags = dirtyFlags & 0x28020L;
            if (actorTikFlags != 0) {
                ObservableBoolean actorTik;
                if (premiumViewModel != null) {
                    actorTik = premiumViewModel.getActorTik();
                } else {
                    actorTik = null;
                }
                updateRegistration(5, actorTik);
                boolean actorTikGetValue;
                if (actorTik != null) {
                    actorTikGetValue = actorTik.get();
                } else {
                    actorTikGetValue = false;
                }
                if (actorTikFlags != 0) {
                    dirtyFlags |= actorTikGetValue ? 0x80000L : 0x40000L;
                }
                // The tik drawable is loaded from statusView's context only when the flag is true.
                // Otherwise null is passed, which leaves statusView with no start drawable.
                if (actorTikGetValue) {
                    actorTikDrawable = ContextCompat.getDrawable(this.statusView.getContext(), DrawableRes.ic_tik);
                } else {
                    actorTikDrawable = null;
                }
            } else {
                actorTikDrawable = null;
            }
            // The RGB tier falls back to 0 when the model or its observable is null.
            if ((dirtyFlags & 0x28040L) != 0) {
                ObservableInt actorRgbTier;
                if (premiumViewModel != null) {
                    actorRgbTier = premiumViewModel.getActorRgbTier();
                } else {
                    actorRgbTier = null;
                }
                updateRegistration(6, actorRgbTier);
                if (actorRgbTier != null) {
                    actorRgbTierGetValue = actorRgbTier.get();
                } else {
                    actorRgbTierGetValue = 0;
                }
            } else {
                actorRgbTierGetValue = 0;
            }
            // LiveData values use updateLiveDataRegistration instead of updateRegistration, in
            // slots 7, 11 and 12, and are read with getValue.
            if ((dirtyFlags & 0x28080L) != 0) {
                androidx.lifecycle.LiveData actorUsername;
                if (premiumViewModel != null) {
                    actorUsername = premiumViewModel.getActorUsername();
                } else {
                    actorUsername = null;
                }
                updateLiveDataRegistration(7, actorUsername);
                if (actorUsername != null) {
                    actorUsernameGetValue = (String) actorUsername.getValue();
                } else {
                    actorUsernameGetValue = null;
                }
            } else {
                actorUsernameGetValue = null;
            }
            if ((dirtyFlags & 0x28200L) != 0) {
                ObservableField comment;
                if (premiumViewModel != null) {
                    comment = premiumViewModel.getComment();
                } else {
                    comment = null;
                }
                updateRegistration(9, comment);
                if (comment != null) {
                    commentGetValue = (String) comment.get();
                } else {
                    commentGetValue = null;
                }
            } else {
                commentGetValue = null;
            }
            if ((dirtyFlags & 0x28400L) != 0) {
                ObservableField targetName;
                if (premiumViewModel != null) {
                    targetName = premiumViewModel.getTargetName();
                } else {
                    targetName = null;
                }
                updateRegistration(10, targetName);
                if (targetName != null) {
                    targetNameGetValue = (String) targetName.get();
                } else {
                    targetNameGetValue = null;
                }
            } else {
                targetNameGetValue = null;
            }
            if ((dirtyFlags & 0x28800L) != 0) {
                androidx.lifecycle.LiveData actorFullName;
                if (premiumViewModel != null) {
                    actorFullName = premiumViewModel.getActorFullName();
                } else {
                    actorFullName = null;
                }
                updateLiveDataRegistration(11, actorFullName);
                if (actorFullName != null) {
                    actorFullNameGetValue = (String) actorFullName.getValue();
                } else {
                    actorFullNameGetValue = null;
                }
            } else {
                actorFullNameGetValue = null;
            }
            if ((dirtyFlags & 0x29000L) != 0) {
                androidx.lifecycle.LiveData actorImage;
                if (premiumViewModel != null) {
                    actorImage = premiumViewModel.getActorImage();
                } else {
                    actorImage = null;
                }
                updateLiveDataRegistration(12, actorImage);
                if (actorImage != null) {
                    actorImageGetValue = (String) actorImage.getValue();
                } else {
                    actorImageGetValue = null;
                }
            } else {
                actorImageGetValue = null;
            }
            // 0x2a000 is the targetPresent bit 0x2000 plus the shared bits. True shows cardView
            // and false hides it.
            long targetPresentFlags = dirtyFlags & 0x2a000L;
            if (targetPresentFlags != 0) {
                ObservableBoolean targetPresent;
                if (premiumViewModel != null) {
                    targetPresent = premiumViewModel.getTargetPresent();
                } else {
                    targetPresent = null;
                }
                updateRegistration(13, targetPresent);
                boolean targetPresentGetValue;
                if (targetPresent != null) {
                    targetPresentGetValue = targetPresent.get();
                } else {
                    targetPresentGetValue = false;
                }
                if (targetPresentFlags != 0) {
                    dirtyFlags |= targetPresentGetValue ? 0x800000L : 0x400000L;
                }
                targetPresentVisibility = targetPresentGetValue ? View.VISIBLE : View.GONE;
            } else {
                targetPresentVisibility = 0;
            }
            // targetImageView's URL comes from getTargetImageLand. When that observable is null,
            // targetImageGetValue keeps its initial null.
            if ((dirtyFlags & 0x2c000L) != 0) {
                ObservableField targetImage;
                if (premiumViewModel != null) {
                    targetImage = premiumViewModel.getTargetImageLand();
                } else {
                    targetImage = null;
                }
                updateRegistration(14, targetImage);
                if (targetImage != null) {
                    targetImageGetValue = (String) targetImage.get();
                }
            }
        } else {
            // Nothing relevant is pending, so every value takes a default. None of them reach a
            // view, because each update step below is guarded by a mask made only of bits known to
            // be clear here.
            actorFullNameGetValue = null;
            actorUsernameGetValue = null;
            commentGetValue = null;
            targetImageGetValue = null;
            targetNameGetValue = null;
            targetAuthorGetValue = null;
            targetImageUrlGetValue = null;
            actorTikDrawable = null;
            commentCountText = null;
            actorImageGetValue = null;
            targetPresentVisibility = 0;
            actorPremiumGetValue = false;
            commentCountVisibility = 0;
            hasSpoilerVisibility = 0;
            hasColoredBorder = false;
            actorRgbTierGetValue = 0;
        }
        // Trace: premium true with a colour present set 0x2000000 above, so the border is that
        // colour's argb. Premium true with no colour, or premium false, leaves 0 here, and the
        // defaultBorder colour resource replaces it below.
        int borderColor = (dirtyFlags & 0x2000000L) != 0 && actorColorGetValue != null ? actorColorGetValue.argb() : 0;
        // Recomputed here because the earlier premiumFlags was scoped to the block above. It gates
        // both the default-colour lookup and setBorderColor.
        long premiumFlags = dirtyFlags & 0x28101L;
        if (premiumFlags != 0) {
            if (!hasColoredBorder) {
                borderColor = ViewDataBinding.getColorFromResource(this.premiumImage, ColorRes.defaultBorder);
            }
        } else {
            borderColor = 0;
        }
        // Only a full refresh attaches the listeners. Setting a handler later needs no reattach,
        // since onItemClick and onItemLongClick read the handler fields when a click arrives.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
            this.rootLayout.setOnLongClickListener(longClickCallback);
        }
        if ((dirtyFlags & 0x28200L) != 0) {
            // title shows the model's comment text, and subtitle the actor's username.
            TextViewBindingAdapter.setText(this.title, commentGetValue);
        }
        if ((dirtyFlags & 0x28080L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, actorUsernameGetValue);
        }
        if ((dirtyFlags & 0x28020L) != 0) {
            // statusView gets the tik drawable here and the actor's full name just below, under
            // separate bits, so either can change without redoing the other.
            TextViewBindingAdapter.setDrawableStart(this.statusView, actorTikDrawable);
        }
        if ((dirtyFlags & 0x28800L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, actorFullNameGetValue);
        }
        if ((dirtyFlags & 0x28010L) != 0) {
            this.countView.setVisibility(hasSpoilerVisibility);
        }
        if ((dirtyFlags & 0x28004L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, targetAuthorGetValue);
        }
        // Both image views pass their URL to ViewBinders.loadImagePlain, which receives null when
        // no source is set.
        if ((dirtyFlags & 0x2c000L) != 0) {
            ViewBinders.loadImagePlain(this.targetImageView, targetImageGetValue);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            ViewBinders.loadImagePlain(this.logoView, targetImageUrlGetValue);
        }
        if ((dirtyFlags & 0x28400L) != 0) {
            TextViewBindingAdapter.setText(this.actionView, targetNameGetValue);
        }
        if ((dirtyFlags & 0x2a000L) != 0) {
            this.cardView.setVisibility(targetPresentVisibility);
        }
        if ((dirtyFlags & 0x28002L) != 0) {
            // Text and visibility share one mask, so the footer's string and its hidden state
            // change together.
            TextViewBindingAdapter.setText(this.footerView, commentCountText);
            this.footerView.setVisibility(commentCountVisibility);
        }
        if (premiumFlags != 0) {
            // Uses the recomputed premiumFlags, so the border is repainted whenever premium state,
            // colour, model or a full refresh is pending.
            this.premiumImage.setBorderColor(borderColor);
        }
        // 0x28001 leaves out the colour bit, so a colour change alone repaints the border without
        // setting the premium flag again.
        if ((dirtyFlags & 0x28001L) != 0) {
            this.premiumImage.setHasPremium(actorPremiumGetValue);
        }
        if ((dirtyFlags & 0x28040L) != 0) {
            this.premiumImage.setRgbTier(actorRgbTierGetValue);
        }
        // Bit 0x1000 from slot 12 refreshes the actor image URL on premiumImage.
        if ((dirtyFlags & 0x29000L) != 0) {
            this.premiumImage.setUserImageUrl(actorImageGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
