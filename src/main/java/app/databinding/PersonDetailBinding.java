/*
 * Binds a Person and a CastViewModel to a person screen: image and name from the Person, two
 * sections shown or hidden by the view model's ObservableBoolean flags, two RecyclerViews fed from
 * its ObservableLists, and a progress bar swapped with the detail layout by its loading LiveData.
 * Six observed slots route changes to onFieldChange, whose handlers set dirty bits: 0x1 person,
 * 0x2 and 0x4 the flags, 0x8 and 0x10 the lists, 0x20 loading, 0x80 and 0x100 single person
 * fields. 0x40 marks a new view model and 0x200 a full rebind. executeBindings() rewrites each
 * view only when its mask has a dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cast.CastViewModel;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;
import com.sylera.raf.data.model.Person;

public class PersonDetailBinding extends PersonCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no binding expressions; mapBindings places them at indices
        // 9 to 12 so the superclass constructor can receive them.
        sViewsWithIds.put(ViewIds.personContent, 9);
        sViewsWithIds.put(ViewIds.personCard, 10);
        sViewsWithIds.put(ViewIds.personMoviesLabel, 11);
        sViewsWithIds.put(ViewIds.personSeriesLabel, 12);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ConstraintLayout detailLayout;
    @NonNull
    private final ContentLoadingProgressBar loadingBar;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to the full-rebind bit
     * 0x200.
     */
    private long mDirtyFlags = -1L;

    public PersonDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen views, indices 0 to 12: 0 to 8 are the bound views and 9 to 12 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PersonDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 matches the six slots, 0 to 5, that onFieldChange dispatches on.
        super(bindingComponent, root, 6
            , (CardView) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.infoLayout.setTag(null);
        this.avatarLayout.setTag(null);
        this.avatarImage.setTag(null);
        // The root, the detail layout and the progress bar are held as fields of this class;
        // detailLayout and loadingBar are written by the loading block of executeBindings().
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailLayout = (ConstraintLayout) bindings[1];
        this.detailLayout.setTag(null);
        this.loadingBar = (ContentLoadingProgressBar) bindings[8];
        this.loadingBar.setTag(null);
        this.tagsList.setTag(null);
        this.knownForList.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x200, which lies in every mask of
                // executeBindings(), so every source is re-read and re-registered and every view
                // rewritten.
                mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 sets the person and 35 the view model; any other id returns false.
        if (17 == variableId) {
            setPerson((Person) variable);
        }
        else if (35 == variableId) {
            setViewModel((CastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPerson(@Nullable Person Person) {
        // Slot 0 pairs with case 0 in onFieldChange, so later property changes on this Person reach
        // onChangePerson.
        updateRegistration(0, Person);
        this.mPerson = Person;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CastViewModel ViewModel) {
        // The view model itself takes no slot; its observables go to slots 1 to 5 inside executeBindings(),
        // which the 0x40 bit triggers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 in setPerson(), 1 to 5 in
        // executeBindings(). Each handler returns true only for the field ids it knows, and only
        // then is a rebind requested.
        switch (localFieldId) {
            case 0 :
                return onChangePerson((Person) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeObservableFirst((ObservableList) object, fieldId);
            case 4 :
                return onChangeObservableSecond((ObservableList) object, fieldId);
            case 5 :
                return onChangeLiveDataFlag((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole person (0x1), refreshing both image and name; id 10 sets 0x80,
     * which only the image mask 0x281 contains; id 19 sets 0x100, found only in the name mask
     * 0x301. Any other id is ignored.
     */
    private boolean onChangePerson(Person oldPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Value changes arrive with field id 0; the handlers for slots 1 to 5 all follow this shape,
     * each with its own bit.
     */
    private boolean onChangeViewModelTitle(ObservableBoolean ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableBoolean ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, the bit in mask 0x260 that re-reads the loading value and switches the progress
     * bar and detail layout.
     */
    private boolean onChangeLiveDataFlag(MutableLiveData LiveDataFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableFirst(ObservableList ObservableFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableSecond(ObservableList ObservableSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock, so a change that arrives while binding sets a bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String personImage = null;
        String personName = null;
        int moviesVisibility = 0;
        int seriesVisibility = 0;
        int loadingBarVisibility = 0;
        int detailVisibility = 0;
        ObservableList movieItems = null;
        ObservableList seriesItems = null;
        Person Person = mPerson;
        CastViewModel ViewModel = mViewModel;

        // 0x381 is the union of the image mask 0x281 and the name mask 0x301: the person bit, the
        // full rebind and the two single-field bits. A null Person leaves both values null.
        if ((dirtyFlags & 0x381L) != 0) {
            if ((dirtyFlags & 0x281L) != 0) {
                    if (Person != null) {
                        personImage = Person.getImage();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                    if (Person != null) {
                        personName = Person.getName();
                    }
            }
        }
        // 0x27e joins every view-model mask: 0x40 for a new view model, 0x200 for a full rebind,
        // plus 0x2 to 0x20 for the five sources. Each inner block fetches its source from the
        // current view model, so a new view model moves all five registrations in one pass.
        if ((dirtyFlags & 0x27eL) != 0) {
            if ((dirtyFlags & 0x242L) != 0) {
                    ObservableBoolean viewModelHasMovies = null;
                    if (ViewModel != null) {
                        viewModelHasMovies = ViewModel.getHasMovies();
                    }
                    // Passed even when null; slot 1 pairs with case 1 in onFieldChange, which sets 0x2 so this
                    // block reruns when the value changes.
                    updateRegistration(1, viewModelHasMovies);

                    boolean hasMovies = false;
                    if (viewModelHasMovies != null) {
                        // A null view model or flag leaves hasMovies false, which hides
                        // infoLayout.
                        hasMovies = viewModelHasMovies.get();
                    }
                if((dirtyFlags & 0x242L) != 0) {
                    if(hasMovies) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    moviesVisibility = hasMovies ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x244L) != 0) {
                    ObservableBoolean viewModelHasSeries = null;
                    if (ViewModel != null) {
                        viewModelHasSeries = ViewModel.getHasSeries();
                    }
                    // Slot 2 pairs with case 2 in onFieldChange, which sets 0x4.
                    updateRegistration(2, viewModelHasSeries);

                    boolean hasSeries = false;
                    if (viewModelHasSeries != null) {
                        // As above, a missing source means false and avatarLayout is hidden.
                        hasSeries = viewModelHasSeries.get();
                    }
                if((dirtyFlags & 0x244L) != 0) {
                    if(hasSeries) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    seriesVisibility = hasSeries ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x248L) != 0) {
                    if (ViewModel != null) {
                        movieItems = ViewModel.getMovieItems();
                    }
                    // Slot 3 pairs with case 3 in onFieldChange, which sets 0x8, so a new list reruns only
                    // this block.
                    updateRegistration(3, movieItems);
            }
            if ((dirtyFlags & 0x250L) != 0) {
                    if (ViewModel != null) {
                        seriesItems = ViewModel.getSeriesItems();
                    }
                    // Slot 4 pairs with case 4 in onFieldChange, which sets 0x10 for the second
                    // list.
                    updateRegistration(4, seriesItems);
            }
            if ((dirtyFlags & 0x260L) != 0) {
                    LiveData viewModelLoading = null;
                    if (ViewModel != null) {
                        viewModelLoading = ViewModel.getLoading();
                    }
                    // Slot 5 pairs with case 5 in onFieldChange, which sets 0x20 for the loading block.
                    updateLiveDataRegistration(5, viewModelLoading);

                    Boolean viewModelLoadingGet = null;
                    if (viewModelLoading != null) {
                        viewModelLoadingGet = (Boolean) viewModelLoading.getValue();
                    }
                    // safeUnbox maps a null value, such as a LiveData not yet given a value, to
                    // false, so the detail layout shows and the progress bar is hidden.
                    boolean isLoading = ViewDataBinding.safeUnbox(viewModelLoadingGet);
                if((dirtyFlags & 0x260L) != 0) {
                    if(isLoading) {
                            dirtyFlags |= 0x22000L;
                    }
                    else {
                            dirtyFlags |= 0x11000L;
                    }
                }
                    // while loading, the progress bar replaces the detail layout
                    loadingBarVisibility = isLoading ? View.VISIBLE : View.GONE;
                    detailVisibility = isLoading ? View.GONE : View.VISIBLE;
            }
        }

        // Each write below is guarded by the same mask that computed its value, so a skipped block
        // never pushes its zero or null defaults onto a view.
        if ((dirtyFlags & 0x242L) != 0) {
            this.infoLayout.setVisibility(moviesVisibility);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            this.avatarLayout.setVisibility(seriesVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            ViewBinders.loadImageOrPlaceholder(this.avatarImage, personImage);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            this.detailLayout.setVisibility(detailVisibility);
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            // movieItems feeds tagsList, and below, seriesItems feeds knownForList.
            ViewBinders.setExploreItems(this.tagsList, movieItems);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            ViewBinders.setExploreItems(this.knownForList, seriesItems);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, personName);
        }
    }
}
