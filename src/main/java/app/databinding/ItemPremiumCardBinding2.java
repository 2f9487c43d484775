/*
 * Keeps a user card in step with a UserItemPresenter by watching nine of its observables. Each
 * change sets one bit in mDirtyFlags, and executeBindings reads only the values whose bits are set
 * and writes them into the card's views. Listeners report changes through onFieldChange, which
 * routes by local field id to a small handler that marks its bit. setViewModel and invalidateAll
 * mark bits that every view mask contains. Clicks on the card and its action button come back
 * through onItemClick and reach the presenter when one is set. After construction, every change
 * and read of mDirtyFlags happens inside synchronized(this).
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.follow.UserItemPresenter;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.StringRes;
import app.resources2.ViewIds;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The five views passed to PremiumButtonBinding2 live in the superclass. ClickTarget lets each
 * IndexedClickListener call onItemClick with its own index.
 */
public class ItemPremiumCardBinding2 extends PremiumButtonBinding2 implements IndexedClickListener.ClickTarget {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 5 of the bindings array is found through this view id. Slots 0 to 4 are filled
        // without an id entry, and the constructor clears their tags.
        sViewsWithIds.put(ViewIds.labelText, 5);
    }

    /**
     * Taken from slot 0 of the bindings array; it receives mCallback1 so a tap anywhere on the
     * card reaches onItemClick with index 1.
     */
    @NonNull
    private final MaterialCardView cardView;

    /**
     * Calls onItemClick with index 1 and is attached to the card.
     */
    private final View.OnClickListener mCallback1;

    /**
     * Calls onItemClick with index 2 and is attached to the action button.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Bit 1 << n marks local field n for the nine observables, from 0x1 up to 0x100. 0x200 marks a
     * new presenter and 0x400 a full rebind. Higher bits are set only on the local copy inside
     * executeBindings. The starting value -1 is replaced with 0x400 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns a six-slot array, which the private constructor casts
     * and distributes.
     */
    public ItemPremiumCardBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemPremiumCardBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The local field count of 9 matches registration slots 0 to 8 in executeBindings. Slots
        // 4, 1, 5, 3 and 2 become the superclass's button, image, label and two text views.
        super(bindingComponent, root, 9, (MaterialButton)bindings[4], (PremiumImage)bindings[1], (TextView)bindings[5], (TextView)bindings[3], (AppCompatTextView)bindings[2]);
        actionButton.setTag(null);
        premiumImage.setTag(null);
        cardView =  (MaterialCardView)bindings[0];
        cardView.setTag(null);
        subtitleText.setTag(null);
        priceText.setTag(null);
        setRootTag(root);
        // Both callbacks exist before invalidateAll. Its 0x400 bit makes the first executeBindings
        // attach them.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Only fieldId 0, the change of the whole value, marks bit 0x4 for local field 2, the field
     * read through getNameField. Any other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelAvatar(final ObservableField observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks 0x8 for local field 3, the getFullNameField value.
     */
    private boolean onChangeViewModelName(final ObservableField observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks 0x2 for local field 1, the premium flag.
     */
    private boolean onChangeViewModelPremium(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks 0x40 for local field 6, the image URL field.
     */
    private boolean onChangeViewModelColor(final ObservableField observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks 0x100 for local field 8, the in-list flag.
     */
    private boolean onChangeViewModelFlag(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks 0x10 for local field 4, the follows flag.
     */
    private boolean onChangeViewModelLoading(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks 0x80 for local field 7, the tier value.
     */
    private boolean onChangeViewModelRank(final ObservableInt observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks 0x1 for local field 0, the tik flag.
     */
    private boolean onChangeViewModelOpen(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks 0x20 for local field 5, the username field.
     */
    private boolean onChangeViewModelBio(final ObservableField observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case calls the handler
        // that sets bit 1 << id. For example, id 4 (the follows field) sets 0x10. A true result
        // lets the base class schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelOpen((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeViewModelPremium((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeViewModelAvatar((ObservableField) object, fieldId);
            }
            case 3: {
                return onChangeViewModelName((ObservableField) object, fieldId);
            }
            case 4: {
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeViewModelBio((ObservableField) object, fieldId);
            }
            case 6: {
                return onChangeViewModelColor((ObservableField) object, fieldId);
            }
            case 7: {
                return onChangeViewModelRank((ObservableInt) object, fieldId);
            }
            case 8: {
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Only variable id 35 is accepted, and the cast throws ClassCastException for anything
        // that is not a UserItemPresenter. Every other id returns false.
        if (35 == variableId) {
            setViewModel((UserItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(final int index, final View sender) {
        // Index 1 comes from the card and calls onUserClicked. Index 2 comes from the action
        // button and calls onMoreClicked with the tapped view. mViewModel is read once into a
        // local, and a null presenter or any other index does nothing.
        switch(index) {
            case 1: {
                final UserItemPresenter viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUserClicked();
                }
                break;
            }
            case 2: {
                final UserItemPresenter viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMoreClicked(sender);
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable final UserItemPresenter viewModel) {
        // Bit 0x200 is in every section mask of executeBindings, so the next pass re-reads all
        // nine observables from the new presenter and moves each registration to it. With null,
        // every view falls back to its default.
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that variable 35 changed; the rebind itself is requested
        // on the next line.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock before any view work. A change that
        // arrives during this pass sets a fresh bit and is kept for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final UserItemPresenter viewModel = mViewModel;
        Drawable viewModelTikFieldDrawable;
        boolean premium;
        Color colorName;
        boolean premiumDynamicPremiumColor;
        String avatarString;
        int followsFieldCast;
        String usernameString;
        String imageUrlString;
        int rankField;
        String actionButtonText;

        // 0x7ff covers the nine observable bits plus 0x200 and 0x400. If none is set, every value
        // takes its default, and no view mask below can match either.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // Mask 0x601 is the tik bit 0x1 plus 0x200 and 0x400. Each later section follows the
            // same pattern with its own observable bit.
            final long tikDirtyFlags = dirtyFlags & 0x601L;
            if (tikDirtyFlags != 0L) {
                final ObservableBoolean tikField;
                if (viewModel != null) {
                    tikField = viewModel.getTikField();
                } else {
                    tikField = null;
                }
                // Moves listener slot 0 onto the current field, or clears it when the field is
                // null, so later changes come back as local field 0.
                updateRegistration(0, tikField);
                final boolean viewModelTikField;
                if (tikField != null) {
                    viewModelTikField = tikField.get();
                } else {
                    viewModelTikField = false;
                }
                if (tikDirtyFlags != 0L) {
                    dirtyFlags |= viewModelTikField ? 0x40000L : 0x20000L;
                }
                // A true tik flag gives priceText the flag icon as its end drawable. False removes
                // it.
                if (viewModelTikField) {
                    viewModelTikFieldDrawable = ContextCompat.getDrawable(priceText.getContext(), DrawableRes.flagIcon);
                } else {
                    viewModelTikFieldDrawable = null;
                }
            } else {
                viewModelTikFieldDrawable = null;
            }

            // Mask 0x606 joins the premium bit 0x2 and the getNameField bit 0x4, because the
            // border needs both values at once.
            final long premiumDirtyFlags = dirtyFlags & 0x606L;
            if (premiumDirtyFlags != 0L) {
                final ObservableBoolean premiumField;
                final ObservableField color;
                if (viewModel != null) {
                    premiumField = viewModel.getPremiumField();
                    color = viewModel.getNameField();
                } else {
                    premiumField = null;
                    color = null;
                }
                updateRegistration(1, premiumField);
                updateRegistration(2, color);
                if (premiumField != null) {
                    premium = premiumField.get();
                } else {
                    premium = false;
                }
                if (color != null) {
                    // The field's value is cast to Color, so it must hold a Color or null.
                    colorName = (Color) color.get();
                } else {
                    colorName = null;
                }
                // a premium user with a chosen color gets that color as border
                premiumDynamicPremiumColor = (colorName != null) & premium;
                // 0x4000 records that the presenter's color will be used and 0x2000 that the
                // default will. 0x4000 is read again when the border color is computed.
                if (premiumDirtyFlags != 0L) {
                    if (premiumDynamicPremiumColor) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                premium = false;
                colorName = null;
                premiumDynamicPremiumColor = false;
            }

            // Mask 0x608 is the getFullNameField string that later goes into subtitleText.
            if ((dirtyFlags & 0x608L) != 0L) {
                final ObservableField avatarField;
                if (viewModel != null) {
                    avatarField = viewModel.getFullNameField();
                } else {
                    avatarField = null;
                }
                updateRegistration(3, avatarField);
                if (avatarField != null) {
                    avatarString = (String) avatarField.get();
                } else {
                    avatarString = null;
                }
            } else {
                avatarString = null;
            }

            // Mask 0x610 is the follows flag, which decides the action button's visibility.
            final long followsDirtyFlags = dirtyFlags & 0x610L;
            if (followsDirtyFlags != 0L) {
                final ObservableBoolean followsField;
                if (viewModel != null) {
                    followsField = viewModel.getFollowsField();
                } else {
                    followsField = null;
                }
                updateRegistration(4, followsField);
                final boolean viewModelFollowsField;
                if (followsField != null) {
                    viewModelFollowsField = followsField.get();
                } else {
                    viewModelFollowsField = false;
                }
                if (followsDirtyFlags != 0L) {
                    dirtyFlags |= viewModelFollowsField ? 0x10000L : 0x8000L;
                }
                // True hides the action button with 8 (View.GONE). False shows it with 0
                // (View.VISIBLE).
                if (viewModelFollowsField) {
                    followsFieldCast = 8;
                } else {
                    followsFieldCast = 0;
                }
            } else {
                followsFieldCast = 0;
            }

            // Mask 0x620 is the username string that becomes priceText's text.
            if ((dirtyFlags & 0x620L) != 0L) {
                final ObservableField usernameField;
                if (viewModel != null) {
                    usernameField = viewModel.getUsernameField();
                } else {
                    usernameField = null;
                }
                updateRegistration(5, usernameField);
                if (usernameField != null) {
                    usernameString = (String) usernameField.get();
                } else {
                    usernameString = null;
                }
            } else {
                usernameString = null;
            }

            // Mask 0x640 is the image URL handed to premiumImage; it is null when the field or the
            // presenter is missing.
            if ((dirtyFlags & 0x640L) != 0L) {
                final ObservableField imageField;
                if (viewModel != null) {
                    imageField = viewModel.getImageField();
                } else {
                    imageField = null;
                }
                updateRegistration(6, imageField);
                if (imageField != null) {
                    imageUrlString = (String) imageField.get();
                } else {
                    imageUrlString = null;
                }
            } else {
                imageUrlString = null;
            }

            // Mask 0x680 is the tier value, which defaults to 0 without a field.
            if ((dirtyFlags & 0x680L) != 0L) {
                final ObservableInt tierField;
                if (viewModel != null) {
                    tierField = viewModel.getTierField();
                } else {
                    tierField = null;
                }
                updateRegistration(7, tierField);
                if (tierField != null) {
                    rankField = tierField.get();
                } else {
                    rankField = 0;
                }
            } else {
                rankField = 0;
            }

            // Mask 0x700 is the in-list flag, which picks the action button's label.
            final long inListDirtyFlags = dirtyFlags & 0x700L;
            if (inListDirtyFlags != 0L) {
                final ObservableBoolean inListField;
                if (viewModel != null) {
                    inListField = viewModel.getInListFieldObservable();
                } else {
                    inListField = null;
                }
                updateRegistration(8, inListField);
                final boolean viewModelInList;
                if (inListField != null) {
                    viewModelInList = inListField.get();
                } else {
                    viewModelInList = false;
                }
                if (inListDirtyFlags != 0L) {
                    dirtyFlags |= viewModelInList ? 0x1000L : 0x800L;
                }
                final Resources resources;
                final int textId;
                // True labels the button with inListLabel and false with notInListLabel. Both
                // strings come from the button's own resources.
                if (viewModelInList) {
                    resources = actionButton.getResources();
                    textId = StringRes.inListLabel;
                } else {
                    resources = actionButton.getResources();
                    textId = StringRes.notInListLabel;
                }
                actionButtonText = resources.getString(textId);
            } else {
                actionButtonText = null;
            }
        }
        else {
            // No relevant bit is set, so each value takes the same default a null presenter would
            // give.
            actionButtonText = null;
            viewModelTikFieldDrawable = null;
            avatarString = null;
            premium = false;
            colorName = null;
            premiumDynamicPremiumColor = false;
            followsFieldCast = 0;
            usernameString = null;
            imageUrlString = null;
            rankField = 0;
        }

        // For example, premium true and a non-null color set 0x4000 above, so the border starts as
        // colorName.argb(). In every other case it starts as 0.
        int premiumColorDefault = ((dirtyFlags & 0x4000L) != 0L && colorName != null) ? colorName.argb() : 0;
        final long borderDirtyFlags = dirtyFlags & 0x606L;
        // When the border is due, a color that is not the presenter's is replaced by the
        // borderDefault color resource. For example, premium false with a color set still gives
        // borderDefault.
        if (borderDirtyFlags != 0L) {
            if (!premiumDynamicPremiumColor) {
                premiumColorDefault = ViewDataBinding.getColorFromResource(this.premiumImage, ColorRes.borderDefault);
            }
        }
        else {
            premiumColorDefault = 0;
        }
        // Listeners are attached only on a full rebind (0x400), that is, the first pass or a later
        // invalidateAll. A new presenter does not need them again, because the callbacks read
        // mViewModel at click time.
        if ((dirtyFlags & 0x400L) != 0L) {
                    this.actionButton.setOnClickListener(mCallback2);
                    this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
                    TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
                    this.actionButton.setVisibility(followsFieldCast);
        }
        if (borderDirtyFlags != 0L) {
                    this.premiumImage.setBorderColor(premiumColorDefault);
        }
        // The premium state uses 0x602, so unlike the border it is not rewritten when only the
        // color field changes.
        if ((dirtyFlags & 0x602L) != 0L) {
                    this.premiumImage.setHasPremium(premium);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
                    this.premiumImage.setRgbTier(rankField);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
                    this.premiumImage.setUserImageUrl(imageUrlString);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
                    TextViewBindingAdapter.setText(this.subtitleText, avatarString);
        }
        // priceText takes two values from separate sources. Its end drawable comes from the tik
        // flag (0x601) and its text from the username field (0x620), so either can change without
        // rewriting the other.
        if ((dirtyFlags & 0x601L) != 0L) {
                    TextViewBindingAdapter.setDrawableEnd(this.priceText, viewModelTikFieldDrawable);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
                    TextViewBindingAdapter.setText(this.priceText, usernameString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bits set after the last executeBindings cleared
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns 0x400 rather than OR-ing it. Every section and view mask contains
            // 0x400, so one pass recomputes every value and reattaches the click listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

}
