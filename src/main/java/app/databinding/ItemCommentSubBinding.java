/*
 * Binds one comment row to an ArticleViewModel. A pass takes the model's ten observables into
 * local slots 0 to 9 through updateRegistration. It reads their current values into the avatar,
 * texts and like icon, and sets fresh click listeners that call back into the model. Because every
 * slot is registered, any later change lands in onFieldChange, which schedules a new full pass.
 * The replies count comes from the model's post and is not observed, so it is read again only when
 * some other change triggers a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.article.ArticleViewModel;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.StringIds;
import app.ui.util.TextFormatter;
import com.sylera.raf.R;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.ExpandableTextView;
import com.sylera.raf.views.PremiumImage;

/**
 * Binding of item_comment_sub, one comment on a post: premiumImage the author's avatar, priceText
 * the author, dateText the time, descriptionText the comment, closeButton the like toggle,
 * ratingText the like count, shareButton the comment's menu, footerText "Reply", nameText the
 * replies to load. Any registered field marks the row dirty (0x1) and a pass rebinds it all; a
 * new model (0x2) also resets the replies link.
 */
public class ItemCommentSubBinding extends ExpandableDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ItemCommentSubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemCommentSubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 local field slots, matching the ten updateRegistration calls in executeBindings.
        super(bindingComponent, root, 10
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
            // Both bits: 0x1 for the content, 0x2 so the next pass also sets the replies
            // visibility.
            mDirtyFlags = 0x3L;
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
        synchronized (this) {
            // A new model sets both bits, so the row rebinds and its replies link is decided
            // afresh.
            mDirtyFlags |= 0x3L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets them again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleViewModel viewModel = mViewModel;
        // With no model the pass ends here and the views keep what they showed.
        if ((dirtyFlags & 0x1L) == 0 || viewModel == null) {
            return;
        }
        // Each call points slot n at this model's observable, so after a model switch the
        // listeners follow the new model's fields.
        updateRegistration(0, viewModel.getImageSm2());
        updateRegistration(1, viewModel.getUsername2());
        updateRegistration(2, viewModel.getTimestamp());
        updateRegistration(3, viewModel.getComment2());
        updateRegistration(4, viewModel.getLikeCount2());
        updateRegistration(5, viewModel.getLike2());
        updateRegistration(6, viewModel.getHasPremium2());
        updateRegistration(7, viewModel.getColor2());
        updateRegistration(8, viewModel.getRgbTier2());
        updateRegistration(9, viewModel.getHasNextPage());
        Color color = (Color) viewModel.getColor2().get();
        boolean premium = viewModel.getHasPremium2().get();
        premiumImage.setUserImageUrl((String) viewModel.getImageSm2().get());
        premiumImage.setHasPremium(premium);
        premiumImage.setRgbTier(viewModel.getRgbTier2().get());
        // Example: a premium author with a color gets color.argb(); a non-premium author, or a
        // null color, gets the default border color resource.
        premiumImage.setBorderColor(premium && color != null ? color.argb() : getColorFromResource(premiumImage, ColorRes.defaultBorder));
        TextViewBindingAdapter.setText(priceText, (String) viewModel.getUsername2().get());
        TextViewBindingAdapter.setText(dateText, (String) viewModel.getTimestamp().get());
        TextViewBindingAdapter.setText(descriptionText, (String) viewModel.getComment2().get());
        TextViewBindingAdapter.setText(ratingText, TextFormatter.formatCount(viewModel.getLikeCount2().get()));
        closeButton.setImageDrawable(ContextCompat.getDrawable(closeButton.getContext(),
                viewModel.getLike2().get() ? DrawableRes.likeActive : DrawableRes.likeInactive));
        // Read once and used for both the link text and its visibility below; as a boxed Integer
        // it may be null.
        Integer replies = viewModel.getPost().getAction().getSubCount();
        // When another page exists the link reads more_replies; otherwise repliesCount is
        // formatted with the count, e.g. 3 becomes the argument "3".
        TextViewBindingAdapter.setText(nameText, viewModel.getHasNextPage().get()
                ? nameText.getResources().getString(R.string.more_replies)
                : nameText.getResources().getString(StringIds.repliesCount, String.valueOf(replies)));
        // A new row shows the replies link when there are replies; later passes leave it, since
        // the adapter hides it once the last page is in.
        if ((dirtyFlags & 0x2L) != 0) {
            // The null test comes first so 0 is compared only after unboxing a real value; e.g. 0
            // gives GONE and 4 gives VISIBLE, for both link and divider.
            int repliesVisibility = replies == null || replies == 0 ? View.GONE : View.VISIBLE;
            nameText.setVisibility(repliesVisibility);
            divider.setVisibility(repliesVisibility);
        }
        // Listeners are replaced on each pass and capture this pass's model, so after a model
        // switch they call into the new model.
        premiumImage.setOnClickListener(v -> viewModel.onActorClick());
        priceText.setOnClickListener(v -> viewModel.onActorClick());
        closeButton.setOnClickListener(v -> viewModel.toggleLike());
        ratingText.setOnClickListener(v -> viewModel.onLikesClick());
        shareButton.setOnClickListener(viewModel::showMenu);
        footerText.setOnClickListener(viewModel::onUsernameClick);
    }
}
