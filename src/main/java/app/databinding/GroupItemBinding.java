/*
 * Binds one group button: it reads the view model's observable group and puts the group's title
 * and color on the button. setViewModel, invalidateAll and a change to the observed group field
 * each set a bit in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, re-registers the group field on local slot 0 and pushes the current values to the button.
 * Because the field itself is observed, replacing the group inside the same ObservableField
 * triggers a rebind without setting a new view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.Group;

import app.group.ButtonViewModel;
import app.ui.util.ViewBinders;

public class GroupItemBinding extends ButtonBarBinding3 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIndexes = null;

    /**
     * Pending-change bits: 0x1 means the observed group field changed, 0x2 means a new view model
     * was set, and 0x4 means a full refresh. The constructor's invalidateAll replaces the starting
     * -1 with 0x4.
     */
    private long dirtyFlags = -1;
    public GroupItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, the root bar at 0 and its button at 1, with no included layouts and no
        // lookups by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIndexes));
    }
    private GroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these two views.
        this.button.setTag(null);
        this.buttonBar.setTag(null);

        setRootTag(root);
        // Forces the first bind to read every value, since no bit has been set by a change yet.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGroupChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onGroupChanged(ObservableField ViewModelGroup, int fieldId) {
        // fieldId 0 means the field's value as a whole was replaced; only that case marks the
        // binding dirty, and other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 35 is the binding id of the viewModel variable
        if (35 == variableId) {
            setViewModel((ButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change that arrives during the bind sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        String viewModelGroupGetTitle = null;
        ObservableField<Group> viewModelGroup = null;
        Color viewModelGroupGetColor = null;
        Group viewModelGroupGet = null;
        ButtonViewModel viewModel = this.viewModel;
        if (((dirtyFlags & 0x7L) != 0)) {


            if (((dirtyFlags & 0x7L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.group
                        viewModelGroup = viewModel.getGroup();
                    }
                    // Moves the slot 0 listener onto the current group field, or drops it when the
                    // view model is null, so an old view model's field no longer triggers rebinds.
                    updateRegistration(0, viewModelGroup);


                    if (viewModelGroup != null) {
                        // read viewModel.group.get()
                        viewModelGroupGet = viewModelGroup.get();
                    }


                    // A null view model, field or group leaves title and color null, and the
                    // button is still bound with those null values rather than skipped.
                    if (viewModelGroupGet != null) {
                        // read viewModel.group.title
                        viewModelGroupGetTitle = viewModelGroupGet.getTitle();
                        // read viewModel.group.color
                        viewModelGroupGetColor = viewModelGroupGet.getColor();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.button, viewModelGroupGetTitle);
            ViewBinders.styleTagButton(this.button, viewModelGroupGetColor);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ButtonViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells property listeners on this binding that the view model variable (id 35) changed,
        // then schedules executeBindings, which sees bit 0x2 through the 0x7 mask.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

}
