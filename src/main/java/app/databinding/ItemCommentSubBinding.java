package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleViewModel;

import com.sylera.raf.views.ExpandableTextView;
import com.sylera.raf.views.PremiumImage;

/**
 * Binding of item_comment_sub. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class ItemCommentSubBinding extends ExpandableDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ItemCommentSubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemCommentSubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (PremiumImage) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (ImageButton) bindings[5]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ExpandableTextView) bindings[10]
            , (TextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            );
        this.closeButton.setTag(null);
        this.premiumImage.setTag(null);
        this.divider.setTag(null);
        this.actionsLayout.setTag(null);
        this.shareButton.setTag(null);
        this.nameText.setTag(null);
        this.recyclerView.setTag(null);
        this.ratingText.setTag(null);
        this.dateText.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.footerText.setTag(null);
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
            setViewModel((ArticleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ArticleViewModel mViewModel) {
        this.mViewModel = mViewModel;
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
