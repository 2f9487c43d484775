/*
 * Binding for a premium button layout: a button, a PremiumImage, a card and a label, plus a
 * bindable FollowItemViewModel. The static inflate methods create the concrete binding from the
 * layout id LayoutIds.premiumButton. The three-argument form passes the default component to the
 * four-argument form. The view model is set through the abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed4.FollowItemViewModel;
import app.resources2.LayoutIds;

import com.sylera.raf.views.PremiumImage;

public abstract class PremiumButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final PremiumImage premiumImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView labelText;
    @Bindable
    protected FollowItemViewModel viewModel;

    protected PremiumButtonBinding(@NonNull final Object db, @NonNull final View root, final int n, @NonNull final Button actionButton, @NonNull final PremiumImage premiumImage, @NonNull final CardView cardView, @NonNull final TextView labelText) {
        super(db, root, n);
        this.actionButton = actionButton;
        this.premiumImage = premiumImage;
        this.cardView = cardView;
        this.labelText = labelText;
    }

    @NonNull
    public static PremiumButtonBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Same as the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses ViewDataBinding.inflateInternal with the premium button layout id and casts the result.
     * The cast holds only if that layout produces this binding type.
     */
    @NonNull
    public static PremiumButtonBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        return (PremiumButtonBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.premiumButton, root, attachToRoot, component);
    }

    /**
     * The concrete subclass stores the model here and schedules a rebind; null is allowed.
     */
    public abstract void setViewModel(@Nullable final FollowItemViewModel p0);
}
