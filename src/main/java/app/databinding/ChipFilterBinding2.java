/*
 * Keeps a filter bar of three chips and a close button in step with a CategoryItemViewModel. The
 * view model's four observables (position, hide-added flag, ordering, category) are registered as
 * local fields, and a change in one sets one dirty bit. executeBindings later reads the bits and
 * re-reads and restyles only the views that depend on the changed field. Clicks from all four
 * views go through IndexedClickListener instances that call onItemClick with a fixed id, which
 * forwards to the current view model. The constructor's invalidateAll schedules the first full
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.filter.CategoryItemViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.OrderBy;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class ChipFilterBinding2 extends ChipGroupBinding implements IndexedClickListener.ClickTarget {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // mapBindings fills a six-slot array. The view with id chipGroupId goes to index 5, and
        // the private constructor reads slots 0-4 by position.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.chipGroupId, 5);
    }

    private final Chip categoryChip;
    /**
     * Each listener carries a fixed id that onItemClick switches on: 1 for the category chip, 2
     * for the order chip, 3 for the toggle chip and 4 for the close button.
     */
    @NonNull
    private final View.OnClickListener categoryListener;
    private final View.OnClickListener menuListener;
    private final Chip orderChip;
    @NonNull
    private final View.OnClickListener orderListener;
    private final Chip toggleChip;
    @NonNull
    private final View.OnClickListener toggleListener;
    // Bits 0-3: observed fields, bit 4: view model, bit 5: full rebind.
    private long dirtyFlags = -1;

    public ChipFilterBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    /**
     * Casts each slot to its view type and hands the chip group, close button and root container
     * to the superclass with four local fields, one per observable slot used by
     * updateRegistration. The listeners are built before invalidateAll so the first full pass has
     * them to attach.
     */
    private ChipFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ChipGroup) bindings[5], (ImageButton) bindings[4], (ConstraintLayout) bindings[0]);
        this.closeButton.setTag(null);
        this.categoryChip = (Chip) bindings[1];
        this.categoryChip.setTag(null);
        this.orderChip = (Chip) bindings[2];
        this.orderChip.setTag(null);
        this.toggleChip = (Chip) bindings[3];
        this.toggleChip.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        this.categoryListener = new IndexedClickListener(this, 1);
        this.orderListener = new IndexedClickListener(this, 2);
        this.toggleListener = new IndexedClickListener(this, 3);
        this.menuListener = new IndexedClickListener(this, 4);
        invalidateAll();
    }

    /**
     * Sets bit 2, so the next pass restyles only the toggle chip. fieldId 0 means the whole
     * observable changed; any other id is reported as not handled.
     */
    private boolean onToggleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8, which only mask 56 covers, so only the category chip's text and colours are
     * recomputed.
     */
    private boolean onCategoryChanged(ObservableField<Category> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4, which is inside mask 52, the mask that drives the order chip.
     */
    private boolean onOrderChanged(ObservableField<OrderBy> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1 for the position observable registered in slot 0; mask 49 then reapplies the
     * close button icon.
     */
    private boolean onCountChanged(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes by the slot given to updateRegistration in executeBindings: 0 is position, 1 is
     * hide-added, 2 is ordering and 3 is category. Any other slot returns false and the change is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onCountChanged((ObservableInt) object, fieldId);
        }
        if (localFieldId == 1) {
            return onToggleChanged((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 2) {
            return onOrderChanged((ObservableField) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onCategoryChanged((ObservableField) object, fieldId);
    }

    /**
     * Only variable id 35 is accepted and passed to setViewModel; a value of another type for that
     * id fails the cast with a ClassCastException. Every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (35 != variableId) {
            return false;
        }
        setViewModel((CategoryItemViewModel) variable);
        return true;
    }

    /**
     * A null view model turns any click into a no-op, and ids outside 1-4 do nothing. Id 4 comes
     * from the close button and calls onLayoutToggleClick.
     */
    @Override
    public final void onItemClick(int position, View view) {
        if (position == 1) {
            CategoryItemViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onCategoryClick(view);
            }
        } else if (position == 2) {
            CategoryItemViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                viewModel2.onOrderingClick(view);
            }
        } else if (position == 3) {
            CategoryItemViewModel viewModel3 = this.viewModel;
            if (viewModel3 != null) {
                viewModel3.onHideAddedClick(view);
            }
        } else if (position == 4) {
            CategoryItemViewModel viewModel4 = this.viewModel;
            if (viewModel4 != null) {
                viewModel4.onLayoutToggleClick(view);
            }
        }
    }

    /**
     * Setting bit 16 makes every mask (49, 50, 52, 56) non-zero, so the next pass re-reads and
     * re-registers all four observables of the new model. requestRebind schedules that pass.
     */
    @Override
    public void setViewModel(@Nullable CategoryItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Snapshots and clears the flags under the lock, so a change arriving during binding sets
     * fresh bits for a later pass instead of being lost. Each branch re-reads its observable only
     * when its own bit, bit 16 or bit 32 is set. Otherwise its locals stay zero or null and the
     * matching views are left untouched below.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryItemViewModel viewModel = this.viewModel;
        String orderText = null;
        int position;
        boolean orderIsNull;
        int orderBackground;
        int orderStroke;
        int orderIconTint;
        int categoryTextColor;
        int categoryIconTint;
        int toggleTextColor;
        int orderTextColor;
        int categoryStroke;
        Category category;
        OrderBy orderBy;
        boolean categoryIsNull;
        int categoryBackground;
        int toggleStroke;
        int toggleBackground;
        // Mask 63 covers all six bits; with none of them set nothing is read and every view update
        // below is skipped.
        if ((dirty & 63) != 0) {
            // Mask 49 is bits 1, 16 and 32. updateRegistration moves slot 0's listener to the new
            // observable, or drops it when the view model or field is null; in that case position
            // falls back to 0.
            if ((dirty & 49) != 0) {
                ObservableInt positionField = viewModel != null ? viewModel.getPosition() : null;
                updateRegistration(0, positionField);
                if (positionField != null) {
                    position = positionField.get();
                } else {
                    position = 0;
                }
            } else {
                position = 0;
            }
            // Mask 50 is bits 2, 16 and 32. A missing view model or field counts as hideAdded
            // false. For example, true gives accent text, a primary stroke and an on-accent
            // background, while false gives the muted text, stroke and background colours.
            long toggleDirty = dirty & 50;
            if (toggleDirty != 0) {
                ObservableBoolean hideAddedField = viewModel != null ? viewModel.getHideAdded() : null;
                updateRegistration(1, hideAddedField);
                boolean hideAdded;
                if (hideAddedField != null) {
                    hideAdded = hideAddedField.get();
                } else {
                    hideAdded = false;
                }
                if (toggleDirty != 0) {
                    dirty |= hideAdded ? 8914944L : 4457472L;
                }
                if (hideAdded) {
                    toggleTextColor = getColorFromResource(this.toggleChip, ColorRes.colorAccent);
                } else {
                    toggleTextColor = getColorFromResource(this.toggleChip, ColorRes.colorTextMuted);
                }
                toggleStroke = getColorFromResource(this.toggleChip, hideAdded ? ColorRes.colorTextPrimary : ColorRes.colorStrokeMuted);
                if (hideAdded) {
                    toggleBackground = getColorFromResource(this.toggleChip, ColorRes.colorOnAccent);
                } else {
                    toggleBackground = getColorFromResource(this.toggleChip, ColorRes.colorBackgroundMuted);
                }
            } else {
                toggleTextColor = 0;
                toggleBackground = 0;
                toggleStroke = 0;
            }
            // Mask 52 is bits 4, 16 and 32. A null ordering, including one caused by a missing
            // view model, selects the muted colours and later the placeholder text. A non-null
            // ordering selects accent text with a primary icon and stroke on the on-accent
            // background.
            long orderDirty = dirty & 52;
            if (orderDirty != 0) {
                ObservableField orderField = viewModel != null ? viewModel.getOrderBy() : null;
                updateRegistration(2, orderField);
                orderBy = orderField != null ? (OrderBy) orderField.get() : null;
                orderIsNull = orderBy == null;
                if (orderDirty != 0) {
                    dirty |= orderIsNull ? 2181177472L : 1090588736L;
                }
                orderBackground = getColorFromResource(this.orderChip, orderIsNull ? ColorRes.colorBackgroundMuted : ColorRes.colorOnAccent);
                orderStroke = orderIsNull ? getColorFromResource(this.orderChip, ColorRes.colorStrokeMuted) : getColorFromResource(this.orderChip, ColorRes.colorTextPrimary);
                orderIconTint = getColorFromResource(this.orderChip, orderIsNull ? ColorRes.colorTextMuted : ColorRes.colorTextPrimary);
                if (orderIsNull) {
                    orderTextColor = getColorFromResource(this.orderChip, ColorRes.colorTextMuted);
                } else {
                    orderTextColor = getColorFromResource(this.orderChip, ColorRes.colorAccent);
                }
            } else {
                orderBy = null;
                orderTextColor = 0;
                orderStroke = 0;
                orderIconTint = 0;
                orderIsNull = false;
                orderBackground = 0;
            }
            // Mask 56 is bits 8, 16 and 32, and the category chip follows the same rule: null
            // gives muted colours and the placeholder, non-null gives accent text, a primary icon
            // tint and stroke, and the on-accent background.
            long categoryDirty = dirty & 56;
            if (categoryDirty != 0) {
                ObservableField categoryField = viewModel != null ? viewModel.getCategory() : null;
                updateRegistration(3, categoryField);
                category = categoryField != null ? (Category) categoryField.get() : null;
                categoryIsNull = category == null;
                if (categoryDirty != 0) {
                    dirty |= categoryIsNull ? 673219072L : 336609536L;
                }
                categoryTextColor = getColorFromResource(this.categoryChip, categoryIsNull ? ColorRes.colorTextMuted : ColorRes.colorAccent);
                if (categoryIsNull) {
                    categoryIconTint = getColorFromResource(this.categoryChip, ColorRes.colorTextMuted);
                } else {
                    categoryIconTint = getColorFromResource(this.categoryChip, ColorRes.colorTextPrimary);
                }
                if (categoryIsNull) {
                    categoryBackground = getColorFromResource(this.categoryChip, ColorRes.colorBackgroundMuted);
                } else {
                    categoryBackground = getColorFromResource(this.categoryChip, ColorRes.colorOnAccent);
                }
                if (categoryIsNull) {
                    categoryStroke = getColorFromResource(this.categoryChip, ColorRes.colorStrokeMuted);
                } else {
                    categoryStroke = getColorFromResource(this.categoryChip, ColorRes.colorTextPrimary);
                }
            } else {
                category = null;
                categoryTextColor = 0;
                categoryBackground = 0;
                categoryIconTint = 0;
                categoryIsNull = false;
                categoryStroke = 0;
            }
        } else {
            category = null;
            orderBy = null;
            categoryStroke = 0;
            categoryTextColor = 0;
            position = 0;
            orderTextColor = 0;
            categoryIsNull = false;
            toggleTextColor = 0;
            orderStroke = 0;
            orderIconTint = 0;
            toggleBackground = 0;
            orderIsNull = false;
            orderBackground = 0;
            toggleStroke = 0;
            categoryBackground = 0;
            categoryIconTint = 0;
        }
        // The category name and ordering value are read only when their flag bits remain set after
        // the OR steps above and the object is non-null; otherwise they stay null.
        String categoryText = (dirty & 256) != 0 && category != null ? category.getName() : null;
        String orderValue = (dirty & 4096) != 0 && orderBy != null ? orderBy.getValue() : null;
        // When the category bits are clean the chip is not updated, so the text is reset to null.
        // When the category is null, the placeholder resource replaces the name.
        long categoryChanged = dirty & 56;
        if (categoryChanged != 0) {
            if (categoryIsNull) {
                categoryText = this.categoryChip.getResources().getString(StringIds.categoryPlaceholder);
            }
        } else {
            categoryText = null;
        }
        // orderText stays null unless the order bits are set; a null ordering shows the
        // placeholder string, otherwise the ordering's value is shown.
        long orderChanged = dirty & 52;
        if (orderChanged != 0) {
            if (orderIsNull) {
                orderText = this.orderChip.getResources().getString(StringIds.orderPlaceholder);
            } else {
                orderText = orderValue;
            }
        }
        // The listeners do not depend on the view model, so they are attached only on a full
        // rebind (bit 32), which the constructor triggers.
        if ((dirty & 32) != 0) {
            this.closeButton.setOnClickListener(this.menuListener);
            this.categoryChip.setOnClickListener(this.categoryListener);
            this.orderChip.setOnClickListener(this.orderListener);
            this.toggleChip.setOnClickListener(this.toggleListener);
        }
        // The icon call gets the raw position, which is 0 when there is no view model or field.
        if ((dirty & 49) != 0) {
            ViewBinders.setPlayIcon(this.closeButton, position);
        }
        // Text and all colours are applied together, and each colour is wrapped in a single-colour
        // ColorStateList because the chip setters take state lists.
        if (categoryChanged != 0) {
            TextViewBindingAdapter.setText(this.categoryChip, categoryText);
            this.categoryChip.setTextColor(categoryTextColor);
            this.categoryChip.setChipBackgroundColor(Converters.convertColorToColorStateList(categoryBackground));
            this.categoryChip.setChipIconTint(Converters.convertColorToColorStateList(categoryIconTint));
            this.categoryChip.setChipStrokeColor(Converters.convertColorToColorStateList(categoryStroke));
        }
        if (orderChanged != 0) {
            TextViewBindingAdapter.setText(this.orderChip, orderText);
            this.orderChip.setTextColor(orderTextColor);
            this.orderChip.setChipBackgroundColor(Converters.convertColorToColorStateList(orderBackground));
            this.orderChip.setChipIconTint(Converters.convertColorToColorStateList(orderIconTint));
            this.orderChip.setChipStrokeColor(Converters.convertColorToColorStateList(orderStroke));
        }
        // Only text, background and stroke colours are set on the toggle chip; its text and icon
        // tint are never touched here.
        if ((dirty & 50) != 0) {
            this.toggleChip.setTextColor(toggleTextColor);
            this.toggleChip.setChipBackgroundColor(Converters.convertColorToColorStateList(toggleBackground));
            this.toggleChip.setChipStrokeColor(Converters.convertColorToColorStateList(toggleStroke));
        }
    }

    /**
     * Any non-zero flag counts as pending, so this is true from construction until the first pass
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces all bits with 32, the full-rebind bit that every mask includes, so the next pass
     * reattaches the listeners and re-reads each observable.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
