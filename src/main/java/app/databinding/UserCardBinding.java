/*
 * Binds a CardView post item to a PostItemPresenter. Ten observable fields of the presenter drive
 * an image view, a like button, a count, a description, a timestamp label and a footer, and six
 * indexed click listeners route taps back to presenter methods. setViewModel and each observable
 * change set a bit in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of
 * the flags and clears them, re-reads and re-registers only the groups whose bits are set, and
 * pushes the values into the views. invalidateAll sets 0x800, which every group mask includes, so
 * a full pass also attaches the click listeners.
 */
package app.databinding;

/**
 * The constructor builds each listener with this binding and an index from 1 to 6, and those
 * indexes match the cases of onItemClick.
 */
public class UserCardBinding extends app.databinding.PremiumItemBinding2 implements app.listeners.IndexedClickListener.ClickTarget {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources2.ViewIds.contentLayout, 9);
        // Slots 9 and 10 are id-mapped views with no bound expressions; they go to the superclass
        // as a ConstraintLayout and a TextView.
        sViewsWithIds.put(app.resources2.ViewIds.titleText, 10);
    }

    /**
     * Click listeners are created once in the constructor and attached to views only on a pass
     * with bit 0x800 set.
     */
    private final android.view.View.OnClickListener callback3;
    /**
     * The root CardView from slot 0; its tag is cleared in the constructor.
     */
    private final androidx.cardview.widget.CardView mboundView0;
    private final android.view.View.OnClickListener callback6;
    private final android.view.View.OnClickListener callback1;
    private final android.view.View.OnClickListener callback4;
    private final android.view.View.OnClickListener callback2;
    private final android.view.View.OnClickListener callback5;
    /**
     * Bit layout: 0x1 through 0x200 stand for local field ids 0 to 9, 0x400 for the view model and
     * 0x800 for full invalidation. Bits from 0x1000 up to 0x80000 are set only on the local copy
     * inside executeBindings, to record which branch of a condition was taken. Starting at -1
     * marks everything pending until invalidateAll replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    public UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The highest mapped slot is 10, so the array has 11 entries.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 10 passed here is the number of observables updateRegistration can track, which are
        // local ids 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10
                , (android.widget.ImageButton) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (com.sylera.raf.views.PremiumImage) bindings[1]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.sylera.raf.views.ExpandableTextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.backButton.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton.setTag(null);
        this.subtitle.setTag(null);
        this.countView.setTag(null);
        this.description.setTag(null);
        this.actionLabel.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // listeners
        this.callback3 = new app.listeners.IndexedClickListener(this, 3);
        this.callback6 = new app.listeners.IndexedClickListener(this, 6);
        this.callback1 = new app.listeners.IndexedClickListener(this, 1);
        this.callback4 = new app.listeners.IndexedClickListener(this, 4);
        this.callback2 = new app.listeners.IndexedClickListener(this, 2);
        this.callback5 = new app.listeners.IndexedClickListener(this, 5);
        invalidateAll();
    }

    /**
     * Like the nine handlers after it, this one sets its bit only for fieldId 0, which the
     * observable types report when their whole value is set, and returns whether a rebind is
     * needed.
     */
    private boolean onChangeViewModelTimestamp(androidx.databinding.ObservableField<java.lang.String> ViewModelTimestamp, int fieldId) {
        if (fieldId == 0) {
            // The lock is needed because a change can arrive on another thread while
            // executeBindings reads and clears the flags.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasPremium(androidx.databinding.ObservableBoolean ViewModelHasPremium, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(androidx.databinding.ObservableField<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLikeCount(androidx.databinding.ObservableInt ViewModelLikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is tested together with hasPremium's 0x2 under mask 0xc12, because the border color
     * depends on both values.
     */
    private boolean onChangeViewModelColor(androidx.databinding.ObservableField<com.sylera.raf.data.model.Color> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTik(androidx.databinding.ObservableBoolean ViewModelTik, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLike(androidx.databinding.ObservableBoolean ViewModelLike, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComment(androidx.databinding.ObservableField<java.lang.String> ViewModelComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 falls under mask 0xd00, which drives only setRgbTier.
     */
    private boolean onChangeViewModelRgbTier(androidx.databinding.ObservableInt ViewModelRgbTier, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageSm(androidx.databinding.ObservableField<java.lang.String> ViewModelImageSm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration: 0 timestamp, 1
     * hasPremium2, 2 username2, 3 likeCount2, 4 color2, 5 tik2, 6 like2, 7 comment2, 8 rgbTier2, 9
     * imageSm2. Any other id returns false, and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimestamp((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasPremium((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLikeCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelColor((androidx.databinding.ObservableField<com.sylera.raf.data.model.Color>) object, fieldId);
            case 5 :
                return onChangeViewModelTik((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelLike((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelComment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelRgbTier((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelImageSm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * For the handled id, a value that is not a PostItemPresenter throws ClassCastException at the
     * cast; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 35 is the id of the viewModel variable
            if (35 == variableId) {
            setViewModel((app.feed.PostItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Dispatches by listener index, which maps to views as follows: 1 image and 2 footer call
     * onActorClick, 3 countView calls onLikesClick, 4 subtitle calls onUsernameClick, 5
     * closeButton calls toggleLike and 6 backButton calls showMenu. An unknown index does nothing.
     */
    @Override
    public final void onItemClick(int viewId, android.view.View callbackArg_0) {
        switch(viewId) {
            case 1 : {
                // localize variables for thread safety
                // viewModel
                app.feed.PostItemPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // When no view model has been set, the click is ignored; every case repeats this
                // check.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onActorClick();
                }
                break;
            }
            case 2 : {
                // localize variables for thread safety
                // viewModel
                app.feed.PostItemPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onActorClick();
                }
                break;
            }
            case 3 : {
                // localize variables for thread safety
                // viewModel
                app.feed.PostItemPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLikesClick();
                }
                break;
            }
            case 4 : {
                // localize variables for thread safety
                // viewModel
                app.feed.PostItemPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The clicked view is passed along, as it is for showMenu; the other cases
                    // pass no argument.
                    viewModel.onUsernameClick(callbackArg_0);
                }
                break;
            }
            case 5 : {
                // localize variables for thread safety
                // viewModel
                app.feed.PostItemPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleLike();
                }
                break;
            }
            case 6 : {
                // localize variables for thread safety
                // viewModel
                app.feed.PostItemPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showMenu(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(app.feed.PostItemPresenter ViewModel) {
        // Bit 0x400 is part of every group mask, so a new view model makes the next pass re-read
        // and re-register all ten observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Listeners on this binding are told the variable changed, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during the pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass uses one presenter even if setViewModel runs
        // in the meantime.
        app.feed.PostItemPresenter viewModel = mViewModel;
        java.lang.String viewModelImageSm = null;
        com.sylera.raf.data.model.Color viewModelColor = null;
        java.lang.String viewModelTimestamp = null;
        boolean viewModelHasPremium = false;
        boolean viewModelHasPremiumAndViewModelColorNotNull = false;
        java.lang.String viewModelUsername = null;
        java.lang.String viewModelLikeCountJavaLangString = null;
        int toInt = 0;
        android.graphics.drawable.Drawable viewModelTikDrawable = null;
        android.graphics.drawable.Drawable viewModelLikeDrawable = null;
        java.lang.String viewModelComment = null;
        int viewModelRgbTier = 0;
        int workaroundColorArgb = 0;

        // 0xfff covers the ten observable bits, the view model bit and the invalidate bit; the
        // read phase is skipped when none of them is set.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each group mask is its observable's bit plus 0xc00 (the view model and invalidate
            // bits); for the timestamp, 0xc01 = 0x800 | 0x400 | 0x1.
            if ((dirtyFlags & 0xc01L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> ViewModelTimestamp = null;
                        if (viewModel != null) {
                            // read viewModel.timestamp
                            ViewModelTimestamp = viewModel.getTimestamp();
                        }
                        // updateRegistration ties slot 0 to the current observable and drops the
                        // previous one, so passing null, when there is no view model or no field,
                        // just unregisters it.
                        updateRegistration(0, ViewModelTimestamp);


                        if (ViewModelTimestamp != null) {
                            // read viewModel.timestamp.get()
                            viewModelTimestamp = ViewModelTimestamp.get();
                    }
                }
                if ((dirtyFlags & 0xc12L) != 0) {
                        androidx.databinding.ObservableBoolean ViewModelHasPremium = null;
                        androidx.databinding.ObservableField<com.sylera.raf.data.model.Color> ViewModelColor1 = null;
                        if (viewModel != null) {
                            // read viewModel.hasPremium2
                            ViewModelHasPremium = viewModel.getHasPremium2();
                            // read viewModel.color2
                            ViewModelColor1 = viewModel.getColor2();
                        }
                        updateRegistration(1, ViewModelHasPremium);
                        updateRegistration(4, ViewModelColor1);


                        if (ViewModelHasPremium != null) {
                            // read viewModel.hasPremium2.get()
                            viewModelHasPremium = ViewModelHasPremium.get();
                        }
                        if (ViewModelColor1 != null) {
                            // read viewModel.color2.get()
                            viewModelColor = ViewModelColor1.get();
                        }


                        // Example: hasPremium true with a null color gives false, and the default
                        // border color is used.
                        viewModelHasPremiumAndViewModelColorNotNull = ((viewModelColor != null) & (viewModelHasPremium));
                    // The chosen branch is recorded in the local copy: 0x2000 for premium with a
                    // color, 0x1000 otherwise; 0x2000 later triggers reading the color's argb.
                    if((dirtyFlags & 0xc12L) != 0) {
                        if(viewModelHasPremiumAndViewModelColorNotNull) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> ViewModelUsername = null;
                        if (viewModel != null) {
                            // read viewModel.username2
                            ViewModelUsername = viewModel.getUsername2();
                        }
                        updateRegistration(2, ViewModelUsername);


                        if (ViewModelUsername != null) {
                            // read viewModel.username2.get()
                            viewModelUsername = ViewModelUsername.get();
                    }
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                        androidx.databinding.ObservableInt ViewModelLikeCount = null;
                        int viewModelLikeCount = 0;
                        if (viewModel != null) {
                            // read viewModel.likeCount2
                            ViewModelLikeCount = viewModel.getLikeCount2();
                        }
                        updateRegistration(3, ViewModelLikeCount);


                if (ViewModelLikeCount != null) {
                            // read viewModel.likeCount2.get()
                            viewModelLikeCount = ViewModelLikeCount.get();
                    }
                    // getQuantityString picks the plural form for the count and also inserts the
                    // count as the format argument.
                    this.countView.getResources().getQuantityString(app.resources2.PluralIds.likeCount, viewModelLikeCount, viewModelLikeCount);
                    // read the like count plural for viewModel.likeCount2.get()
                    viewModelLikeCountJavaLangString = this.countView.getResources().getQuantityString(app.resources2.PluralIds.likeCount, viewModelLikeCount, viewModelLikeCount);
                    // read viewModel.likeCount2.get() == 0
                    boolean viewModelLikeCountInt0 = (viewModelLikeCount) == (0);
                    // A zero count sets 0x8000 and hides countView with GONE; a count of 3 sets
                    // 0x4000 and shows it VISIBLE with the plural text for 3.
                    if((dirtyFlags & 0xc08L) != 0) {
                        if(viewModelLikeCountInt0) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read (viewModel.likeCount2.get() == 0) ? View.GONE : View.VISIBLE
                    toInt = ((viewModelLikeCountInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        androidx.databinding.ObservableBoolean ViewModelTik = null;
                        boolean viewModelTik = false;
                        if (viewModel != null) {
                            // read viewModel.tik2
                            ViewModelTik = viewModel.getTik2();
                        }
                        updateRegistration(5, ViewModelTik);


                        if (ViewModelTik != null) {
                            // read viewModel.tik2.get()
                            viewModelTik = ViewModelTik.get();
                    }
                    // 0x80000 is recorded for a true tik value and 0x40000 for false; when false,
                    // the drawable is null, which clears the footer's left drawable.
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(viewModelTik) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                    // read viewModel.tik2.get() ? tik icon : null
                    viewModelTikDrawable = ((viewModelTik) ? (androidx.core.content.ContextCompat.getDrawable(this.footer.getContext(), app.resources2.DrawableRes.tikIcon)) : (null));
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                        androidx.databinding.ObservableBoolean ViewModelLike = null;
                        boolean viewModelLike = false;
                        if (viewModel != null) {
                            // read viewModel.like2
                            ViewModelLike = viewModel.getLike2();
                        }
                        updateRegistration(6, ViewModelLike);


                        if (ViewModelLike != null) {
                            // read viewModel.like2.get()
                            viewModelLike = ViewModelLike.get();
                    }
                    // 0x20000 is recorded for liked and 0x10000 for not liked; the resource id is
                    // picked first and resolved into a Drawable below.
                    if((dirtyFlags & 0xc40L) != 0) {
                        if(viewModelLike) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    // The drawable is resolved with closeButton's context, the view it is set on.
                    android.content.Context closeButtonContext = this.closeButton.getContext();
                    // read viewModel.like2.get() ? active like icon : inactive like icon
                    int closeButtonDrawableId = ((viewModelLike) ? (app.resources2.DrawableRes.likeActive) : (app.resources2.DrawableRes.likeInactive));
                    viewModelLikeDrawable = androidx.core.content.ContextCompat.getDrawable(closeButtonContext, closeButtonDrawableId);
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> ViewModelComment = null;
                        if (viewModel != null) {
                            // read viewModel.comment2
                            ViewModelComment = viewModel.getComment2();
                        }
                        updateRegistration(7, ViewModelComment);


                        if (ViewModelComment != null) {
                            // read viewModel.comment2.get()
                            viewModelComment = ViewModelComment.get();
                    }
                }
                // Mask 0xd00 is 0xc00 | 0x100, the rgbTier bit.
                if ((dirtyFlags & 0xd00L) != 0) {
                        androidx.databinding.ObservableInt ViewModelRgbTier = null;
                        if (viewModel != null) {
                            // read viewModel.rgbTier2
                            ViewModelRgbTier = viewModel.getRgbTier2();
                        }
                        updateRegistration(8, ViewModelRgbTier);


                        if (ViewModelRgbTier != null) {
                            // read viewModel.rgbTier2.get()
                            viewModelRgbTier = ViewModelRgbTier.get();
                    }
                }
                // Mask 0xe00 is 0xc00 | 0x200, the imageSm bit.
                if ((dirtyFlags & 0xe00L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> ViewModelImageSm = null;
                        if (viewModel != null) {
                            // read viewModel.imageSm2
                            ViewModelImageSm = viewModel.getImageSm2();
                        }
                        updateRegistration(9, ViewModelImageSm);


                        if (ViewModelImageSm != null) {
                            // read viewModel.imageSm2.get()
                            viewModelImageSm = ViewModelImageSm.get();
                    }
                }
        }
        // Only the branch with premium and a color reads argb; the next block supplies the default
        // color in every other case.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read viewModel.color2.get().argb()
                if (viewModelColor != null) {
                    workaroundColorArgb = viewModelColor/*viewModel.color2.get()*/.argb();
                }
        }

        // Whenever the color group ran, the border ends up as either the model color's argb or the
        // defaultBorder resource. When it did not run, the value is reset to 0 but not applied,
        // because setBorderColor below uses the same mask.
        if ((dirtyFlags & 0xc12L) != 0) {
                if(!viewModelHasPremiumAndViewModelColorNotNull) {
                        // without premium or color the border uses the default color resource
                        workaroundColorArgb = androidx.databinding.ViewDataBinding.getColorFromResource(this.image, app.resources2.ColorRes.defaultBorder);
                }
        }
        else {
                workaroundColorArgb = 0;
        }
        // Listeners are attached only on full invalidation (0x800), not when just the view model
        // changes.
        if ((dirtyFlags & 0x800L) != 0) {

            this.backButton.setOnClickListener(this.callback6);
            this.image.setOnClickListener(this.callback1);
            this.closeButton.setOnClickListener(this.callback5);
            this.subtitle.setOnClickListener(this.callback4);
            this.countView.setOnClickListener(this.callback3);
            this.footer.setOnClickListener(this.callback2);
        }
        if ((dirtyFlags & 0xc12L) != 0) {

            this.image.setBorderColor(workaroundColorArgb);
        }
        // Mask 0xc02 is narrower than the group's 0xc12, so a change to the color alone does not
        // re-apply hasPremium.
        if ((dirtyFlags & 0xc02L) != 0) {

            this.image.setHasPremium(viewModelHasPremium);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.image.setRgbTier(viewModelRgbTier);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.image.setUserImageUrl(viewModelImageSm);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeButton, viewModelLikeDrawable);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, viewModelLikeCountJavaLangString);
            this.countView.setVisibility(toInt);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelComment);
        }
        // The timestamp text goes to actionLabel.
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionLabel, viewModelTimestamp);
        }
        // The footer receives both the tik drawable and the username text, each under its own
        // mask, so either one can update without the other.
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.footer, viewModelTikDrawable);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footer, viewModelUsername);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, and after any change notification, until a pass
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced rather than ORed, since 0x800 alone already enables every
            // group in executeBindings.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
}
