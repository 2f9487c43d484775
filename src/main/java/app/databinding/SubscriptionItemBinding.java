/*
 * Binds one user row to a UserItemPresenter: fourteen observable presenter fields drive the row's
 * texts, icons, visibilities and PremiumImage, and three click targets call back into the
 * presenter. A change to a registered observable reaches onFieldChange, which sets that field's
 * bit in dirtyFlags; setViewModel and invalidateAll set the two higher bits instead.
 * executeBindings takes and clears the bits under the lock, reads and re-registers only the fields
 * they select, and writes only the views guarded by the same bits. Click listeners are attached
 * only on the full rebind that the constructor starts through invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.follow.UserItemPresenter;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.ThemeIds;
import app.ui.util.ViewBinders;

/**
 * The base ButtonImageBinding supplies submitButton, premiumImage, contentLayout, titleText,
 * subtitleText, priceText and viewModel. Implementing ClickTarget lets the IndexedClickListeners
 * built in the constructor reach onItemClick.
 */
public class SubscriptionItemBinding extends ButtonImageBinding implements IndexedClickListener.ClickTarget {
    /**
     * Null, so mapBindings resolves no views through included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so mapBindings collects views only through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Row views kept privately here, filled from bindings[0] and bindings[6] to bindings[9] in the
     * constructor.
     */
    private final ImageView badgeIcon;
    private final ImageView checkIcon;
    private final ImageView closeIcon;
    private final TextView nameText;
    private final LinearLayout itemLayout;

    // Bit set of pending updates: one bit per observed field, 0x4000 for the view model, 0x8000 for a full rebind.
    private long dirtyFlags;
    /**
     * Each listener is built with this binding and a source id: 1 for itemLayout, 2 for closeIcon,
     * 3 for submitButton, matching the cases onItemClick handles.
     */
    private final View.OnClickListener onBadgeClickListener;
    private final View.OnClickListener onButtonClickListener;

    private final View.OnClickListener onItemClickListener;

