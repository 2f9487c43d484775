/*
 * Binds a premium-advantages screen layout to three inputs: an I18N source of display strings, a
 * BillingViewModel that handles the two button clicks, and a SupportViewModel whose observable
 * fields drive images, border color, tier, visibilities and avatar URLs. Setters and observable
 * change callbacks set bits in a shared dirtyFlags mask while holding the lock on this, then ask
 * for a rebind. executeBindings later takes a snapshot of the mask and clears it, reads only the
 * inputs whose bits are set, re-registers listeners on the view model's observables, and writes
 * the results into the views. Bit 0x2000 means a full refresh and is included in every mask that
 * executeBindings tests, so invalidateAll rewrites every view. Both buttons send their clicks
 * through IndexedClickListener back to onItemClick, which picks a BillingViewModel action by
 * index.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import billing.BillingViewModel;
import billing.SupportViewModel;
import app.ui.util.ViewBinders;
import app.listeners.IndexedClickListener;
import app.resources2.ViewIds;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.I18N;
import com.sylera.raf.views.PremiumImage;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Inherits leftButton, rightButton, premiumImage, contentLayout, ratingText and genreText, plus
 * the i18n, presenter and viewModel fields that the setters write, because none of them is
 * declared here. ClickTarget lets the two IndexedClickListener instances call back into
 * onItemClick.
 */
