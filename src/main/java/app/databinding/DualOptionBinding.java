/*
 * Abstract binding for the dual-option layout. It holds final references to two panels, two
 * labels, a circular avatar and two ViewStubProxy slots, plus three bindable models of different
 * types. Subclasses implement the three setters and the bind logic. The static inflate pair
 * inflates LayoutIds.dualOption with the given or the default component and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import app.message.ItemViewModel;
import app.message.MessageViewModel;
import app.message.PostViewModel;
import app.resources2.LayoutIds;

public abstract class DualOptionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final TextView rightLabel;
    @NonNull
    public final CircleImageView avatar;
    /**
     * A ViewStubProxy wraps a ViewStub; the proxied view exists only after the stub is inflated,
     * so callers must check that before using it.
     */
    @NonNull
    public final ViewStubProxy itemLeft;
    @NonNull
    public final ViewStubProxy itemRight;
    // variables
    @Bindable
    protected MessageViewModel mOptionAModel;
    @Bindable
    protected ItemViewModel mOptionCModel;
    @Bindable
    protected PostViewModel mOptionBModel;

    /**
     * localFieldCount is the number of observable slots that the base class reserves for the
     * subclass. Views are stored in the same order the subclass passes them.
     */
    protected DualOptionBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout leftPanel, LinearLayout rightPanel, TextView leftLabel
        , TextView rightLabel, CircleImageView avatar, ViewStubProxy itemLeft
        , ViewStubProxy itemRight
        ) {
        super(bindingComponent, root, localFieldCount);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.avatar = avatar;
        this.itemLeft = itemLeft;
        this.itemRight = itemRight;
    }
    /**
     * Each of the three setters takes a different model type, and any of them may be null.
     */
    public abstract void setOptionCModel(@Nullable ItemViewModel OptionCModel);

    public abstract void setOptionBModel(@Nullable PostViewModel OptionBModel);

    public abstract void setOptionAModel(@Nullable MessageViewModel OptionAModel);

    @NonNull
    public static DualOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation proceeds with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DualOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if LayoutIds.dualOption maps to a subclass of this type.
        return (DualOptionBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.dualOption, root, attachToRoot, bindingComponent);
    }

}
