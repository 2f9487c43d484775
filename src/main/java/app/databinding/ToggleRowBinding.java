/*
 * Abstract binding for a toggle row: a LinearLayout container, title, value and detail TextViews,
 * and a ToggleButton, each stored once by the constructor. It also holds an EpisodeItem view model
 * that subclasses bind through setViewModel. The inflate overloads build the layout through
 * inflateInternal, and the short form uses the default binding component.
 */
package app.databinding;

import android.view.View;

public abstract class ToggleRowBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleView;
    public final android.widget.TextView valueView;
    public final android.widget.TextView detailView;
    public final android.widget.ToggleButton toggle;
    // variables
    protected app.episodes.EpisodeItem mViewModel;

    protected ToggleRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container, android.widget.TextView titleView, android.widget.TextView valueView, android.widget.TextView detailView, android.widget.ToggleButton toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.valueView = valueView;
        this.detailView = detailView;
        this.toggle = toggle;
    }
    public abstract void setViewModel(app.episodes.EpisodeItem ViewModel);

    public static ToggleRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the binding is inflated with the default binding component
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the toggleRow layout under root and attaches it only when
     * attachToRoot is true; the cast requires that the layout is bound by a subclass of this type.
     */
    public static ToggleRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (ToggleRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.resources2.LayoutIds.toggleRow, root, attachToRoot, component);
    }
}
