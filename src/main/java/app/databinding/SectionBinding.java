/*
 * Abstract binding for a section layout. It holds a header row, a body container, an item list and
 * an empty-state text, plus a section view model variable; the constructor only stores the views
 * after ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.section.SectionViewModel;

public abstract class SectionBinding extends ViewDataBinding {

    public final LinearLayout bodyContainer;

    public final TextView emptyView;

    public final LinearLayout headerContainer;

    public final RecyclerView itemList;

    /**
     * Null until a subclass assigns it.
     */
    protected SectionViewModel mSectionViewModel;

    protected SectionBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout headerContainer, LinearLayout bodyContainer, RecyclerView itemList, TextView emptyView) {
        super(bindingComponent, view, localFieldCount);
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.itemList = itemList;
        this.emptyView = emptyView;
    }

}
