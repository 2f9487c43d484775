/*
 * Abstract binding for an avatar row with an image view, a name TextView and a badge view, each
 * stored once by the constructor. It also holds a UserItemPresenter view model that subclasses
 * bind in setViewModel. The inflate overloads build the avatarRow layout through inflateInternal
 * and cast the result.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class AvatarRowBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.sylera.raf.views.PremiumImage avatar;
    public final TextView nameView;
    public final androidx.appcompat.widget.AppCompatTextView badgeView;
    // variables
    protected app.follow.UserItemPresenter mViewModel;

    protected AvatarRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sylera.raf.views.PremiumImage avatar, TextView nameView, androidx.appcompat.widget.AppCompatTextView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameView = nameView;
        this.badgeView = badgeView;
    }
    public abstract void setViewModel(app.follow.UserItemPresenter ViewModel);

    /**
     * Same as the overload below, with the default binding component.
     */
    public static AvatarRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the binding is inflated with the default binding component
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the inflated tree is added to root; the cast requires that the
     * layout is bound by a subclass of this type.
     */
    public static AvatarRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (AvatarRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.resources2.LayoutIds.avatarRow, root, attachToRoot, component);
    }
}