public class PremiumAdvantagesBinding extends DetailBinding implements IndexedClickListener.ClickTarget {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that carry an id but no binding expression, each with its slot in the
     * bindings array, so that mapBindings stores them at indices 32 to 44 and the constructor can
     * cast them by position.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, ViewIds.header goes to slot 38, which the private constructor passes first
        // to the superclass as a plain View.
        sViewsWithIds.put(ViewIds.recyclerView, 32);
        sViewsWithIds.put(ViewIds.firstPanel, 33);
        sViewsWithIds.put(ViewIds.secondPanel, 34);
        sViewsWithIds.put(ViewIds.thirdPanel, 35);
        sViewsWithIds.put(ViewIds.appCompatTextView, 36);
        sViewsWithIds.put(ViewIds.durationText, 37);
        sViewsWithIds.put(ViewIds.header, 38);
        sViewsWithIds.put(ViewIds.secondRecyclerView, 39);
        sViewsWithIds.put(ViewIds.priceText, 40);
        sViewsWithIds.put(ViewIds.leftButton, 41);
        sViewsWithIds.put(ViewIds.titleText, 42);
        sViewsWithIds.put(ViewIds.subtitleText, 43);
        // footerPanel at slot 44 is the highest index, which is why the public constructor asks
        // mapBindings for 45 slots (0 to 44).
        sViewsWithIds.put(ViewIds.footerPanel, 44);
    }
    // views
    @NonNull
    private final TextView eighthAdvantageMessageFirstView;
    @NonNull
    private final TextView eighthAdvantageMessageSecondView;
    @NonNull
    private final TextView eighthAdvantageTitleView;
    @NonNull
    private final TextView fifthAdvantageMessageFirstView;
    @NonNull
    private final TextView fifthAdvantageMessageSecondView;
    @NonNull
    private final TextView fifthAdvantageTitleView;
    /**
     * Shown while viewModel.getLoading() holds true, and rootLayout is hidden at those times;
     * executeBindings always sets the two to opposite visibilities.
     */
    @NonNull
    private final ContentLoadingProgressBar loadingProgress;
    @NonNull
    private final TextView firstAdvantageMessageView;
    @NonNull
    private final TextView firstAdvantageTitleView;
    /**
     * First of three avatars. Each one is shown only when the count from getUsersHasPremium
     * reaches its position (1, 2 or 3), and each loads its image from its own observable URL.
     */
    @NonNull
    private final CircleImageView firstUserAvatar;
    /**
     * Receives the same visibility as firstUserAvatar, so it appears only when the premium-user
     * count is at least 1.
     */
    @NonNull
    private final LinearLayout premiumBadgeLayout;
    @NonNull
    private final TextView fourthAdvantageMessageView;
    @NonNull
    private final TextView fourthAdvantageTitleView;
    /**
     * Its text comes from I18N.getPageFriends and is rewritten whenever i18n changes or on a full
     * refresh.
     */
    @NonNull
    private final TextView pageFriendsView;
    @NonNull
    private final TextView secondAdvantageMessageView;
    @NonNull
    private final TextView secondAdvantageTitleView;
    @NonNull
    private final CircleImageView secondUserAvatar;
    @NonNull
    private final TextView seventhAdvantageMessageView;
    @NonNull
    private final TextView seventhAdvantageTitleView;
    @NonNull
    private final TextView sixthAdvantageMessageView;
    @NonNull
    private final TextView sixthAdvantageTitleView;
    @NonNull
    private final CircleImageView thirdUserAvatar;
    @NonNull
    private final TextView thirdAdvantageMessageView;
    @NonNull
    private final TextView thirdAdvantageTitleView;
    /**
     * Receives the same URL from viewModel.getImage() as premiumImage, so the two always show the
     * same user image.
     */
    @NonNull
    private final PremiumImage userImageView;
    /**
     * Taken from slot 1, while slot 0 goes to the superclass as the root. This is the layout that
     * is hidden while the loading bar is shown.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    // click handlers
    private final View.OnClickListener onCloseClickListener;
    /**
     * Both listeners wrap this binding together with an index. onItemClick receives that index and
     * chooses the action: this one carries 1, and onCloseClickListener carries 2.
     */
    private final android.view.View.OnClickListener onUpgradeClickListener;
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /**
     * mapBindings walks the tree under root and fills a 45-slot array with the tagged views and
     * with the views listed in sViewsWithIds. The private constructor then unpacks that array by
     * index.
     */
    public PremiumAdvantagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of dirtyFlags holds. dirtyFlags starts with
        // all bits set, so this returns true until the first executeBindings clears it.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    private PremiumAdvantagesBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields. It matches ids 0 to 9 in onFieldChange and
        // in the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 10
                // views
                , (android.view.View) bindings[38]
                , (com.google.android.material.button.MaterialButton) bindings[41]
                , (android.widget.Button) bindings[30]
                , (android.widget.Button) bindings[29]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[35]
                , (com.sylera.raf.views.PremiumImage) bindings[15]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[43]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[39]
                , (androidx.recyclerview.widget.RecyclerView) bindings[32]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                );
        // setTag(null) removes the binding markers that mapBindings used to find each view,
        // leaving the tag free for other uses.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.premiumImage.setTag(null);
        // Uses slot 1, not slot 0; slot 0 is the RelativeLayout already given to the superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        Object eighthAdvantageMessageFirstView = bindings[21];
        this.eighthAdvantageMessageFirstView = (android.widget.TextView) eighthAdvantageMessageFirstView;
        this.eighthAdvantageMessageFirstView.setTag(null);
        Object eighthAdvantageMessageSecondView = bindings[22];
        this.eighthAdvantageMessageSecondView = (android.widget.TextView) eighthAdvantageMessageSecondView;
        this.eighthAdvantageMessageSecondView.setTag(null);
        Object eighthAdvantageTitleView = bindings[20];
        this.eighthAdvantageTitleView = (android.widget.TextView) eighthAdvantageTitleView;
        this.eighthAdvantageTitleView.setTag(null);
        Object fifthAdvantageMessageFirstView = bindings[25];
        this.fifthAdvantageMessageFirstView = (android.widget.TextView) fifthAdvantageMessageFirstView;
        this.fifthAdvantageMessageFirstView.setTag(null);
        Object fifthAdvantageMessageSecondView = bindings[26];
        this.fifthAdvantageMessageSecondView = (android.widget.TextView) fifthAdvantageMessageSecondView;
        this.fifthAdvantageMessageSecondView.setTag(null);
        Object fifthAdvantageTitleView = bindings[24];
        this.fifthAdvantageTitleView = (android.widget.TextView) fifthAdvantageTitleView;
        this.fifthAdvantageTitleView.setTag(null);
        Object firstAdvantageMessageView = bindings[10];
        this.firstAdvantageMessageView = (android.widget.TextView) firstAdvantageMessageView;
        this.firstAdvantageMessageView.setTag(null);
        Object firstAdvantageTitleView = bindings[9];
        this.firstAdvantageTitleView = (android.widget.TextView) firstAdvantageTitleView;
        this.firstAdvantageTitleView.setTag(null);
        Object firstUserAvatar = bindings[5];
        this.firstUserAvatar = (de.hdodenhof.circleimageview.CircleImageView) firstUserAvatar;
        this.firstUserAvatar.setTag(null);
        Object fourthAdvantageMessageView = bindings[28];
        this.fourthAdvantageMessageView = (android.widget.TextView) fourthAdvantageMessageView;
        this.fourthAdvantageMessageView.setTag(null);
        Object fourthAdvantageTitleView = bindings[27];
        this.fourthAdvantageTitleView = (android.widget.TextView) fourthAdvantageTitleView;
        this.fourthAdvantageTitleView.setTag(null);
        Object loadingProgress = bindings[31];
        this.loadingProgress = (androidx.core.widget.ContentLoadingProgressBar) loadingProgress;
        this.loadingProgress.setTag(null);
        Object pageFriendsView = bindings[8];
        this.pageFriendsView = (android.widget.TextView) pageFriendsView;
        this.pageFriendsView.setTag(null);
        Object premiumBadgeLayout = bindings[4];
        this.premiumBadgeLayout = (android.widget.LinearLayout) premiumBadgeLayout;
        this.premiumBadgeLayout.setTag(null);
        Object secondAdvantageMessageView = bindings[12];
        this.secondAdvantageMessageView = (android.widget.TextView) secondAdvantageMessageView;
        this.secondAdvantageMessageView.setTag(null);
        Object secondAdvantageTitleView = bindings[11];
        this.secondAdvantageTitleView = (android.widget.TextView) secondAdvantageTitleView;
        this.secondAdvantageTitleView.setTag(null);
        Object secondUserAvatar = bindings[6];
        this.secondUserAvatar = (de.hdodenhof.circleimageview.CircleImageView) secondUserAvatar;
        this.secondUserAvatar.setTag(null);
        Object seventhAdvantageMessageView = bindings[19];
        this.seventhAdvantageMessageView = (android.widget.TextView) seventhAdvantageMessageView;
        this.seventhAdvantageMessageView.setTag(null);
        Object seventhAdvantageTitleView = bindings[18];
        this.seventhAdvantageTitleView = (android.widget.TextView) seventhAdvantageTitleView;
        this.seventhAdvantageTitleView.setTag(null);
        Object sixthAdvantageMessageView = bindings[17];
        this.sixthAdvantageMessageView = (android.widget.TextView) sixthAdvantageMessageView;
        this.sixthAdvantageMessageView.setTag(null);
        Object sixthAdvantageTitleView = bindings[16];
        this.sixthAdvantageTitleView = (android.widget.TextView) sixthAdvantageTitleView;
        this.sixthAdvantageTitleView.setTag(null);
        Object thirdUserAvatar = bindings[7];
        this.thirdUserAvatar = (de.hdodenhof.circleimageview.CircleImageView) thirdUserAvatar;
        this.thirdUserAvatar.setTag(null);
        Object thirdAdvantageMessageView = bindings[14];
        this.thirdAdvantageMessageView = (android.widget.TextView) thirdAdvantageMessageView;
        this.thirdAdvantageMessageView.setTag(null);
        Object thirdAdvantageTitleView = bindings[13];
        this.thirdAdvantageTitleView = (android.widget.TextView) thirdAdvantageTitleView;
        this.thirdAdvantageTitleView.setTag(null);
        Object userImageView = bindings[23];
        this.userImageView = (com.sylera.raf.views.PremiumImage) userImageView;
        this.userImageView.setTag(null);
        this.contentLayout.setTag(null);
        this.ratingText.setTag(null);
        this.genreText.setTag(null);
        // Stores this binding on root so that the binding can later be found from the view.
        setRootTag(root);
        // listeners
        this.onCloseClickListener = new IndexedClickListener(this, 2);
        this.onUpgradeClickListener = new IndexedClickListener(this, 1);
        // Runs only after every view field has been assigned, so the first full bind can reach all
        // of them.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. The 0x2000 bit alone is enough, because every test in
                // executeBindings includes it; for example, 0x3008 & 0x2000 is nonzero, so the
                // button visibilities are rewritten.
                dirtyFlags = 0x2000L;
        }
        // Schedules executeBindings instead of updating the views here.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration. Each case
        // casts the observable to the type registered under that id and marks one bit. Returning
        // true tells the library a rebind is needed.
        switch (localFieldId) {
            case 0 :
                // Id 0 is registered with viewModel.getShowPremium(). Its bit 0x1 drives
                // premiumImage.setHasPremium.
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStringsName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStringsHeader((androidx.databinding.ObservableField<Color>) object, fieldId);
            case 3 :
                return onChangeStringsPremium((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStringsTier((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                // Id 5 is the LiveData from viewModel.getLoading(), registered through
                // updateLiveDataRegistration rather than updateRegistration.
                return onChangeLifecycleOwner((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeStringsFriends((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeStringsFooter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeStringsPageTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeStringsCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown id reports no change, so nothing is rebound.
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        // Only fieldId 0 sets the bit. Any other property id returns false and leaves dirtyFlags
        // untouched. The other callbacks below follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives viewModel.getSecondUserImage() (id 1). Bit 0x2 reloads secondUserAvatar.
     */
    private boolean onChangeStringsName(androidx.databinding.ObservableField<java.lang.String> stringsName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives viewModel.getColor() (id 2). Bit 0x4 re-applies the border color of premiumImage.
     */
    private boolean onChangeStringsHeader(androidx.databinding.ObservableField<Color> stringsHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives viewModel.getPremium() (id 3). Bit 0x8 swaps the visibilities of leftButton and
     * rightButton.
     */
    private boolean onChangeStringsPremium(androidx.databinding.ObservableBoolean stringsPremium, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives viewModel.getRgbTier() (id 4). Bit 0x10 passes the tier to premiumImage.
     */
    private boolean onChangeStringsTier(androidx.databinding.ObservableInt stringsTier, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives the getLoading() LiveData (id 5). Bit 0x20 toggles rootLayout and loadingProgress
     * against each other.
     */
    private boolean onChangeLifecycleOwner(androidx.lifecycle.MutableLiveData<java.lang.Boolean> lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives viewModel.getThirdUserImage() (id 6). Bit 0x40 reloads thirdUserAvatar.
     */
    private boolean onChangeStringsFriends(androidx.databinding.ObservableField<java.lang.String> stringsFriends, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives viewModel.getFirstUserImage() (id 7). Bit 0x80 reloads firstUserAvatar.
     */
    private boolean onChangeStringsFooter(androidx.databinding.ObservableField<java.lang.String> stringsFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives viewModel.getImage() (id 8). Bit 0x100 updates the URL on both premiumImage and
     * userImageView.
     */
    private boolean onChangeStringsPageTitle(androidx.databinding.ObservableField<java.lang.String> stringsPageTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives viewModel.getUsersHasPremium() (id 9). Bit 0x200 recomputes the visibilities of the
     * three avatars and the badge.
     */
    private boolean onChangeStringsCount(androidx.databinding.ObservableInt stringsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (9 == variableId) {
                setI18n((I18N) variable);
            }
            else if (2 == variableId) {
                setDetailData((BillingViewModel) variable);
            }
            else if (35 == variableId) {
                setViewModel((SupportViewModel) variable);
            }
            else {
                // Any other id returns false and changes nothing.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setI18n(@Nullable I18N i18n) {
        // Bit 0x400 combines with 0x2000 in mask 0x2400, so a new I18N re-reads every string.
        // Passing null clears all of those texts on the next pass.
        this.i18n = i18n;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that the variable changed; this is separate from
        // scheduling the view update on the next line.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setDetailData(@Nullable BillingViewModel presenter) {
        // onItemClick reads presenter only when a click happens, so a new presenter takes effect
        // on the next click and no view needs an update.
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SupportViewModel viewModel) {
        // Bit 0x1000 is part of every view-model mask from 0x3001 to 0x3200. For example, 0x1000 &
        // 0x3020 is nonzero, so a new view model re-reads and re-registers all ten observables.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the mask and clears it under one lock. A change that arrives while the views are
        // being written then sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copies the fields into locals so that every block in this pass works from the same
        // references, even if a setter runs meanwhile.
        I18N i18n = this.i18n;
        SupportViewModel viewModel = this.viewModel;
        java.lang.String secondAdvantageTitle = null;
        java.lang.String secondAdvantageMessage = null;
        java.lang.String thirdAdvantageTitle = null;
        java.lang.String pageMessage = null;
        java.lang.String firstAdvantageMessage = null;
        java.lang.String fourthAdvantageMessage = null;
        java.lang.String eighthAdvantageMessageFirst = null;
        java.lang.String fifthAdvantageMessageFirst = null;
        java.lang.String fifthAdvantageTitle = null;
        java.lang.String pageFriends = null;
        java.lang.String eighthAdvantageMessageSecond = null;
        java.lang.String seventhAdvantageTitle = null;
        java.lang.String firstAdvantageTitle = null;
        java.lang.String pageTitle = null;
        java.lang.String eighthAdvantageTitle = null;
        java.lang.String fourthAdvantageTitle = null;
        java.lang.String seventhAdvantageMessage = null;
        java.lang.String sixthAdvantageMessage = null;
        java.lang.String fifthAdvantageMessageSecond = null;
        java.lang.String sixthAdvantageTitle = null;
        java.lang.String thirdAdvantageMessage = null;
        // These defaults apply when viewModel or an observable is null: false, a null URL, color 0
        // and visibility 0, which equals View.VISIBLE. With a null view model, for example,
        // rightButton shows, leftButton hides, the progress bar hides and all avatars hide.
        boolean viewModelLoadingGet = false;
        java.lang.String viewModelSecondUserImageGet = null;
        int viewModelColorArgb = 0;
        int leftButtonVisibility = 0;
        int rightButtonVisibility = 0;
        int viewModelRgbTierGet = 0;
        int loadingProgressVisibility = 0;
        int rootLayoutVisibility = 0;
        java.lang.String viewModelThirdUserImageGet = null;
        java.lang.String viewModelFirstUserImageGet = null;
        java.lang.String viewModelImageGet = null;
        int firstUserVisibility = 0;
        int secondUserVisibility = 0;
        int thirdUserVisibility = 0;

        // Runs when i18n changed or on a full refresh. If i18n is null, every string stays null
        // and null is written into each TextView below.
        if ((dirtyFlags & 0x2400L) != 0) {


                if (i18n != null) {
                    sixthAdvantageMessage = i18n.getSixthAdvantageMessage();
                    fifthAdvantageMessageSecond = i18n.getFifthAdvantageMessageSecond();
                    thirdAdvantageMessage = i18n.getThirdAdvantageMessage();
                    secondAdvantageTitle = i18n.getSecondAdvantageTitle();
                    sixthAdvantageTitle = i18n.getSixthAdvantageTitle();
                    secondAdvantageMessage = i18n.getSecondAdvantageMessage();
                    thirdAdvantageTitle = i18n.getThirdAdvantageTitle();
                    pageMessage = i18n.getPageMessage();
                    firstAdvantageMessage = i18n.getFirstAdvantageMessage();
                    fourthAdvantageMessage = i18n.getFourthAdvantageMessage();
                    eighthAdvantageMessageFirst = i18n.getEighthAdvantageMessageFirst();
                    fifthAdvantageMessageFirst = i18n.getFifthAdvantageMessageFirst();
                    fifthAdvantageTitle = i18n.getFifthAdvantageTitle();
                    pageFriends = i18n.getPageFriends();
                    eighthAdvantageMessageSecond = i18n.getEighthAdvantageMessageSecond();
                    seventhAdvantageTitle = i18n.getSeventhAdvantageTitle();
                    firstAdvantageTitle = i18n.getFirstAdvantageTitle();
                    pageTitle = i18n.getPageTitle();
                    eighthAdvantageTitle = i18n.getEighthAdvantageTitle();
                    fourthAdvantageTitle = i18n.getFourthAdvantageTitle();
                    seventhAdvantageMessage = i18n.getSeventhAdvantageMessage();
                }


        }
        // 0x33ff covers bits 0 to 9 plus the viewModel and full-refresh bits. When only i18n
        // (0x400) or presenter (0x800) changed, all view-model work is skipped.
        if ((dirtyFlags & 0x33ffL) != 0) {


                // Every inner block follows the same order: fetch the observable, register it
                // under its id so that later changes reach onFieldChange, then read its value.
                // Registering null drops the listener on the previous observable.
                if ((dirtyFlags & 0x3001L) != 0) {
                        ObservableBoolean viewModelLoading = null;
                        if (viewModel != null) {
                            // getShowPremium supplies registration 0, and its value goes to
                            // premiumImage.setHasPremium.
                            viewModelLoading = viewModel.getShowPremium();
                        }
                        updateRegistration(0, viewModelLoading);


                        if (viewModelLoading != null) {
                            viewModelLoadingGet = viewModelLoading.get();
                        }
                }
                if ((dirtyFlags & 0x3002L) != 0) {
                        ObservableField<java.lang.String> viewModelSecondUserImage = null;
                        if (viewModel != null) {
                            viewModelSecondUserImage = viewModel.getSecondUserImage();
                        }
                        updateRegistration(1, viewModelSecondUserImage);


                        if (viewModelSecondUserImage != null) {
                            viewModelSecondUserImageGet = viewModelSecondUserImage.get();
                        }
                }
                if ((dirtyFlags & 0x3004L) != 0) {
                        ObservableField<Color> viewModelColor = null;
                        if (viewModel != null) {
                            viewModelColor = viewModel.getColor();
                        }
                        // If the Color or the observable holding it is null, viewModelColorArgb
                        // stays 0 and the border gets color 0.
                        updateRegistration(2, viewModelColor);


                        Color viewModelColorGet = null;
                        if (viewModelColor != null) {
                            viewModelColorGet = viewModelColor.get();
                        }


                        if (viewModelColorGet != null) {
                            viewModelColorArgb = viewModelColorGet.argb();
                        }
                }
                if ((dirtyFlags & 0x3008L) != 0) {
                        ObservableBoolean viewModelPremium = null;
                        if (viewModel != null) {
                            viewModelPremium = viewModel.getPremium();
                        }
                        updateRegistration(3, viewModelPremium);


                        // A null getPremium() counts as not premium.
                        boolean viewModelPremiumGet = false;
                        if (viewModelPremium != null) {
                            viewModelPremiumGet = viewModelPremium.get();
                        }
                    if((dirtyFlags & 0x3008L) != 0) {
                        if(viewModelPremiumGet) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x4000000L;
                        }
                    }


                    // The buttons are mutually exclusive: premium true shows leftButton and hides
                    // rightButton, and false does the reverse.
                    rightButtonVisibility = ((viewModelPremiumGet) ? (View.GONE) : (View.VISIBLE));
                    leftButtonVisibility = ((viewModelPremiumGet) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x3010L) != 0) {
                        ObservableInt viewModelRgbTier = null;
                        if (viewModel != null) {
                            viewModelRgbTier = viewModel.getRgbTier();
                        }
                        updateRegistration(4, viewModelRgbTier);


                        if (viewModelRgbTier != null) {
                            viewModelRgbTierGet = viewModelRgbTier.get();
                        }
                }
                if ((dirtyFlags & 0x3020L) != 0) {
                        LiveData<java.lang.Boolean> viewModelShowPremium = null;
                        if (viewModel != null) {
                            // This LiveData comes from getLoading() and is observed through
                            // updateLiveDataRegistration, which delivers updates only once a
                            // lifecycle owner has been set on the binding.
                            viewModelShowPremium = viewModel.getLoading();
                        }
                        updateLiveDataRegistration(5, viewModelShowPremium);


                        // safeUnbox turns a null LiveData or a null value into false, so loading
                        // then counts as off.
                        boolean viewModelShowPremiumGet = ViewDataBinding.safeUnbox(viewModelShowPremium != null ? viewModelShowPremium.getValue() : null);
                    if((dirtyFlags & 0x3020L) != 0) {
                        if(viewModelShowPremiumGet) {
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }


                    // Loading true shows the progress bar and hides rootLayout; false does the
                    // reverse.
                    loadingProgressVisibility = ((viewModelShowPremiumGet) ? (View.VISIBLE) : (View.GONE));
                    rootLayoutVisibility = ((viewModelShowPremiumGet) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                        ObservableField<java.lang.String> viewModelThirdUserImage = null;
                        if (viewModel != null) {
                            viewModelThirdUserImage = viewModel.getThirdUserImage();
                        }
                        updateRegistration(6, viewModelThirdUserImage);


                        if (viewModelThirdUserImage != null) {
                            viewModelThirdUserImageGet = viewModelThirdUserImage.get();
                        }
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                        ObservableField<java.lang.String> viewModelFirstUserImage = null;
                        if (viewModel != null) {
                            viewModelFirstUserImage = viewModel.getFirstUserImage();
                        }
                        updateRegistration(7, viewModelFirstUserImage);


                        if (viewModelFirstUserImage != null) {
                            viewModelFirstUserImageGet = viewModelFirstUserImage.get();
                        }
                }
                if ((dirtyFlags & 0x3100L) != 0) {
                        ObservableField<java.lang.String> viewModelImage = null;
                        if (viewModel != null) {
                            viewModelImage = viewModel.getImage();
                        }
                        updateRegistration(8, viewModelImage);


                        if (viewModelImage != null) {
                            viewModelImageGet = viewModelImage.get();
                        }
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                        ObservableInt viewModelUsersHasPremium = null;
                        if (viewModel != null) {
                            viewModelUsersHasPremium = viewModel.getUsersHasPremium();
                        }
                        updateRegistration(9, viewModelUsersHasPremium);


                        int viewModelUsersHasPremiumGetValueInt = 0;
                        if (viewModelUsersHasPremium != null) {
                            // A null getUsersHasPremium() leaves the count at 0, which hides all
                            // three avatars and the badge.
                            viewModelUsersHasPremiumGetValueInt = viewModelUsersHasPremium.get();
                        }


                        // For example, with a count of 2 the three tests are false, false and
                        // true, so the first and second avatars and the badge show and the third
                        // is gone. A count of 3 or more shows all three avatars.
                        boolean usersHasPremiumLessThanOne = ((viewModelUsersHasPremiumGetValueInt) < (1));
                        boolean usersHasPremiumLessThanTwo = ((viewModelUsersHasPremiumGetValueInt) < (2));
                        boolean usersHasPremiumLessThanThree = ((viewModelUsersHasPremiumGetValueInt) < (3));
                    if((dirtyFlags & 0x3200L) != 0) {
                        if(usersHasPremiumLessThanOne) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    if((dirtyFlags & 0x3200L) != 0) {
                        if(usersHasPremiumLessThanTwo) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x3200L) != 0) {
                        if(usersHasPremiumLessThanThree) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                    thirdUserVisibility = ((usersHasPremiumLessThanThree) ? (View.GONE) : (View.VISIBLE));
                    firstUserVisibility = ((usersHasPremiumLessThanOne) ? (View.GONE) : (View.VISIBLE));
                    secondUserVisibility = ((usersHasPremiumLessThanTwo) ? (View.GONE) : (View.VISIBLE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // The listeners never change after construction, so they are attached only on a full
            // refresh.
            this.leftButton.setOnClickListener(onCloseClickListener);
            this.rightButton.setOnClickListener(onUpgradeClickListener);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.leftButton.setVisibility(leftButtonVisibility);
            this.rightButton.setVisibility(rightButtonVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // Color 0 is applied when no Color is available.
            this.premiumImage.setBorderColor(viewModelColorArgb);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // The value comes from getShowPremium (registration 0), not from getPremium.
            this.premiumImage.setHasPremium(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.premiumImage.setRgbTier(viewModelRgbTierGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // Both image views receive the same URL, which may be null.
            this.premiumImage.setUserImageUrl(viewModelImageGet);
            this.userImageView.setUserImageUrl(viewModelImageGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
            this.loadingProgress.setVisibility(loadingProgressVisibility);
        }
        // Besides the advantage views, ratingText receives the page message and genreText receives
        // the page title.
        if ((dirtyFlags & 0x2400L) != 0) {
            TextViewBindingAdapter.setText(this.firstAdvantageMessageView, firstAdvantageMessage);
            TextViewBindingAdapter.setText(this.secondAdvantageTitleView, secondAdvantageTitle);
            TextViewBindingAdapter.setText(this.secondAdvantageMessageView, secondAdvantageMessage);
            TextViewBindingAdapter.setText(this.thirdAdvantageTitleView, thirdAdvantageTitle);
            TextViewBindingAdapter.setText(this.thirdAdvantageMessageView, thirdAdvantageMessage);
            TextViewBindingAdapter.setText(this.sixthAdvantageTitleView, sixthAdvantageTitle);
            TextViewBindingAdapter.setText(this.sixthAdvantageMessageView, sixthAdvantageMessage);
            TextViewBindingAdapter.setText(this.seventhAdvantageTitleView, seventhAdvantageTitle);
            TextViewBindingAdapter.setText(this.seventhAdvantageMessageView, seventhAdvantageMessage);
            TextViewBindingAdapter.setText(this.eighthAdvantageTitleView, eighthAdvantageTitle);
            TextViewBindingAdapter.setText(this.eighthAdvantageMessageFirstView, eighthAdvantageMessageFirst);
            TextViewBindingAdapter.setText(this.eighthAdvantageMessageSecondView, eighthAdvantageMessageSecond);
            TextViewBindingAdapter.setText(this.fifthAdvantageTitleView, fifthAdvantageTitle);
            TextViewBindingAdapter.setText(this.fifthAdvantageMessageFirstView, fifthAdvantageMessageFirst);
            TextViewBindingAdapter.setText(this.fifthAdvantageMessageSecondView, fifthAdvantageMessageSecond);
            TextViewBindingAdapter.setText(this.fourthAdvantageTitleView, fourthAdvantageTitle);
            TextViewBindingAdapter.setText(this.fourthAdvantageMessageView, fourthAdvantageMessage);
            TextViewBindingAdapter.setText(this.pageFriendsView, pageFriends);
            TextViewBindingAdapter.setText(this.firstAdvantageTitleView, firstAdvantageTitle);
            TextViewBindingAdapter.setText(this.ratingText, pageMessage);
            TextViewBindingAdapter.setText(this.genreText, pageTitle);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // The badge shares the first avatar's visibility, so it appears at a count of 1 or
            // more.
            this.premiumBadgeLayout.setVisibility(firstUserVisibility);
            this.firstUserAvatar.setVisibility(firstUserVisibility);
            this.secondUserAvatar.setVisibility(secondUserVisibility);
            this.thirdUserAvatar.setVisibility(thirdUserVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // The URL may be null when the view model or the observable is null. That null value
            // is still passed to loadImagePlain.
            ViewBinders.loadImagePlain(this.firstUserAvatar, viewModelFirstUserImageGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            ViewBinders.loadImagePlain(this.secondUserAvatar, viewModelSecondUserImageGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            ViewBinders.loadImagePlain(this.thirdUserAvatar, viewModelThirdUserImageGet);
        }
    }

    @Override
    public final void onItemClick(int impressionId, android.view.View view) {
        // impressionId is the index given to IndexedClickListener in the constructor: 1 comes from
        // rightButton and 2 comes from leftButton.
        switch(impressionId) {
            case 1: {
                // presenter
                BillingViewModel presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                // presenter is read at click time; if it is null, the click does nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached by a rightButton click through onUpgradeClickListener.
                    presenter.requestFreemium();
                }
            }
            break;
            case 2: {
                // presenter
                BillingViewModel presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached by a leftButton click through onCloseClickListener.
                    presenter.launchPurchase();
                }
            }
            // Any other index matches no case and is ignored.
            break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoading()
        flag 1 (0x2L): viewModel.getSecondUserImage()
        flag 2 (0x4L): viewModel.getColor()
        flag 3 (0x8L): viewModel.getPremium()
        flag 4 (0x10L): viewModel.getRgbTier()
        flag 5 (0x20L): viewModel.getShowPremium()
        flag 6 (0x40L): viewModel.getThirdUserImage()
        flag 7 (0x80L): viewModel.getFirstUserImage()
        flag 8 (0x100L): viewModel.getImage()
        flag 9 (0x200L): viewModel.getUsersHasPremium()
        flag 10 (0x400L): i18n
        flag 11 (0x800L): presenter
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): invalidate all
    flag mapping end
    */
}
