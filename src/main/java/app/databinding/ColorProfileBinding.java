/*
 * Binds a user-profile view model to a profile screen's buttons, stat counters, avatar, cover
 * image and text views, and sends their clicks back to the model. Each of 22 observable model
 * properties gets a local id and one bit in dirtyFlags. onFieldChange sets that bit when the
 * property changes, setModel and invalidateAll set bits 22 and 23, and a rebind is requested.
 * executeBindings then takes and clears the bits under the lock, re-reads and re-registers only
 * the dirty properties, derives text and visibility, and writes each result to its view only when
 * its bits are set. Fourteen IndexedClickListener instances, each built with a distinct index from
 * 1 to 14, feed onItemClick, which switches on that index to choose a model action.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.ExpandableTextView2;
import com.sylera.raf.views.PremiumImage;
import androidx.core.content.ContextCompat;
import app.listeners.IndexedClickListener;
import app.product.UserItemViewModel;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.StringRes;
import app.resources2.ViewIds;
import app.ui.util.TextFormatter;
import app.ui.util.ViewBinders;

/**
 * View references and the model field come from ProductDetailBinding. As a ClickTarget, this class
 * receives clicks from its IndexedClickListener instances in onItemClick, tagged with the index
 * each listener was built with.
 */
public class ColorProfileBinding extends ProductDetailBinding implements IndexedClickListener.ClickTarget {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the ids of views that have ids but no bound expressions to their slots in the 26-entry
     * bindings array. Slots 20 to 25 are found this way: the two lists, the button row, the stats
     * row, the header and the divider. This class only hands them to the superclass and never
     * writes to them.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.primaryList, 20);
        viewsWithIds.put(ViewIds.buttonRow, 21);
        viewsWithIds.put(ViewIds.statsRow, 22);
        viewsWithIds.put(ViewIds.headerLayout, 23);
        viewsWithIds.put(ViewIds.secondaryList, 24);
        viewsWithIds.put(ViewIds.divider, 25);
    }
    /**
     * Bits 0 to 21 match the observable local ids 0 to 21, bit 22 means a new model and bit 23 a
     * full rebind. Bits above 23 record which branch executeBindings took for a derived value;
     * only 0x800000000 and 0x1000000 among them are read back. Every access holds the lock on
     * this.
     */
    private long dirtyFlags;
    /**
     * The field names don't decide anything. Each listener's index picks the action in
     * onItemClick. For example, the toggle button gets headerClickListener, whose index 5 calls
     * onFollowClick.
     */
    private final View.OnClickListener expandClickListener;
    private final View.OnClickListener sectionTwoClickListener;
    private final View.OnClickListener sectionThreeFocusListener;
    private final View.OnClickListener premiumClickListener;
    private final View.OnClickListener nameClickListener;
    private final View.OnClickListener headerClickListener;
    private final View.OnClickListener fourthSectionClickListener;
    private final View.OnClickListener rowClickListener;
    private final View.OnClickListener tierClickListener;
    private final View.OnClickListener fifthSectionClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener sixthSectionClickListener;
    private final View.OnClickListener countClickListener;
    private final View.OnClickListener coverClickListener;

    /**
     * mapBindings walks the view tree under root and returns the 26 views in slot order: tagged
     * views first, then the id-only views from viewsWithIds.
     */
    public ColorProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, viewsWithIds));
    }

    private ColorProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observable local ids, matching cases 0 to 21 in onFieldChange. Each
        // cast takes a fixed slot from mapBindings, so the order of these arguments must match the
        // superclass constructor parameter for parameter.
        super(bindingComponent, root, 22,
                (Button) bindings[13],
                (Button) bindings[11],
                (Button) bindings[12],
                (Button) bindings[14],
                (Button) bindings[15],
                (LinearLayout) bindings[21],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[19],
                (TextView) bindings[16],
                (ConstraintLayout) bindings[23],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[17],
                (PremiumImage) bindings[2],
                (ImageView) bindings[1],
                (TextView) bindings[18],
                (RecyclerView) bindings[20],
                (RecyclerView) bindings[24],
                (View) bindings[25],
                (TextView) bindings[4],
                (ExpandableTextView2) bindings[5],
                (AppCompatTextView) bindings[3],
                (TextView) bindings[8],
                (LinearLayout) bindings[22],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6]
        );
        // Marks everything dirty for the rest of construction; invalidateAll at the end replaces
        // this with just the full-rebind bit 0x800000.
        this.dirtyFlags = -1L;
        // Clears the tags mapBindings used to locate each bound view, so those tags don't remain
        // on the views afterwards.
        this.moreButton.setTag(null);
        this.toggleButton.setTag(null);
        this.messageButton.setTag(null);
        this.unsilenceButton.setTag(null);
        this.unbanButton.setTag(null);
        this.rootLayout.setTag(null);
        this.thirdStatView.setTag(null);
        this.fourthStatView.setTag(null);
        this.fifthStatView.setTag(null);
        this.sixthStatView.setTag(null);
        this.firstStatView.setTag(null);
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.secondStatView.setTag(null);
        this.noticeView.setTag(null);
        this.bioView.setTag(null);
        this.nameView.setTag(null);
        this.silenceView.setTag(null);
        this.labelView.setTag(null);
        this.statusView.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Listeners are built after super has filled the view fields. Each holds this binding and
        // a fixed index: 1 avatar, 2 silence view, 3 fifth stat, 4 sixth stat, 5 toggle, 6
        // message, 7 more, 8 unsilence, 9 unban, 10 fourth stat, 11 first stat, 12 second stat, 13
        // third stat, 14 cover.
        this.expandClickListener = new IndexedClickListener(this, 1);
        this.sectionTwoClickListener = new IndexedClickListener(this, 13);
        this.sectionThreeFocusListener = new IndexedClickListener(this, 4);
        this.premiumClickListener = new IndexedClickListener(this, 2);
        this.nameClickListener = new IndexedClickListener(this, 6);
        this.headerClickListener = new IndexedClickListener(this, 5);
        this.fourthSectionClickListener = new IndexedClickListener(this, 11);
        this.rowClickListener = new IndexedClickListener(this, 12);
        this.tierClickListener = new IndexedClickListener(this, 9);
        this.fifthSectionClickListener = new IndexedClickListener(this, 10);
        this.backClickListener = new IndexedClickListener(this, 7);
        this.sixthSectionClickListener = new IndexedClickListener(this, 3);
        this.countClickListener = new IndexedClickListener(this, 8);
        this.coverClickListener = new IndexedClickListener(this, 14);
        // Schedules the first full bind. Click listeners are attached only during a pass with bit
        // 23 set, so this call is what wires them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including a model change that has not been bound yet. The
            // read holds the same lock the writers use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Every section mask in executeBindings includes bit 23, so
            // this single bit recomputes every property. Dropping pending property bits therefore
            // loses nothing.
            dirtyFlags = 0x800000L;
        }
        // Asks the base class to schedule executeBindings rather than binding at once.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. For example, 0 is
        // the cover URL from getImageLand, 11 the banned flag from getBanned and 21 the in-list
        // flag from getInList. Returning true asks for a rebind; unknown ids return false and
        // nothing is scheduled.
        switch(localFieldId) {
            case 0 :
                return onChangeTitleText(((ObservableField<?>) object), fieldId);
            case 1 :
                return onChangeHeaderText(((ObservableField<?>) object), fieldId);
            case 2 :
                return onChangePremiumFlag(((ObservableBoolean) object), fieldId);
            case 3 :
                return onChangeIndexValue(((ObservableInt) object), fieldId);
            case 4 :
                return onChangeScoreValue(((ObservableInt) object), fieldId);
            case 5 :
                return onChangeNameText(((ObservableField<?>) object), fieldId);
            case 6 :
                return onChangeCheckedFlag(((ObservableBoolean) object), fieldId);
            case 7 :
                return onChangeRgbTier(((ObservableInt) object), fieldId);
            case 8 :
                return onChangeLevelValue(((ObservableInt) object), fieldId);
            case 9 :
                return onChangeDisabledFlag(((ObservableBoolean) object), fieldId);
            case 10 :
                return onChangeExpandedFlag(((ObservableBoolean) object), fieldId);
            case 11 :
                return onChangeEnabledFlag(((ObservableBoolean) object), fieldId);
            case 12 :
                return onChangeDescriptionText(((ObservableField<?>) object), fieldId);
            case 13 :
                return onChangeVisibleFlag(((ObservableBoolean) object), fieldId);
            case 14 :
                return onChangeAgeValue(((ObservableInt) object), fieldId);
            case 15 :
                return onChangeCountValue(((ObservableInt) object), fieldId);
            case 16 :
                return onChangeRankValue(((ObservableInt) object), fieldId);
            case 17 :
                return onChangeBadgeText(((ObservableField<?>) object), fieldId);
            case 18 :
                return onChangeSelectedFlag(((ObservableBoolean) object), fieldId);
            case 19 :
                return onChangeSecondaryImage(((ObservableField<?>) object), fieldId);
            case 20 :
                return onChangeImageUrl(((ObservableField<?>) object), fieldId);
            case 21 :
                return onChangeLockedFlag(((ObservableBoolean) object), fieldId);
        }
        return false;
    }

    /**
     * Every onChange handler works the same way. fieldId 0 is the library's id for a whole-value
     * change of an observable, so it sets one dirty bit and returns true; any other fieldId is
     * ignored. Local id 0, handled here, is the getImageLand cover URL, so bit 0x1 refreshes the
     * cover image.
     */
    private boolean onChangeTitleText(ObservableField<?> observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 1 is getTimestamp; bit 0x2 re-formats the label view's text.
     */
    private boolean onChangeHeaderText(ObservableField<?> observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 2 is getUseSmallImage. Bit 0x4 joins bit 0x1 in the cover image section, so
     * changing either re-reads both before loadImage runs.
     */
    private boolean onChangePremiumFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 3 is getSerieCount; bit 0x8 refreshes the second stat view's text.
     */
    private boolean onChangeIndexValue(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 4 is getMovieCount; bit 0x10 refreshes the first stat view's text.
     */
    private boolean onChangeScoreValue(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 5 is getOverview; bit 0x20 refreshes the bio text and its visibility together.
     */
    private boolean onChangeNameText(ObservableField<?> observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 6 is getSilenced; bit 0x40 refreshes the silence view's visibility and selected
     * state.
     */
    private boolean onChangeCheckedFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 7 is getBookCount; bit 0x80 refreshes the third stat view's text.
     */
    private boolean onChangeRgbTier(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 8 is getFollowingCount; bit 0x100 refreshes the sixth stat view's text and
     * highlight.
     */
    private boolean onChangeLevelValue(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 9 is getTikEnabled; bit 0x200 decides whether the name view shows the end drawable.
     */
    private boolean onChangeDisabledFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 10 is getPremium. Bit 0x400 sets the avatar's premium state and also re-evaluates
     * its border color.
     */
    private boolean onChangeExpandedFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 11 is getBanned. Bit 0x800 touches the most views: the unban and unsilence buttons,
     * whether all six stats are clickable, and the toggle and message buttons.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 12 is getSelectedColor; bit 0x1000 re-evaluates the avatar border color together
     * with the premium flag.
     */
    private boolean onChangeDescriptionText(ObservableField<?> observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 13 is getFollowsViewer; bit 0x2000 refreshes the notice view's visibility.
     */
    private boolean onChangeVisibleFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 14 is getCommentCount; bit 0x4000 refreshes the fourth stat view's text.
     */
    private boolean onChangeAgeValue(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 15 is getFollowerCount; bit 0x8000 refreshes the fifth stat view's text and
     * highlight.
     */
    private boolean onChangeCountValue(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 16 is getRgbTier; bit 0x10000 passes the tier to the avatar.
     */
    private boolean onChangeRankValue(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 20 is getWebsiteUrl; bit 0x100000 refreshes the status view's text and visibility.
     */
    private boolean onChangeImageUrl(ObservableField<?> observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 17 is getFullName; bit 0x20000 refreshes the name view's text.
     */
    private boolean onChangeBadgeText(ObservableField<?> observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 18 is getIsOwnProfile. Bit 0x40000 controls the more button and the visibility of
     * the toggle and message buttons.
     */
    private boolean onChangeSelectedFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 21 is getInList; bit 0x200000 refreshes the toggle button's label and style.
     */
    private boolean onChangeLockedFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 19 is getImageSmall; bit 0x80000 sets the avatar's user image URL.
     */
    private boolean onChangeSecondaryImage(ObservableField<?> observable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is the binding id of the model variable
        if (35 == variableId) {
            setModel((UserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(UserItemViewModel Model) {
        // The field is written before the bit is set, so the pass triggered below reads the new
        // model. Bit 0x400000 alone makes every section re-read its property from the new model.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x400000L;
        }
        // Notifies property-change callbacks registered on this binding that variable 35 changed,
        // then schedules the rebind.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset in one locked step. A property that changes while this
        // pass runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // One local copy keeps the whole pass on a single model, even if setModel runs on another
        // thread meanwhile.
        final UserItemViewModel model = this.model;
        boolean silenceVisible;
        Color borderColor;
        boolean showBorderColor;
        boolean moreVisible;
        int moreVisibility;
        ObservableBoolean restrictedField;
        String secondStatText;
        String labelText;
        String coverUrl;
        boolean coverEnabled;
        String bio;
        int bioVisibility;
        String thirdStatText;
        String sixthStatText;
        int unsilenceVisibility;
        boolean statsClickable;
        int noticeVisibility;
        boolean hasPremium;
        int unbanVisibility;
        Drawable nameDrawable;
        int fifthStatCount;
        String fifthStatText;
        int rgbTier;
        String userImageUrl;
        String name;
        int sixthStatCount;
        int silenceVisibility;
        String fourthStatText;
        boolean toggled;
        String toggleText;
        String statusText;
        int statusVisibility;
        String firstStatText;
        boolean restricted;

        // Only bits 0 to 23 come from outside. If none is set, every derived value takes the
        // defaults in the final else branch.
        if ((dirtyFlags & 0xffffffL) != 0L) {
            // Each section mask is its property bits plus 0xc00000, the model and full-rebind
            // bits. For example, 0xc00005 is bits 0 and 2 plus 22 and 23, so this section runs on
            // a cover URL change, a small-image change, a new model or a full rebind.
            if ((dirtyFlags & 0xc00005L) != 0L) {
                ObservableField<String> coverUrlField;
                ObservableBoolean coverEnabledField;
                if (model != null) {
                    coverUrlField = model.getImageLand();
                    coverEnabledField = model.getUseSmallImage();
                } else {
                    coverUrlField = null;
                    coverEnabledField = null;
                }
                // Registration is redone on every pass because the model may have changed.
                // Registering null drops the old listener, so with a null model the previous
                // model's fields stop triggering rebinds.
                updateRegistration(0, coverUrlField);
                updateRegistration(2, coverEnabledField);
                coverUrl = coverUrlField != null ? coverUrlField.get() : null;
                // A missing model or field gives a null URL and false, which go straight to
                // loadImage.
                coverEnabled = coverEnabledField != null ? coverEnabledField.get() : false;
            } else {
                coverUrl = null;
                coverEnabled = false;
            }
            if ((dirtyFlags & 0xc00002L) != 0L) {
                ObservableField<String> labelField = model != null ? model.getTimestamp() : null;
                updateRegistration(1, labelField);
                String labelValue = labelField != null ? labelField.get() : null;
                // The timestamp, possibly null, is put into the labelFormat resource string, so
                // the label is always set to some formatted text.
                labelText = this.labelView.getResources().getString(StringRes.labelFormat, labelValue);
            } else {
                labelText = null;
            }
            if ((dirtyFlags & 0xc00008L) != 0L) {
                ObservableInt countField = model != null ? model.getSerieCount() : null;
                updateRegistration(3, countField);
                // A missing model or field is formatted as the count 0 rather than left blank.
                String count = TextFormatter.formatNumber(countField != null ? countField.get() : 0);
                secondStatText = this.secondStatView.getResources().getString(StringRes.secondStatFormat, count);
            } else {
                secondStatText = null;
            }
            if ((dirtyFlags & 0xc00010L) != 0L) {
                ObservableInt countField = model != null ? model.getMovieCount() : null;
                updateRegistration(4, countField);
                String count = TextFormatter.formatNumber(countField != null ? countField.get() : 0);
                firstStatText = this.firstStatView.getResources().getString(StringRes.firstStatFormat, count);
            } else {
                firstStatText = null;
            }
            // The masked bits are kept so the branch below can test the same result again.
            long bioFlags = dirtyFlags & 0xc00020L;
            if (bioFlags != 0L) {
                ObservableField<String> bioField = model != null ? model.getOverview() : null;
                updateRegistration(5, bioField);
                bio = bioField != null ? bioField.get() : null;
                boolean bioMissing = bio == null;
                if (bioFlags != 0L) {
                    dirtyFlags |= bioMissing ? 2199023255552L : 1099511627776L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. Only a null overview hides the bio; an
                // empty string leaves it visible and empty.
                bioVisibility = bioMissing ? 8 : 0;
            } else {
                bio = null;
                bioVisibility = 0;
            }
            long silenceFlags = dirtyFlags & 0xc00040L;
            if (silenceFlags != 0L) {
                ObservableBoolean silenceField = model != null ? model.getSilenced() : null;
                updateRegistration(6, silenceField);
                silenceVisible = silenceField != null ? silenceField.get() : false;
                if (silenceFlags != 0L) {
                    dirtyFlags |= silenceVisible ? 8796093022208L : 4398046511104L;
                }
                // The silence view is visible only when silenced is true, and the same value
                // drives its selected state.
                silenceVisibility = !silenceVisible ? 8 : 0;
            } else {
                silenceVisible = false;
                silenceVisibility = 0;
            }
            if ((dirtyFlags & 0xc00080L) != 0L) {
                ObservableInt countField = model != null ? model.getBookCount() : null;
                updateRegistration(7, countField);
                String count = TextFormatter.formatNumber(countField != null ? countField.get() : 0);
                thirdStatText = this.thirdStatView.getResources().getString(StringRes.thirdStatFormat, count);
            } else {
                thirdStatText = null;
            }
            if ((dirtyFlags & 0xc00100L) != 0L) {
                ObservableInt countField = model != null ? model.getFollowingCount() : null;
                updateRegistration(8, countField);
                // The raw count is kept because bindHighlightedTitle takes the number as well as
                // the formatted text.
                sixthStatCount = countField != null ? countField.get() : 0;
                String count = TextFormatter.formatShort(sixthStatCount);
                sixthStatText = this.sixthStatView.getResources().getString(StringRes.sixthStatFormat, count);
            } else {
                sixthStatCount = 0;
                sixthStatText = null;
            }
            long indicatorFlags = dirtyFlags & 0xc00200L;
            if (indicatorFlags != 0L) {
                ObservableBoolean indicatorField = model != null ? model.getTikEnabled() : null;
                updateRegistration(9, indicatorField);
                boolean showIndicator = indicatorField != null ? indicatorField.get() : false;
                if (indicatorFlags != 0L) {
                    dirtyFlags |= showIndicator ? 2147483648L : 1073741824L;
                }
                // With the flag on, the name view gets the indicator drawable at its end; off or
                // missing gives null, which removes it.
                if (showIndicator) {
                    nameDrawable = ContextCompat.getDrawable(this.nameView.getContext(), DrawableRes.indicator);
                } else {
                    nameDrawable = null;
                }
            } else {
                nameDrawable = null;
            }
            // 0xc01400 covers bits 10 and 12. A change to either the premium flag or the selected
            // color re-reads both, because the border needs both.
            long premiumFlags = dirtyFlags & 0xc01400L;
            if (premiumFlags != 0L) {
                ObservableBoolean premiumField;
                ObservableField<Color> colorField;
                if (model != null) {
                    premiumField = model.getPremium();
                    colorField = model.getSelectedColor();
                } else {
                    colorField = null;
                    premiumField = null;
                }
                updateRegistration(10, premiumField);
                updateRegistration(12, colorField);
                hasPremium = premiumField != null ? premiumField.get() : false;
                borderColor = colorField != null ? colorField.get() : null;
                // Both values must be present. Example: premium true with a color gives true and
                // bit 0x800000000, so the color's argb is used at the border step. Premium false,
                // or a null color, gives false, and the default border color is used.
                showBorderColor = borderColor != null & hasPremium;
                if (premiumFlags != 0L) {
                    if (showBorderColor) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                showBorderColor = false;
                borderColor = null;
                hasPremium = false;
            }
            // Only this section and the own-profile section below re-read the banned flag. The
            // own-profile section covers the case where bit 11 is not dirty.
            long restrictedFlags = dirtyFlags & 0xc00800L;
            if (restrictedFlags != 0L) {
                restrictedField = model != null ? model.getBanned() : null;
                updateRegistration(11, restrictedField);
                restricted = restrictedField != null ? restrictedField.get() : false;
                if (restrictedFlags != 0L) {
                    if (restricted) {
                        dirtyFlags |= 0xa08000000000L;
                    } else {
                        dirtyFlags |= 0x504000000000L;
                    }
                }
                // Banned shows the unban button and hides the unsilence button; not banned does
                // the reverse. Banned also makes all six stat views non-clickable.
                unbanVisibility = restricted ? 0 : 8;
                unsilenceVisibility = restricted ? 8 : 0;
                statsClickable = !restricted;
            } else {
                unbanVisibility = 0;
                restrictedField = null;
                restricted = false;
                unsilenceVisibility = 0;
                statsClickable = false;
            }
            long noticeFlags = dirtyFlags & 0xc02000L;
            if (noticeFlags != 0L) {
                ObservableBoolean noticeField = model != null ? model.getFollowsViewer() : null;
                updateRegistration(13, noticeField);
                boolean noticeVisible = noticeField != null ? noticeField.get() : false;
                if (noticeFlags != 0L) {
                    dirtyFlags |= noticeVisible ? 562949953421312L : 281474976710656L;
                }
                // The notice view shows only when followsViewer is true; false or a missing field
                // hides it.
                noticeVisibility = !noticeVisible ? 8 : 0;
            } else {
                noticeVisibility = 0;
            }
            if ((dirtyFlags & 0xc04000L) != 0L) {
                ObservableInt countField = model != null ? model.getCommentCount() : null;
                updateRegistration(14, countField);
                String count = TextFormatter.formatNumber(countField != null ? countField.get() : 0);
                fourthStatText = this.fourthStatView.getResources().getString(StringRes.fourthStatFormat, count);
            } else {
                fourthStatText = null;
            }
            if ((dirtyFlags & 0xc08000L) != 0L) {
                ObservableInt countField = model != null ? model.getFollowerCount() : null;
                updateRegistration(15, countField);
                // Follower count feeds the fifth stat view and following count feeds the sixth.
                // Both use formatShort, while the other four stats use formatNumber.
                fifthStatCount = countField != null ? countField.get() : 0;
                String count = TextFormatter.formatShort(fifthStatCount);
                fifthStatText = this.fifthStatView.getResources().getString(StringRes.fifthStatFormat, count);
            } else {
                fifthStatText = null;
                fifthStatCount = 0;
            }
            if ((dirtyFlags & 0xc10000L) != 0L) {
                ObservableInt tierField = model != null ? model.getRgbTier() : null;
                updateRegistration(16, tierField);
                // A missing field gives tier 0, which is still passed to the avatar.
                rgbTier = tierField != null ? tierField.get() : 0;
            } else {
                rgbTier = 0;
            }
            if ((dirtyFlags & 0xc20000L) != 0L) {
                ObservableField<String> nameField = model != null ? model.getFullName() : null;
                updateRegistration(17, nameField);
                name = nameField != null ? nameField.get() : null;
            } else {
                name = null;
            }
            // 0xc40800 includes bit 11 as well as bit 18. A change in the banned flag alone
            // therefore still re-reads isOwnProfile, which the button visibility below needs.
            long moreFlags = dirtyFlags & 0xc40800L;
            if (moreFlags != 0L) {
                ObservableBoolean moreField = model != null ? model.getIsOwnProfile() : null;
                updateRegistration(18, moreField);
                moreVisible = moreField != null ? moreField.get() : false;
                if (moreFlags != 0L) {
                    if (moreVisible) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        // Bit 0x1000000 means not own profile. The step after the main sections
                        // checks it to re-read the banned flag.
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xc40000L) != 0L) {
                    dirtyFlags |= moreVisible ? 137438953472L : 68719476736L;
                }
                // Example: an own profile gives 0 and the more button shows. Any other profile
                // gives 8 and the button is hidden, provided bits 18, 22 or 23 are dirty, which is
                // the only case in which the value is applied.
                if ((dirtyFlags & 0xc40000L) != 0L && !moreVisible) {
                    moreVisibility = 8;
                } else {
                    moreVisibility = 0;
                }
            } else {
                moreVisible = false;
                moreVisibility = 0;
            }
            if ((dirtyFlags & 0xc80000L) != 0L) {
                ObservableField<String> imageField = model != null ? model.getImageSmall() : null;
                updateRegistration(19, imageField);
                userImageUrl = imageField != null ? imageField.get() : null;
            } else {
                userImageUrl = null;
            }
            long statusFlags = dirtyFlags & 0xd00000L;
            if (statusFlags != 0L) {
                ObservableField<String> statusField = model != null ? model.getWebsiteUrl() : null;
                updateRegistration(20, statusField);
                statusText = statusField != null ? statusField.get() : null;
                // As with the bio, only null hides the status view; an empty URL stays visible.
                boolean statusMissing = statusText == null;
                if (statusFlags != 0L) {
                    dirtyFlags |= statusMissing ? 8589934592L : 4294967296L;
                }
                statusVisibility = statusMissing ? 8 : 0;
            } else {
                statusText = null;
                statusVisibility = 0;
            }
            long toggleFlags = dirtyFlags & 0xe00000L;
            if (toggleFlags != 0L) {
                ObservableBoolean toggleField = model != null ? model.getInList() : null;
                updateRegistration(21, toggleField);
                // A missing model or field counts as not in the list, which selects
                // toggleOffLabel.
                toggled = toggleField != null ? toggleField.get() : false;
                if (toggleFlags != 0L) {
                    dirtyFlags |= toggled ? 134217728L : 67108864L;
                }
                // The label text follows the same toggled value that is passed to styleButton, so
                // the label and the state cannot disagree.
                toggleText = this.toggleButton.getResources().getString(toggled ? StringRes.toggleOnLabel : StringRes.toggleOffLabel);
            } else {
                toggleText = null;
                toggled = false;
            }
        } else {
            // Defaults for a pass with nothing dirty. No view is updated in that case, because
            // every write below checks bits 0 to 23.
            toggleText = null;
            toggled = false;
            unsilenceVisibility = 0;
            moreVisible = false;
            moreVisibility = 0;
            unbanVisibility = 0;
            statsClickable = false;
            fifthStatCount = 0;
            sixthStatCount = 0;
            firstStatText = null;
            sixthStatText = null;
            fifthStatText = null;
            thirdStatText = null;
            fourthStatText = null;
            restrictedField = null;
            silenceVisible = false;
            restricted = false;
            statusVisibility = 0;
            silenceVisibility = 0;
            noticeVisibility = 0;
            rgbTier = 0;
            hasPremium = false;
            showBorderColor = false;
            borderColor = null;
            userImageUrl = null;
            coverUrl = null;
            secondStatText = null;
            bio = null;
            nameDrawable = null;
            name = null;
            labelText = null;
            statusText = null;
            coverEnabled = false;
            bioVisibility = 0;
        }
        // Bit 0x800000000 is set only when showBorderColor is true, so this is the selected
        // color's argb in that case and 0 otherwise.
        int borderColorValue = (dirtyFlags & 0x800000000L) != 0L && borderColor != null ? borderColor.argb() : 0;
        // Runs when the own-profile section found a profile that is not the viewer's. If only bit
        // 18 changed, the banned section was skipped and restricted is still false. Re-reading
        // getBanned here lets the buttons below hide for a banned profile. Without a model, the
        // field held from the banned section, possibly null, is used.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            ObservableBoolean field = model != null ? model.getBanned() : restrictedField;
            updateRegistration(11, field);
            if (field != null) {
                restricted = field.get();
            }
            if ((dirtyFlags & 0xc00800L) != 0L) {
                if (restricted) {
                    dirtyFlags |= 0xa08000000000L;
                } else {
                    dirtyFlags |= 0x504000000000L;
                }
            }
        }
        // the toggle and message buttons hide when the more button shows or the profile is restricted
        long buttonsFlags = dirtyFlags & 0xc40800L;
        int buttonsVisibility;
        if (buttonsFlags != 0L) {
            // Own profile counts as restricted here. So the toggle and message buttons hide when
            // it is the viewer's own profile or the profile is banned, and show only when both are
            // false.
            if (moreVisible) {
                restricted = true;
            }
            if (buttonsFlags != 0L) {
                dirtyFlags |= restricted ? 536870912L : 268435456L;
            }
            buttonsVisibility = restricted ? 8 : 0;
        } else {
            buttonsVisibility = 0;
        }
        // The border is re-applied when the premium flag, the color, the model or a full rebind is
        // dirty.
        boolean borderChanged = (dirtyFlags & 0xc01400L) != 0L;
        if (borderChanged) {
            if (!showBorderColor) {
                // Without premium or a color, the border uses the defaultBorder color resource
                // instead of the 0 set above.
                borderColorValue = getColorFromResource(this.avatarImage, ColorRes.defaultBorder);
            }
        } else {
            borderColorValue = 0;
        }
        // Only a full rebind wires listeners and tags. The listener objects never change, and they
        // read this.model at click time, so a new model needs no rewiring.
        if ((dirtyFlags & 0x800000L) != 0L) {
            this.moreButton.setOnClickListener(this.backClickListener);
            this.toggleButton.setOnClickListener(this.headerClickListener);
            this.messageButton.setOnClickListener(this.nameClickListener);
            this.unsilenceButton.setOnClickListener(this.countClickListener);
            this.unbanButton.setOnClickListener(this.tierClickListener);
            // The first, second and third stat views carry tags 0, 1 and 2. Their clicks all reach
            // onUserNameClick, and the clicked view's tag tells them apart.
            this.thirdStatView.setTag(Integer.valueOf(2));
            this.firstStatView.setTag(Integer.valueOf(0));
            this.avatarImage.setOnClickListener(this.expandClickListener);
            this.coverImage.setOnClickListener(this.coverClickListener);
            this.secondStatView.setTag(Integer.valueOf(1));
            this.silenceView.setOnClickListener(this.premiumClickListener);
        }
        // Applied only when bits 18, 22 or 23 are dirty, matching the condition under which
        // moreVisibility was computed.
        if ((dirtyFlags & 0xc40000L) != 0L) {
            this.moreButton.setVisibility(moreVisibility);
        }
        if ((dirtyFlags & 0xe00000L) != 0L) {
            // Label and style are applied together from one value of toggled, so they always match
            // after a pass.
            TextViewBindingAdapter.setText(this.toggleButton, toggleText);
            ViewBinders.styleButton(this.toggleButton, toggled);
        }
        if ((dirtyFlags & 0xc40800L) != 0L) {
            // Both buttons share one visibility, derived from the banned and own-profile flags.
            this.toggleButton.setVisibility(buttonsVisibility);
            this.messageButton.setVisibility(buttonsVisibility);
        }
        if ((dirtyFlags & 0xc00800L) != 0L) {
            this.unsilenceButton.setVisibility(unsilenceVisibility);
            this.unbanButton.setVisibility(unbanVisibility);
            this.thirdStatView.setFocusable(statsClickable);
            // setClickListener attaches the listener and sets the view's clickable state to
            // statsClickable. So when the profile is banned, the stat clicks stop reaching
            // onItemClick.
            ViewBindingAdapter.setClickListener(this.thirdStatView, this.sectionTwoClickListener, statsClickable);
            this.fourthStatView.setFocusable(statsClickable);
            ViewBindingAdapter.setClickListener(this.fourthStatView, this.fifthSectionClickListener, statsClickable);
            this.fifthStatView.setFocusable(statsClickable);
            ViewBindingAdapter.setClickListener(this.fifthStatView, this.sixthSectionClickListener, statsClickable);
            this.sixthStatView.setFocusable(statsClickable);
            ViewBindingAdapter.setClickListener(this.sixthStatView, this.sectionThreeFocusListener, statsClickable);
            this.firstStatView.setFocusable(statsClickable);
            ViewBindingAdapter.setClickListener(this.firstStatView, this.fourthSectionClickListener, statsClickable);
            this.secondStatView.setFocusable(statsClickable);
            ViewBindingAdapter.setClickListener(this.secondStatView, this.rowClickListener, statsClickable);
        }
        if ((dirtyFlags & 0xc00080L) != 0L) {
            ViewBinders.bindHeadline(this.thirdStatView, thirdStatText);
        }
        if ((dirtyFlags & 0xc04000L) != 0L) {
            ViewBinders.bindHeadline(this.fourthStatView, fourthStatText);
        }
        if ((dirtyFlags & 0xc08000L) != 0L) {
            // The fifth and sixth stats pass the raw count too, so bindHighlightedTitle can style
            // the title by the number.
            ViewBinders.bindHighlightedTitle(this.fifthStatView, fifthStatText, fifthStatCount);
        }
        if ((dirtyFlags & 0xc00100L) != 0L) {
            ViewBinders.bindHighlightedTitle(this.sixthStatView, sixthStatText, sixthStatCount);
        }
        if ((dirtyFlags & 0xc00010L) != 0L) {
            ViewBinders.bindHeadline(this.firstStatView, firstStatText);
        }
        if (borderChanged) {
            // Example: a premium profile with a selected color gets that color; otherwise it gets
            // the resource default.
            this.avatarImage.setBorderColor(borderColorValue);
        }
        if ((dirtyFlags & 0xc00400L) != 0L) {
            // Set apart from the border, which also depends on the selected color.
            this.avatarImage.setHasPremium(hasPremium);
        }
        if ((dirtyFlags & 0xc10000L) != 0L) {
            this.avatarImage.setRgbTier(rgbTier);
        }
        if ((dirtyFlags & 0xc80000L) != 0L) {
            this.avatarImage.setUserImageUrl(userImageUrl);
        }
        if ((dirtyFlags & 0xc00005L) != 0L) {
            // URL and small-image flag are applied together, because either bit 0x1 or bit 0x4
            // makes this section run.
            ViewBinders.loadImage(this.coverImage, coverUrl, coverEnabled);
        }
        if ((dirtyFlags & 0xc00008L) != 0L) {
            ViewBinders.bindHeadline(this.secondStatView, secondStatText);
        }
        if ((dirtyFlags & 0xc02000L) != 0L) {
            this.noticeView.setVisibility(noticeVisibility);
        }
        if ((dirtyFlags & 0xc00020L) != 0L) {
            TextViewBindingAdapter.setText(this.bioView, bio);
            // Text and visibility come from the same read, so a null overview clears the text and
            // hides the view in the same pass.
            this.bioView.setVisibility(bioVisibility);
        }
        if ((dirtyFlags & 0xc00200L) != 0L) {
            // A null drawable removes any end drawable left from an earlier pass.
            TextViewBindingAdapter.setDrawableEnd(this.nameView, nameDrawable);
        }
        if ((dirtyFlags & 0xc20000L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((dirtyFlags & 0xc00040L) != 0L) {
            // Visibility and selected state both follow the silenced flag: visible and selected,
            // or hidden and not selected.
            this.silenceView.setVisibility(silenceVisibility);
            this.silenceView.setSelected(silenceVisible);
        }
        if ((dirtyFlags & 0xc00002L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 0xd00000L) != 0L) {
            // The URL and its visibility are applied together; null hides the view.
            TextViewBindingAdapter.setText(this.statusView, statusText);
            this.statusView.setVisibility(statusVisibility);
        }
    }

    // callback impls; sourceId is the index each listener was created with
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        final UserItemViewModel model = this.model;
        boolean modelJavaLangObjectNull = false;
        // A click that arrives while no model is set does nothing in every case below.
        modelJavaLangObjectNull = (model) != (null);

        // sourceId is the index the listener was built with in the constructor, not a view id.
        switch(sourceId) {
            case 3: {
                // Index 3 comes from the fifth stat view, which counts followers.
                if (modelJavaLangObjectNull) {
                    model.onOpenPhotos();
                }
                break;
            }
            case 4: {
                // Index 4 comes from the sixth stat view, which counts followings.
                if (modelJavaLangObjectNull) {
                    model.onReportClick();
                }
                break;
            }
            case 7: {
                if (modelJavaLangObjectNull) {
                    model.onMoreClick();
                }
                break;
            }
            case 9: {
                if (modelJavaLangObjectNull) {
                    // Index 9 comes from the unban button, which is visible only while the profile
                    // is banned. The clicked view is passed on.
                    model.onUnbanClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                // Indexes 11, 12 and 13 come from the first, second and third stat views. All
                // three call onUserNameClick with the clicked view, whose tag of 0, 1 or 2 is what
                // separates them.
                if (modelJavaLangObjectNull) {
                    model.onUserNameClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                if (modelJavaLangObjectNull) {
                    model.onUserNameClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (modelJavaLangObjectNull) {
                    // Index 5 comes from the toggle button, whose label shows the in-list state.
                    model.onFollowClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                if (modelJavaLangObjectNull) {
                    // Index 1 comes from the avatar image.
                    model.onShareProfile();
                }
                break;
            }
            // sourceId 14 comes from the cover image.
            case 14: {
                if (modelJavaLangObjectNull) {
                    model.onCoverClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (modelJavaLangObjectNull) {
                    // Index 2 comes from the silence view, which shows only while silenced is
                    // true.
                    model.onUnsilenceClick();
                }
                break;
            }
            case 10: {
                if (modelJavaLangObjectNull) {
                    // Index 10 comes from the fourth stat view, which shows the comment count.
                    model.onHideClick(callbackArg_0);
                }
                break;
            }
            case 13: {
                if (modelJavaLangObjectNull) {
                    model.onUserNameClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (modelJavaLangObjectNull) {
                    // Index 6 comes from the message button, which is hidden on the viewer's own
                    // profile or a banned one.
                    model.onPrivateMessage();
                }
                break;
            }
            case 8: {
                if (modelJavaLangObjectNull) {
                    // Index 8 comes from the unsilence button, which is visible only when the
                    // profile is not banned.
                    model.onProfileClick();
                }
                break;
            }
        }
    }
}