    /**
     * mapBindings walks the view tree and returns the 11 tagged views as an Object array, indexed
     * as the private constructor expects, with a LinearLayout at 0 and a Button at 10.
     */
    public SubscriptionItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChangeFieldN sets bit N (2 to the power N) when the observable reports property id 0,
     * which the Observable types use for a change of their value; any other id returns false, so
     * no rebind is requested. Field 3 is the rating flag, and bit 8 feeds the contentLayout
     * visibility.
     */
    private boolean onChangeField3(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 5, the in-list flag: bit 32 drives titleText visibility.
     */
    private boolean onChangeField5(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 4, the comment count: bit 16 refreshes the count text and two visibilities.
     */
    private boolean onChangeField4(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 6: bit 64 drives closeIcon visibility.
     */
    private boolean onChangeField6(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 9, the full name: bit 512 rewrites subtitleText.
     */
    private boolean onChangeField9(ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 11, the username: bit 2048 rewrites the priceText text.
     */
    private boolean onChangeField11(ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 10, the follows flag: bit 1024 toggles submitButton visibility.
     */
    private boolean onChangeField10(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 1, the premium flag: bit 2 updates setHasPremium and, with field 8, the border colour.
     */
    private boolean onChangeField1(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 13: bit 8192 refreshes the button label and style.
     */
    private boolean onChangeField13(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 12, the image URL: bit 4096 updates the PremiumImage picture.
     */
    private boolean onChangeField12(ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 0, the getTikField flag: bit 1 updates the end drawable of priceText.
     */
    private boolean onChangeField0(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 2, the favourite flag: bit 4 drives checkIcon visibility.
     */
    private boolean onChangeField2(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 8, the Color from getNameField: bit 256 recomputes the border colour together with the
     * premium flag.
     */
    private boolean onChangeField8(ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
                return true;
            }
        }
        return false;
    }

    /**
     * The library calls this when an observable registered under localFieldId changes, and a true
     * return makes it schedule a rebind. Each cast must match the type executeBindings registered
     * under that id: 0-3, 5, 10 and 13 are booleans, 4, 6 and 7 ints, and 8, 9, 11 and 12
     * ObservableFields. A mismatch throws.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeField0((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeField1((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeField2((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeField3((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeField4((ObservableInt) object, fieldId);
            case 5:
                return onChangeField5((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeField6((ObservableInt) object, fieldId);
            case 7:
                return onChangeField7((ObservableInt) object, fieldId);
            case 8:
                return onChangeField8((ObservableField) object, fieldId);
            case 9:
                return onChangeField9((ObservableField) object, fieldId);
            case 10:
                return onChangeField10((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeField11((ObservableField) object, fieldId);
            case 12:
                return onChangeField12((ObservableField) object, fieldId);
            case 13:
                return onChangeField13((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Dispatches on the listener's id: 1 from itemLayout calls onUserClicked, 2 from closeIcon
     * calls onViewAttached with the view, and 3 from submitButton calls onMoreClicked. Any other
     * id, or a null presenter, does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    UserItemPresenter userItemPresenter = this.viewModel;
                    if (userItemPresenter != null) {
                        userItemPresenter.onMoreClicked(view);
                        return;
                    }
                    return;
                }
                return;
            }
            UserItemPresenter userItemPresenter2 = this.viewModel;
            if (userItemPresenter2 != null) {
                userItemPresenter2.onViewAttached(view);
                return;
            }
            return;
        }
        UserItemPresenter userItemPresenter3 = this.viewModel;
        if (userItemPresenter3 != null) {
            userItemPresenter3.onUserClicked();
        }
    }

    /**
     * Only variable id 35 is accepted, the same id setViewModel notifies. A value of another type
     * throws ClassCastException, while any other id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (35 != variableId) {
            return false;
        }
        setViewModel((UserItemPresenter) obj);
        return true;
    }

    // Reads the observed presenter fields selected by the dirty bits and pushes them into the views.
    @Override
    protected void executeBindings() {
        long flags;
        Color color = null;
        boolean hasPremium;
        boolean hasPremiumAndColor;
        int favoriteVisibility;
        int ratingVisibility;
        String commentCount;
        int commentCountVisibility;
        boolean inListState;
        Drawable drawable;
        String buttonText;
        int followsVisibility;
        String fullName;
        String username;
        String imageUrl;
        int tier;
        int inListVisibility;
        int commentVisibility;
        // Snapshot and clear under the lock, so a change arriving while views are written sets
        // fresh bits for a later pass instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every field comes from the same presenter. A null presenter makes each
        // observable null, which drops its registration and leaves the false, 0 or null default.
        UserItemPresenter userItemPresenter = this.viewModel;
        // 65535 covers bits 0 to 15: the 14 field bits plus the presenter and full-rebind bits.
        if ((65535 & flags) != 0) {
            // Each mask is 49152 (presenter plus full rebind) plus one or two field bits, so a new
            // presenter or invalidateAll rereads everything; 49153 = 49152 + 1 selects field 0.
            if ((flags & 49153) != 0) {
                ObservableBoolean tikField = userItemPresenter != null ? userItemPresenter.getTikField() : null;
                // Ties the observable to local id 0, so its later changes reach onFieldChange case
                // 0 and replace any earlier registration under that id.
                updateRegistration(0, tikField);
                boolean hasTik = tikField != null ? tikField.get() : false;
                if ((flags & 49153) != 0) {
                    // These bits, from 65536 upward, lie above the 16 masked bits and so never
                    // trip another mask; 2097152 is read later for the border colour.
                    flags = hasTik ? flags | 536870912 : flags | 268435456;
                }
                if (hasTik) {
                    // Loaded from the priceText context for use as that view's end drawable; a
                    // false flag leaves null, so no end drawable is shown.
                    drawable = ContextCompat.getDrawable(this.priceText.getContext(), DrawableRes.tikIcon);
                } else {
                    drawable = null;
                }
            } else {
                drawable = null;
            }
            // 49410 = 49152 + 2 + 256: the premium flag and the Color are read together because
            // the border colour needs both.
            if ((flags & 49410) != 0) {
                ObservableBoolean premiumField = userItemPresenter != null ? userItemPresenter.getPremiumField() : null;
                ObservableField nameField = userItemPresenter != null ? userItemPresenter.getNameField() : null;
                updateRegistration(1, premiumField);
                updateRegistration(8, nameField);
                hasPremium = premiumField != null ? premiumField.get() : false;
                color = nameField != null ? (Color) nameField.get() : null;
                hasPremiumAndColor = color != null & hasPremium;
                if ((flags & 49410) != 0) {
                    flags = hasPremiumAndColor ? flags | 2097152 : flags | 1048576;
                }
            } else {
                color = null;
                hasPremium = false;
                hasPremiumAndColor = false;
            }
            if ((flags & 49156) != 0) {
                ObservableBoolean favoriteField = userItemPresenter != null ? userItemPresenter.getFavoriteField() : null;
                updateRegistration(2, favoriteField);
                boolean favorite = favoriteField != null ? favoriteField.get() : false;
                if ((flags & 49156) != 0) {
                    flags = favorite ? flags | 8589934592L : flags | 4294967296L;
                }
                if (favorite) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so an unset favourite flag removes
                    // checkIcon from the layout.
                    favoriteVisibility = 0;
                } else {
                    favoriteVisibility = 8;
                }
            } else {
                favoriteVisibility = 0;
            }
            if ((flags & 49160) != 0) {
                ObservableBoolean ratingField = userItemPresenter != null ? userItemPresenter.getRatingField() : null;
                updateRegistration(3, ratingField);
                boolean rated = ratingField != null ? ratingField.get() : false;
                if ((flags & 49160) != 0) {
                    flags = rated ? flags | 8388608 : flags | 4194304;
                }
                if (rated) {
                    ratingVisibility = 0;
                } else {
                    ratingVisibility = 8;
                }
            } else {
                ratingVisibility = 0;
            }
            if ((flags & 49168) != 0) {
                ObservableInt hasCommentField = userItemPresenter != null ? userItemPresenter.getHasCommentField() : null;
                updateRegistration(4, hasCommentField);
                // Example: a count of 3 gives text "3" with both views shown; 0 gives "0" with
                // both views GONE.
                int commentTotal = hasCommentField != null ? hasCommentField.get() : 0;
                commentCount = Integer.toString(commentTotal);
                boolean hasComments = commentTotal != 0;
                if ((flags & 49168) != 0) {
                    flags = hasComments ? flags | 33554432 : flags | 16777216;
                }
                if (hasComments) {
                    commentCountVisibility = 0;
                } else {
                    commentCountVisibility = 8;
                }
            } else {
                commentCount = null;
                commentCountVisibility = 0;
            }
            if ((flags & 49184) != 0) {
                ObservableBoolean inListField = userItemPresenter != null ? userItemPresenter.getInListField() : null;
                updateRegistration(5, inListField);
                boolean inList = inListField != null ? inListField.get() : false;
                if ((flags & 49184) != 0) {
                    flags = inList ? flags | 2147483648L : flags | 1073741824;
                }
                if (inList) {
                    inListVisibility = 0;
                } else {
                    inListVisibility = 8;
                }
            } else {
                inListVisibility = 0;
            }
            if ((flags & 49216) != 0) {
                ObservableInt commentField = userItemPresenter != null ? userItemPresenter.getCommentField() : null;
                updateRegistration(6, commentField);
                // && skips get() on a null field, so a missing observable counts as zero and hides
                // closeIcon.
                boolean hasComment = commentField != null && commentField.get() != 0;
                if ((flags & 49216) != 0) {
                    flags = hasComment ? flags | 131072 : flags | 65536;
                }
                if (hasComment) {
                    commentVisibility = 0;
                } else {
                    commentVisibility = 8;
                }
            } else {
                commentVisibility = 0;
            }
            if ((flags & 49280) != 0) {
                ObservableInt tierField = userItemPresenter != null ? userItemPresenter.getTierField() : null;
                updateRegistration(7, tierField);
                if (tierField != null) {
                    tier = tierField.get();
                } else {
                    tier = 0;
                }
            } else {
                tier = 0;
            }
            if ((flags & 49664) != 0) {
                ObservableField fullNameField = userItemPresenter != null ? userItemPresenter.getFullNameField() : null;
                updateRegistration(9, fullNameField);
                if (fullNameField != null) {
                    fullName = (String) fullNameField.get();
                } else {
                    fullName = null;
                }
            } else {
                fullName = null;
            }
            if ((flags & 50176) != 0) {
                ObservableBoolean followsField = userItemPresenter != null ? userItemPresenter.getFollowsField() : null;
                updateRegistration(10, followsField);
                boolean follows = followsField != null ? followsField.get() : false;
                if ((flags & 50176) != 0) {
                    flags = follows ? flags | 134217728 : flags | 67108864;
                }
                // Inverted relative to the other flags: true hides submitButton (8) and false
                // shows it (0).
                if (follows) {
                    followsVisibility = 8;
                } else {
                    followsVisibility = 0;
                }
            } else {
                followsVisibility = 0;
            }
            if ((flags & 51200) != 0) {
                ObservableField usernameField = userItemPresenter != null ? userItemPresenter.getUsernameField() : null;
                updateRegistration(11, usernameField);
                if (usernameField != null) {
                    username = (String) usernameField.get();
                } else {
                    username = null;
                }
            } else {
                username = null;
            }
            if ((flags & 53248) != 0) {
                ObservableField imageField = userItemPresenter != null ? userItemPresenter.getImageField() : null;
                updateRegistration(12, imageField);
                if (imageField != null) {
                    imageUrl = (String) imageField.get();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
            // 57344 = 49152 + 8192; the state picks the activeLabel or inactiveLabel string from
            // submitButton's resources and is also passed to styleButton.
            if ((flags & 57344) != 0) {
                ObservableBoolean inListFieldObservable = userItemPresenter != null ? userItemPresenter.getInListFieldObservable() : null;
                updateRegistration(13, inListFieldObservable);
                inListState = inListFieldObservable != null ? inListFieldObservable.get() : false;
                if ((flags & 57344) != 0) {
                    flags = inListState ? flags | 524288 : flags | 262144;
                }
                buttonText = this.submitButton.getResources().getString(inListState ? ThemeIds.activeLabel : ThemeIds.inactiveLabel);
            } else {
                buttonText = null;
                inListState = false;
            }
        } else {
            // These defaults only satisfy definite assignment, because every write below checks a
            // mask that is zero on this path.
            buttonText = null;
            imageUrl = null;
            commentCount = null;
            fullName = null;
            drawable = null;
            username = null;
            inListState = false;
            commentVisibility = 0;
            tier = 0;
            favoriteVisibility = 0;
            hasPremium = false;
            ratingVisibility = 0;
            hasPremiumAndColor = false;
            commentCountVisibility = 0;
            inListVisibility = 0;
            followsVisibility = 0;
        }
        // Example: premium true with a non-null Color sets bit 2097152, giving color.argb();
        // premium false or no Color leads to the default border colour resource just below.
        int borderColor = (flags & 2097152) != 0 && color != null ? color.argb() : 0;
        long borderFlags = flags & 49410;
        if (borderFlags != 0) {
            if (!hasPremiumAndColor) {
                borderColor = ViewDataBinding.getColorFromResource(this.premiumImage, ColorRes.defaultBorderColor);
            }
        } else {
            // This 0 is never applied, because setBorderColor checks the same borderFlags.
            borderColor = 0;
        }
        // Only a full rebind attaches listeners; none is needed after setViewModel, since each
        // listener reads viewModel at click time.
        if ((flags & 32768) != 0) {
            this.submitButton.setOnClickListener(this.onButtonClickListener);
            this.itemLayout.setOnClickListener(this.onItemClickListener);
            this.closeIcon.setOnClickListener(this.onBadgeClickListener);
        }
        // Each view write uses the same mask as the read that computed its value, so only freshly
        // computed values reach the views.
        if ((57344 & flags) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, buttonText);
            ViewBinders.styleButton(this.submitButton, inListState);
        }
        if ((flags & 50176) != 0) {
            this.submitButton.setVisibility(followsVisibility);
        }
        if (borderFlags != 0) {
            this.premiumImage.setBorderColor(borderColor);
        }
        // 49154 checks field 1 alone, since setHasPremium depends only on the premium flag and not
        // on the Color.
        if ((49154 & flags) != 0) {
            this.premiumImage.setHasPremium(hasPremium);
        }
        if ((flags & 49280) != 0) {
            this.premiumImage.setRgbTier(tier);
        }
        if ((flags & 53248) != 0) {
            this.premiumImage.setUserImageUrl(imageUrl);
        }
        if ((flags & 49160) != 0) {
            this.contentLayout.setVisibility(ratingVisibility);
        }
        if ((flags & 49168) != 0) {
            this.badgeIcon.setVisibility(commentCountVisibility);
            TextViewBindingAdapter.setText(this.nameText, commentCount);
            this.nameText.setVisibility(commentCountVisibility);
        }
        if ((flags & 49156) != 0) {
            this.checkIcon.setVisibility(favoriteVisibility);
        }
        if ((49216 & flags) != 0) {
            this.closeIcon.setVisibility(commentVisibility);
        }
        if ((flags & 49184) != 0) {
            this.titleText.setVisibility(inListVisibility);
        }
        if ((flags & 49664) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, fullName);
        }
        // priceText gets two separate updates, its end drawable from field 0 and its text from
        // field 11, each under its own mask.
        if ((flags & 49153) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.priceText, drawable);
        }
        if ((51200 & flags) != 0) {
            TextViewBindingAdapter.setText(this.priceText, username);
        }
    }

    /**
     * Any set bit counts as pending, including the constructor's initial bits; executeBindings
     * clears them all.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs: the full-rebind bit alone is enough, because it is part of every
     * mask, so all views and the listeners are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32768L;
        }
        requestRebind();
    }

    /**
     * Bit 16384 is in every field mask, so the next pass rereads and re-registers all fourteen
     * observables. notifyPropertyChanged(35) tells observers of this binding that variable 35
     * changed.
     */
    @Override
    public void setViewModel(UserItemPresenter userItemPresenter) {
        this.viewModel = userItemPresenter;
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Field 7, the tier: bit 128 reaches setRgbTier; case 7 of onFieldChange dispatches here.
     */
    private boolean onChangeField7(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
                return true;
            }
        }
        return false;
    }

    /**
     * super gets 14 as the local field count, matching ids 0 to 13 in onFieldChange, and the views
     * at bindings 10, 1, 5, 4, 3 and 2 for the base class fields.
     */
    private SubscriptionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 14, (Button) bindings[10], (PremiumImage) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (AppCompatTextView) bindings[2]);
        // All bits are set until invalidateAll() below replaces them with the full-rebind bit.
        this.dirtyFlags = -1L;
        // Clears the tag each bound view carried for mapBindings; the private views below are
        // cleared the same way.
        this.submitButton.setTag(null);
        this.premiumImage.setTag(null);
        this.contentLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.itemLayout = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[6];
        this.badgeIcon = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) bindings[7];
        this.nameText = textView;
        textView.setTag(null);
        ImageView imageView2 = (ImageView) bindings[8];
        this.checkIcon = imageView2;
        imageView2.setTag(null);
        ImageView imageView3 = (ImageView) bindings[9];
        this.closeIcon = imageView3;
        imageView3.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        // Links this binding to the root view, so DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(view);
        // The final listeners are assigned before invalidateAll schedules the first pass that
        // attaches them; ids 1, 2 and 3 must match the cases in onItemClick.
        this.onItemClickListener = new IndexedClickListener(this, 1);
        this.onBadgeClickListener = new IndexedClickListener(this, 2);
        this.onButtonClickListener = new IndexedClickListener(this, 3);
        invalidateAll();
    }
}
