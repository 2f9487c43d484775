/*
 * Binds a post view model to a card with a title text and an icon image. setViewModel stores the
 * model and sets bit 0x4. executeBindings then registers the model's comment field in observed
 * slot 0 and its target image URL field in slot 1, so later set calls on either field come back
 * through onFieldChange as bit 0x1 or 0x2. Each pass writes only the views whose mask holds a
 * changed bit: the title from the comment, the icon image from the URL, and the icon visibility
 * from the model's type.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.drafts.PostOptionsDialog;
import app.feed.post.PostViewModel;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

public class MediaCardBinding extends CardItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // cardOverlay is found by id into slot 3 of the four-entry array and passed to the
        // superclass without any binding.
        sViewsWithIds.put(ViewIds.cardOverlay, 3);
    }

    // dirty flag
    private long dir = -1;

    public MediaCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MediaCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow the layout positions the superclass expects; the 2 matches the two
        // observed slots registered in executeBindings.
        super(bindingComponent, root, 2, (View) bindings[3], (TextView) bindings[2], (ImageView) bindings[1], (MaterialCardView) bindings[0]);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField) object, fieldId);
            case 1:
                return onCaptionChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(ObservableField Comment3, int fieldId) {
        // Only a whole-value change, field id 0, which a set call on an ObservableField reports,
        // marks the title dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dir |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCaptionChanged(ObservableField TargetImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dir |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((PostOptionsDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PostOptionsDialog ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x4 is in all three view masks, so a new model re-registers both fields and rewrites
        // every view.
        synchronized (this) {
            dir |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dir;
            // Clearing under the lock lets a field change during this pass schedule another pass.
            this.dir = 0;
        }
        // localize variables for thread safety
        PostViewModel viewModel = this.viewModel;
        // the icon is hidden when the type of the view model is 3
        int viewModelVISIBLEViewGONE = 0;
        String targetImageUrlGet;
        String Comment3Get;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> Comment3 = viewModel != null ? viewModel.getComment() : null;
                // Registering on each pass that gets here replaces the field of an earlier model
                // in slot 0, so changes to that old field stop reaching this binding.
                updateRegistration(0, Comment3);

                if (Comment3 != null) {
                    Comment3Get = Comment3.get();
                } else {
                    Comment3Get = null;
                }
            } else {
                Comment3Get = null;
            }

            // For example, a change to the URL field alone sets only 0x2, which is outside 0xd and
            // 0xc, so only the image is reloaded and the title and icon visibility stay as they
            // are.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> targetImageUrl = viewModel != null ? viewModel.getTargetImageUrl() : null;
                updateRegistration(1, targetImageUrl);

                if (targetImageUrl != null) {
                    targetImageUrlGet = targetImageUrl.get();
                } else {
                    targetImageUrlGet = null;
                }
            } else {
                targetImageUrlGet = null;
            }

            // The type is not observed, so it is read only for a new model or a full invalidate; a
            // null model leaves the icon visible.
            long typeFlags = dirtyFlags & 0xcL;
            if (typeFlags != 0) {
                boolean hideIcon = viewModel != null && viewModel.getType() == 3;

                if (typeFlags != 0) {
                    if (hideIcon) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                if (hideIcon) {
                    viewModelVISIBLEViewGONE = View.GONE;
                }
            }
        } else {
            targetImageUrlGet = null;
            Comment3Get = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(titleText, Comment3Get);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.iconView.setVisibility(viewModelVISIBLEViewGONE);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            ViewBinders.loadImagePlain(iconView, targetImageUrlGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dir != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dir = 0x8L;
        }
        requestRebind();
    }
}
