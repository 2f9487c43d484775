/*
 * Binds a filter state object onto a row of five chips: a sort chip that shows the chosen sort
 * option and four toggle chips whose colours follow four boolean observables. Setting the state,
 * or a change in one of its observables, only sets bits in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, re-reads the affected observables, re-registers them
 * in slots 0 to 4 and updates only the chips whose masks match. Chip clicks return through
 * onItemClick with source ids 1 to 5: the first calls the state's onItemClick, the others call
 * toggleFilter with a filter index and the flag's current value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import filter.FilterItemState;
import filter.SortFilter;
import app.picker.Item;
import app.resources2.ColorRes;
import app.resources2.StringRes;
import app.resources2.ViewIds;

public class TagChipsBinding extends ChipFilterBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 the getSerieObservable flag (slot 0, third chip), 0x2 the book flag (slot 1,
     * fourth chip), 0x4 the independent flag (slot 2, fifth chip), 0x8 the sort selection (slot 3,
     * first chip), 0x10 the movie flag (slot 4, second chip), 0x20 the state object replaced, 0x40
     * full invalidation. Higher bits are set only inside executeBindings. The initial all-ones
     * value is narrowed to 0x40 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final Chip firstChip;
    private final Chip secondChip;
    private final Chip thirdChip;
    private final Chip fourthChip;
    private final Chip fifthChip;

    /**
     * Created once and attached only on a full rebind; chip n gets the listener built with source
     * id n, which picks its branch in onItemClick.
     */
    private final View.OnClickListener mClickSecond;
    private final View.OnClickListener mClickThird;
    private final View.OnClickListener mClickFourth;
    private final View.OnClickListener mClickFifth;
    private final View.OnClickListener mClickFirst;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // The scroll view and chip group are found by id rather than binding tag and fill indices
        // 6 and 7 of the bindings array.
        sViewsWithIds.put(ViewIds.chipScroll, 6);
        sViewsWithIds.put(ViewIds.chipGroup, 7);
    }

    public TagChipsBinding(@NonNull DataBindingComponent bindingComponent, View root){
        // Eight entries: the root layout at 0, the chips at 1 to 5, and the two id-mapped views at
        // 6 and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TagChipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots this binding registers, matching localFieldIds 0 to
        // 4.
        super(bindingComponent, root, 5
                , (ChipGroup) bindings[7]
                , (HorizontalScrollView) bindings[6]
                , (ConstraintLayout) bindings[0]
        );

        this.firstChip = (Chip) bindings[1];
        // Binding tags are cleared once mapBindings has used them to find the views; setRootTag
        // then ties this binding to the root view.
        this.firstChip.setTag(null);
        this.secondChip = (Chip) bindings[2];
        this.secondChip.setTag(null);
        this.thirdChip = (Chip) bindings[3];
        this.thirdChip.setTag(null);
        this.fourthChip = (Chip) bindings[4];
        this.fourthChip.setTag(null);
        this.fifthChip = (Chip) bindings[5];
        this.fifthChip.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);

        mClickSecond = new IndexedClickListener(this, 2);
        mClickThird = new IndexedClickListener(this, 3);
        mClickFourth = new IndexedClickListener(this, 4);
        mClickFifth = new IndexedClickListener(this, 5);
        mClickFirst = new IndexedClickListener(this, 1);
        // Schedules a first full rebind so every chip is coloured and gets its listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; the read uses the same lock the
        // setters write under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40, which every mask in executeBindings includes, so one pass recomputes
            // all chips and attaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setFilterState(@Nullable FilterItemState filterPresenter) {
        // The state object is not observed itself; bit 0x20 makes the next pass re-fetch all five
        // observables and move the slot registrations from the old state's observables to the new
        // one's.
        this.filterPresenter = filterPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {

        // Slot numbers come from the updateRegistration calls in executeBindings, and the handler
        // names do not follow chip order: slot 0 feeds the third chip, 1 the fourth, 2 the fifth,
        // 3 the first and 4 the second. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFifth((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelSecond((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelThird((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelFirst((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelFourth((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 change; bit 0x1 recolours the third chip. Each handler reacts only to fieldId 0, the
     * whole-value change an observable reports.
     */
    private boolean onChangeViewModelFifth(ObservableBoolean viewModelFifth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 change; bit 0x2 recolours the fourth chip.
     */
    private boolean onChangeViewModelSecond(ObservableBoolean viewModelSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 change; bit 0x4 recolours the fifth chip.
     */
    private boolean onChangeViewModelThird(ObservableBoolean viewModelThird, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the sort selection; bit 0x8 refreshes the first chip's text and colours.
     */
    private boolean onChangeViewModelFirst(ObservableField viewModelFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 change; bit 0x10 recolours the second chip.
     */
    private boolean onChangeViewModelFourth(ObservableBoolean viewModelFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 35 is accepted; any other id changes nothing and returns false.
        if (35 == variableId) {
            setFilterState((FilterItemState) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }
    @Override
    public final void onItemClick(int sourceId, View view) {
        // The state and each flag are read at click time, and a null state or null flag drops the
        // click. Example: tapping the second chip while the movie flag is false calls
        // toggleFilter(view, 0, false), passing the value from before the toggle; chips three to
        // five pass indices 1, 2 and 3 with their own flags.
        switch (sourceId) {
            case 1 :
                FilterItemState daggerFilterPresenter1 = filterPresenter;
                if (daggerFilterPresenter1 != null) {
                    daggerFilterPresenter1.onItemClick(view);
                }
                break;
            case 2 :
                FilterItemState daggerFilterPresenter5 = filterPresenter;
                if (daggerFilterPresenter5 != null) {
                    ObservableBoolean movieObservable = daggerFilterPresenter5.getMovieObservable();
                    if (movieObservable != null) {
                        daggerFilterPresenter5.toggleFilter(view, 0, movieObservable.get());
                    }
                }
                break;
            case 3 :
                FilterItemState daggerFilterPresenter7 = filterPresenter;
                if (daggerFilterPresenter7 != null) {
                    ObservableBoolean serieObservable = daggerFilterPresenter7.getSerieObservable();
                    if (serieObservable != null) {
                        daggerFilterPresenter7.toggleFilter(view, 1, serieObservable.get());
                    }
                }
                break;
            case 4 :
                FilterItemState daggerFilterPresenter9 = filterPresenter;
                if (daggerFilterPresenter9 != null) {
                    ObservableBoolean bookObservable = daggerFilterPresenter9.getBookObservable();
                    if (bookObservable != null) {
                        daggerFilterPresenter9.toggleFilter(view, 2, bookObservable.get());
                    }
                }
                break;
            case 5 :
                FilterItemState daggerFilterPresenter11 = filterPresenter;
                if (daggerFilterPresenter11 != null) {
                    ObservableBoolean independentObservable = daggerFilterPresenter11.getIndependentObservable();
                    if (independentObservable != null) {
                        daggerFilterPresenter11.toggleFilter(view, 3, independentObservable.get());
                    }
                }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags inside the lock means a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FilterItemState daggerFilterPresenter = this.filterPresenter;
        // Stays null unless the first chip is refreshed in this pass; it is only read under the
        // same 0x68 mask.
        String javaLangStringOrder = null;

        int firstTextColor;
        int firstBackgroundColor;
        int firstIconTint;
        int firstStrokeColor;
        int secondTextColor;
        int secondBackgroundColor;
        int secondStrokeColor;
        int thirdTextColor;
        int thirdBackgroundColor;
        int thirdStrokeColor;
        int fourthTextColor;
        int fourthBackgroundColor;
        int fourthStrokeColor;
        int fifthTextColor;
        int fifthBackgroundColor;
        int fifthStrokeColor;
        boolean noSelection;
        Item item2;

        // 0x7f covers every observable bit, the state bit and full invalidation; outside it no
        // chip is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            long thirdFlags = dirtyFlags & 0x61L;
            if (thirdFlags != 0) {
                ObservableBoolean serieObservable = null;
                if (daggerFilterPresenter != null) {
                    serieObservable = daggerFilterPresenter.getSerieObservable();
                }
                // Registering a null observable when the state or flag is missing clears what slot
                // 0 watched before.
                updateRegistration(0, serieObservable);
                boolean selected;
                if (serieObservable != null) {
                    selected = serieObservable.get();
                } else {
                    selected = false;
                }
                if (thirdFlags != 0) {
                    dirtyFlags |= selected ? 275952697344L : 137976348672L;
                }
                // A true flag takes the selected stroke, text and background colours; a false or
                // missing flag takes the unselected set. The same rule applies to the fourth,
                // fifth and second chips below.
                thirdStrokeColor = ViewDataBinding.getColorFromResource(thirdChip, selected ? ColorRes.chipStrokeSelected : ColorRes.chipStrokeUnselected);
                thirdTextColor = ViewDataBinding.getColorFromResource(thirdChip, selected ? ColorRes.chipTextSelected : ColorRes.chipTextUnselected);
                thirdBackgroundColor = ViewDataBinding.getColorFromResource(thirdChip, selected ? ColorRes.chipBackgroundSelected : ColorRes.chipBackgroundUnselected);
            } else {
                thirdBackgroundColor = 0;
                thirdStrokeColor = 0;
                thirdTextColor = 0;
            }

            long fourthFlags = dirtyFlags & 0x62L;
            if (fourthFlags != 0) {
                ObservableBoolean bookObservable = null;
                if (daggerFilterPresenter != null) {
                    bookObservable = daggerFilterPresenter.getBookObservable();
                }
                updateRegistration(1, bookObservable);
                boolean selected;
                if (bookObservable != null) {
                    selected = bookObservable.get();
                } else {
                    selected = false;
                }
                if (fourthFlags != 0) {
                    dirtyFlags |= selected ? 21541945344L : 10770972672L;
                }
                fourthBackgroundColor = ViewDataBinding.getColorFromResource(fourthChip, selected ? ColorRes.chipBackgroundSelected : ColorRes.chipBackgroundUnselected);
                fourthTextColor = ViewDataBinding.getColorFromResource(fourthChip, selected ? ColorRes.chipTextSelected : ColorRes.chipTextUnselected);
                fourthStrokeColor = ViewDataBinding.getColorFromResource(fourthChip, selected ? ColorRes.chipStrokeSelected : ColorRes.chipStrokeUnselected);
            } else {
                fourthBackgroundColor = 0;
                fourthTextColor = 0;
                fourthStrokeColor = 0;
            }

            long fifthFlags = dirtyFlags & 0x64L;
            if (fifthFlags != 0) {
                ObservableBoolean independentObservable = null;
                if (daggerFilterPresenter != null) {
                    independentObservable = daggerFilterPresenter.getIndependentObservable();
                }
                updateRegistration(2, independentObservable);
                boolean selected;
                if (independentObservable != null) {
                    selected = independentObservable.get();
                } else {
                    selected = false;
                }
                if (fifthFlags != 0) {
                    dirtyFlags |= selected ? 68987913216L : 34493956608L;
                }
                fifthTextColor = ViewDataBinding.getColorFromResource(fifthChip, selected ? ColorRes.chipTextSelected : ColorRes.chipTextUnselected);
                fifthStrokeColor = ViewDataBinding.getColorFromResource(fifthChip, selected ? ColorRes.chipStrokeSelected : ColorRes.chipStrokeUnselected);
                fifthBackgroundColor = ViewDataBinding.getColorFromResource(fifthChip, selected ? ColorRes.chipBackgroundSelected : ColorRes.chipBackgroundUnselected);
            } else {
                fifthTextColor = 0;
                fifthStrokeColor = 0;
                fifthBackgroundColor = 0;
            }

            long firstFlags = dirtyFlags & 0x68L;
            if (firstFlags != 0) {
                ObservableField selectionObservable = null;
                if (daggerFilterPresenter != null) {
                    selectionObservable = daggerFilterPresenter.getSelectionObservable();
                }
                // Slot 3 watches the selection observable itself, so only replacing its value, not
                // changes inside that value, triggers a refresh.
                updateRegistration(3, selectionObservable);
                SortFilter viewModelFirstGet;
                if (selectionObservable != null) {
                    viewModelFirstGet = (SortFilter) selectionObservable.get();
                } else {
                    viewModelFirstGet = null;
                }
                if (viewModelFirstGet != null) {
                    item2 = viewModelFirstGet.getSelectedOption();
                } else {
                    item2 = null;
                }
                // The sort chip counts as unselected when the selection observable, its value or
                // its selected option is null.
                noSelection = item2 == null;
                if (firstFlags != 0) {
                    // Of the two sets of bits OR'd in here, only the chosen-option set includes
                    // 0x20000, which gates the order text lookup below.
                    dirtyFlags |= noSelection ? 1099516104704L : 549758052352L;
                }
                // Colours are inverted relative to the toggle chips: no selection uses the
                // unselected set. The icon tint uses the unselected text colour when nothing is
                // chosen and the selected stroke colour when an option is chosen.
                firstTextColor = ViewDataBinding.getColorFromResource(firstChip, noSelection ? ColorRes.chipTextUnselected : ColorRes.chipTextSelected);
                firstStrokeColor = ViewDataBinding.getColorFromResource(firstChip, noSelection ? ColorRes.chipStrokeUnselected : ColorRes.chipStrokeSelected);
                firstIconTint = ViewDataBinding.getColorFromResource(firstChip, noSelection ? ColorRes.chipTextUnselected : ColorRes.chipStrokeSelected);
                firstBackgroundColor = ViewDataBinding.getColorFromResource(firstChip, noSelection ? ColorRes.chipBackgroundUnselected : ColorRes.chipBackgroundSelected);
            } else {
                item2 = null;
                firstBackgroundColor = 0;
                firstIconTint = 0;
                firstTextColor = 0;
                noSelection = false;
                firstStrokeColor = 0;
            }

            long secondFlags = dirtyFlags & 0x70L;
            if (secondFlags != 0) {
                ObservableBoolean movieObservable = null;
                if (daggerFilterPresenter != null) {
                    movieObservable = daggerFilterPresenter.getMovieObservable();
                }
                updateRegistration(4, movieObservable);
                boolean selected;
                if (movieObservable != null) {
                    selected = movieObservable.get();
                } else {
                    selected = false;
                }
                if (secondFlags != 0) {
                    dirtyFlags |= selected ? 16843008L : 8421504L;
                }
                secondBackgroundColor = ViewDataBinding.getColorFromResource(secondChip, selected ? ColorRes.chipBackgroundSelected : ColorRes.chipBackgroundUnselected);
                secondStrokeColor = ViewDataBinding.getColorFromResource(secondChip, selected ? ColorRes.chipStrokeSelected : ColorRes.chipStrokeUnselected);
                secondTextColor = ViewDataBinding.getColorFromResource(secondChip, selected ? ColorRes.chipTextSelected : ColorRes.chipTextUnselected);
            } else {
                secondTextColor = 0;
                secondBackgroundColor = 0;
                secondStrokeColor = 0;
            }
        } else {
            item2 = null;
            secondTextColor = 0;
            secondBackgroundColor = 0;
            secondStrokeColor = 0;
            firstIconTint = 0;
            thirdBackgroundColor = 0;
            thirdStrokeColor = 0;
            thirdTextColor = 0;
            fourthBackgroundColor = 0;
            fourthTextColor = 0;
            fourthStrokeColor = 0;
            fifthTextColor = 0;
            firstTextColor = 0;
            fifthBackgroundColor = 0;
            fifthStrokeColor = 0;
            noSelection = false;
            firstStrokeColor = 0;
            firstBackgroundColor = 0;
        }

        String selectedOrderText;
        // Runs only when this pass found a chosen option; getOrder supplies a string resource id,
        // resolved through the root view's context.
        if ((dirtyFlags & 0x20000L) != 0) {
            int order;
            if (item2 != null) {
                order = item2.getOrder();
            } else {
                order = 0;
            }
            selectedOrderText = getRoot().getContext().getString(order);
        } else {
            selectedOrderText = null;
        }

        long firstChipFlags = dirtyFlags & 0x68L;
        if (firstChipFlags != 0) {
            // Example: with no selection the chip shows the sortChipDefault text; once an option
            // is chosen, the string its order id resolves to replaces it.
            if (noSelection) {
                javaLangStringOrder = this.firstChip.getResources().getString(StringRes.sortChipDefault);
            }
            else {
                javaLangStringOrder = selectedOrderText;
            }
        }
        // Listeners are attached only on full invalidation; they read the state at click time, so
        // replacing it needs no re-attach.
        if ((dirtyFlags & 0x40L) != 0) {
            this.firstChip.setOnClickListener(mClickFirst);
            this.secondChip.setOnClickListener(mClickSecond);
            this.thirdChip.setOnClickListener(mClickThird);
            this.fourthChip.setOnClickListener(mClickFourth);
            this.fifthChip.setOnClickListener(mClickFifth);
        }
        if (firstChipFlags != 0) {
            TextViewBindingAdapter.setText(this.firstChip, javaLangStringOrder);
            this.firstChip.setTextColor(firstTextColor);
            // Each colour is wrapped into a single-colour ColorStateList, so the chip shows that
            // colour in every view state.
            this.firstChip.setChipBackgroundColor(Converters.convertColorToColorStateList(firstBackgroundColor));
            this.firstChip.setChipIconTint(Converters.convertColorToColorStateList(firstIconTint));
            this.firstChip.setChipStrokeColor(Converters.convertColorToColorStateList(firstStrokeColor));
        }
        // Each toggle chip's writes use its own mask, so a change to one flag recolours only that
        // chip: a slot 2 change sets 0x4, and of the blocks here only the fifth chip's (0x64)
        // matches it.
        if ((dirtyFlags & 0x70L) != 0) {
            this.secondChip.setTextColor(secondTextColor);
            this.secondChip.setChipBackgroundColor(Converters.convertColorToColorStateList(secondBackgroundColor));
            this.secondChip.setChipStrokeColor(Converters.convertColorToColorStateList(secondStrokeColor));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.thirdChip.setTextColor(thirdTextColor);
            this.thirdChip.setChipBackgroundColor(Converters.convertColorToColorStateList(thirdBackgroundColor));
            this.thirdChip.setChipStrokeColor(Converters.convertColorToColorStateList(thirdStrokeColor));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.fourthChip.setTextColor(fourthTextColor);
            this.fourthChip.setChipBackgroundColor(Converters.convertColorToColorStateList(fourthBackgroundColor));
            this.fourthChip.setChipStrokeColor(Converters.convertColorToColorStateList(fourthStrokeColor));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.fifthChip.setTextColor(fifthTextColor);
            this.fifthChip.setChipBackgroundColor(Converters.convertColorToColorStateList(fifthBackgroundColor));
            this.fifthChip.setChipStrokeColor(Converters.convertColorToColorStateList(fifthStrokeColor));
        }
    }
}
