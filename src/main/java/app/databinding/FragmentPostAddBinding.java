package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.postadd.PostAddViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding of fragment_post_add. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class FragmentPostAddBinding extends WishDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public FragmentPostAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentPostAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Chip) bindings[1]
            , (ChipGroup) bindings[2]
            , (Chip) bindings[3]
            , (Chip) bindings[4]
            , (MaterialCardView) bindings[5]
            , (AppCompatEditText) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (View) bindings[16]
            , (SwitchCompat) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (AppCompatTextView) bindings[21]
            , (View) bindings[22]
            );
        this.chipAll.setTag(null);
        this.chipGroup.setTag(null);
        this.chipNew.setTag(null);
        this.chipDone.setTag(null);
        this.cardView.setTag(null);
        this.searchInput.setTag(null);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.iconTop.setTag(null);
        this.iconBottom.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.divider.setTag(null);
        this.toggle.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.captionText.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (35 == variableId) {
            setFilterModel((PostAddViewModel) variable);
            return true;
        }
        return false;
    }

    public void setFilterModel(@Nullable PostAddViewModel filterModel) {
        this.filterModel = filterModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
