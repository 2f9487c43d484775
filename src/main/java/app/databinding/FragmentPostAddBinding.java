/*
 * Connects the post-adding screen's layout to a PostAddViewModel held in the superclass field
 * filterModel. setFilterModel, called directly or through setVariable with id 35, rewires the
 * comment box's watcher and two click listeners, then requests a rebind. executeBindings registers
 * five of the model's observables in slots 0 to 4 and copies comment, title, author, image URL and
 * target visibility into the views. A change to any of them lands in onFieldChange, which sets the
 * single dirty bit, so every pass rewrites all five views together. Typed text flows the other
 * way, from the watcher into getComment4 and onCommentChanged.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.postadd.PostAddViewModel;
import app.ui.util.ViewBinders;

import com.google.android.material.card.MaterialCardView;
import com.sylera.raf.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding of fragment_post_add: the comment box is two-way bound to PostAddViewModel's comment
 * (each change goes on to onCommentChanged), the card shows the chosen item and opens it, and its
 * pencil lists the item's posts.
 */
public class FragmentPostAddBinding extends WishDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These three views carry ids but no binding tags, so mapBindings finds them by id and
        // places them at slots 1, 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chipAll, 1);
        sViewsWithIds.put(R.id.chipNew, 3);
        sViewsWithIds.put(R.id.chipDone, 4);
    }

    private long mDirtyFlags = -1;
    @Nullable
    private TextWatcher commentWatcher;

    public FragmentPostAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots, and the constructor reads indexes 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentPostAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves the observable slots that executeBindings registers.
        super(bindingComponent, root, 5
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
        // Views reached by id through sViewsWithIds carry no binding tag, so only tagged views are
        // reset here.
        this.chipGroup.setTag(null);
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
        // Removing the old watcher first means a replaced model stops receiving typed text, and
        // repeated calls do not pile up watchers.
        if (commentWatcher != null) {
            searchInput.removeTextChangedListener(commentWatcher);
            commentWatcher = null;
        }
        if (filterModel != null) {
            // Only afterTextChanged does work. It writes the whole text into the comment field
            // before calling the model, so the field already holds the new text when
            // onCommentChanged runs.
            commentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    filterModel.getComment4().set(s.toString());
                    filterModel.onCommentChanged(s);
                }
            };
            searchInput.addTextChangedListener(commentWatcher);
            // The card calls onTargetClick and the end icon calls onPostClick. With a null model,
            // both listeners are removed below.
            cardView.setOnClickListener(v -> filterModel.onTargetClick());
            iconEnd.setOnClickListener(v -> filterModel.onPostClick());
        } else {
            cardView.setOnClickListener(null);
            iconEnd.setOnClickListener(null);
        }
        synchronized (this) {
            // Assigns rather than ORs, since this binding keeps one bit and every pass redoes all
            // the views.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any of the five slots sets the same bit and returns true. A change to the title
            // alone therefore still rewrites all five views.
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PostAddViewModel model = filterModel;
        // With no model the pass stops after clearing the flag, and the views and registrations
        // keep what the previous pass set.
        if (model == null) {
            return;
        }
        // Registering each slot on every pass moves the listeners onto the current model's
        // observables.
        updateRegistration(0, model.getComment4());
        updateRegistration(1, model.getTitle());
        updateRegistration(2, model.getAuthor());
        updateRegistration(3, model.getImageUrl());
        updateRegistration(4, model.getHasTarget());
        // The adapter's setText leaves the box untouched when the text already matches, so echoing
        // the watcher's own write back does not reset the cursor.
        TextViewBindingAdapter.setText(searchInput, (CharSequence) model.getComment4().get());
        subtitleText.setText((CharSequence) model.getTitle().get());
        detailText.setText((CharSequence) model.getAuthor().get());
        ViewBinders.loadImagePlain(iconStart, (String) model.getImageUrl().get());
        // getHasTarget yields a boolean: false hides the card and frees its space with GONE, and
        // true shows it.
        cardView.setVisibility(model.getHasTarget().get() ? View.VISIBLE : View.GONE);
    }
}
