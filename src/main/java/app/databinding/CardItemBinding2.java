/*
 * Keeps a card item in step with a ViewModelHandler. It registers five of the model's observables
 * in numbered slots, records which ones changed as bits in dirtyFlags, and on the next binding
 * pass re-reads and writes only the views those bits cover. Observable changes arrive through
 * onFieldChange, a new model through setViewModel and a full refresh through invalidateAll; each
 * ends in a rebind request that later runs executeBindings. Clicks on the card and on the action
 * button go through IndexedClickListener back into onItemClick, which forwards them to whichever
 * model is bound at that moment.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.listeners.IndexedClickListener;
import app.profile.ViewModelHandler;
import app.resources2.DrawableRes;
import app.resources2.ThemeIds;
import app.ui.util.ViewBinders;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a ViewModelHandler to the card layout. Dirty bits 0x1, 0x2, 0x4, 0x8 and 0x10 come from
 * the five observable slots, 0x20 from setViewModel and 0x40 from invalidateAll.
 */
public class CardItemBinding2 extends ProfileItemBinding implements IndexedClickListener.ClickTarget {

    /**
     * Both null: the layout includes no other binding layouts and lists no id-only views, so
     * mapBindings fills the array from binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root card, taken from bindings[0] and held here rather than in the base class; it
     * carries the card-level click listener.
     */
    @NonNull
    private final CardView cardView;
    /**
     * Created once per binding and reused; they are attached only in a pass where 0x40 is set, so
     * later data passes leave them in place.
     */
    private final View.OnClickListener onFirstClickListener;
    private final View.OnClickListener onSecondClickListener;

    /**
     * Pending-change bits, read and written only under synchronized(this); 0 means nothing is left
     * to bind.
     */
    private long dirtyFlags;

    public CardItemBinding2(@Nullable final DataBindingComponent component, @NonNull final View root) {
        // The 5 is the size of the bindings array; the private constructor reads indices 0 to 4.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * On propertyId 0, the whole-value change that ObservableField.set reports, this marks 0x2 so
     * the title is re-read; any other property id is ignored, and false tells the library no
     * rebind is needed.
     */
    private boolean onChangeViewModelTitle(final ObservableField<String> observable, final int propertyId) {
        switch (propertyId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern as the title handler, marking 0x10.
     */
    private boolean onChangeViewModelSubtitle(final ObservableField<String> observable, final int propertyId) {
        switch (propertyId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern, marking 0x4, the bit under which executeBindings re-reads the action button's
     * flag, text and style.
     */
    private boolean onChangeViewModelVisible(final ObservableBoolean observable, final int propertyId) {
        switch (propertyId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 0 handler, marking 0x1; executeBindings reads the icon flag under that bit.
     */
    private boolean onChangeViewModelEnabled(final ObservableBoolean observable, final int propertyId) {
        switch (propertyId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern, marking 0x8.
     */
    private boolean onChangeViewModelImage(final ObservableField<String> observable, final int propertyId) {
        switch (propertyId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(final int fieldId, @Nullable final Object observable, final int propertyId) {
        // fieldId is the slot number given to updateRegistration, so each cast matches the
        // observable type registered in that slot; an unknown slot returns false.
        switch (fieldId) {
            case 0:
                return onChangeViewModelEnabled((ObservableBoolean) observable, propertyId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) observable, propertyId);
            case 2:
                return onChangeViewModelVisible((ObservableBoolean) observable, propertyId);
            case 3:
                return onChangeViewModelSubtitle((ObservableField<String>) observable, propertyId);
            case 4:
                return onChangeViewModelImage((ObservableField<String>) observable, propertyId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean found = true;
        // 35 is the id setViewModel announces with notifyPropertyChanged; a value of another type
        // fails the cast with ClassCastException.
        if (35 == variableId) {
            setViewModel((ViewModelHandler) value);
        } else {
            found = false;
        }
        return found;
    }

    @Override
    @SuppressWarnings("SwitchIntDef")
    public final void onItemClick(final int position, final View view) {
        // These ids match the ones given to IndexedClickListener in the constructor: 1 for the
        // card, 2 for the action button. Clicks with no view model bound are dropped.
        switch (position) {
            case 1: {
                if (this.viewModel != null)
                    this.viewModel.onUserClicked();
            }
            break;
            case 2: {
                if (this.viewModel != null) this.viewModel.onClick(view);
            }
            break;
        }
    }

    @Override
    public void setViewModel(@Nullable final ViewModelHandler variable) {
        // The field itself is written outside the lock; only the dirty bit is synchronized. Every
        // data mask in executeBindings includes 0x20, so all five slots re-register against the
        // new model's observables on the next pass.
        this.viewModel = variable;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        // Copy and clear under the lock, so a change arriving during binding sets a fresh bit for
        // the next pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once into a local so every block in this pass works from the same model.
        final ViewModelHandler viewModel = this.viewModel;

        // These defaults reach a view only when the same mask that would have filled them is set,
        // so views whose bits are clear keep their current content.
        String subtitleText = null;
        @Nullable
        Drawable iconVisible = null;
        @Nullable
        String subtitleVisible = null;
        String title = null;
        boolean subtitleEnabled = false;
        String badgeText = null;
        String imageUrl = null;


        // 0x7f covers every input bit; outside it only the listener block (0x40) can run.
        if ((0x7fL & dirtyFlags) != 0) {


            // 0x61 means invalidateAll, a new view model, or slot 0 changed.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean iconVisibleObservable = null;
                if (viewModel != null) {
                    iconVisibleObservable = viewModel.getIconVisible();
                }
                // Passing null when there is no view model drops whatever was registered on slot 0
                // before.
                this.updateRegistration(0, iconVisibleObservable);

                // False when there is no model or no observable, so a missing model hides the
                // icon.
                final boolean showIcon = (iconVisibleObservable) != null && iconVisibleObservable.get();
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= showIcon ? 0x400L : 0x200L;
                }

                // The drawable is loaded only when shown; otherwise null is passed and clears the
                // start drawable.
                if (showIcon) {

                    // Loaded through badgeText's context because the drawable becomes badgeText's
                    // start drawable further down.
                    iconVisible = ContextCompat.getDrawable(this.badgeText.getContext(), DrawableRes.badgeIcon);
                }
            }


            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> titleObservable = null;
                if (viewModel != null) {
                    titleObservable = viewModel.getTitle();
                }
                // Re-registering whenever this bit is set keeps slot 1 on the current model's
                // title, so a replaced model's field no longer triggers rebinds.
                this.updateRegistration(1, titleObservable);
                if (titleObservable != null) {
                    title = titleObservable.get();
                }
            }


            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean subtitleVisibleObservable = null;
                if (viewModel != null) {
                    subtitleVisibleObservable = viewModel.getSubtitleVisible();
                }

                this.updateRegistration(2, subtitleVisibleObservable);

                // Turns the flag into a non-null empty string for true and null for false; only
                // whether it is null is used afterwards.
                subtitleVisible = (subtitleVisibleObservable) != null && subtitleVisibleObservable.get() ? "" : null;


                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= subtitleVisible != null ? 0x100L : 0x80L;
                }

                // The text follows the same flag: true picks buttonTextActive and styles the
                // button with false, false picks buttonTextDefault and styles it with true.
                subtitleText = this.actionButton.getResources().getString(subtitleVisible != null ? ThemeIds.buttonTextActive : ThemeIds.buttonTextDefault);

                subtitleEnabled = subtitleVisible == null;

            }


            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> badgeObservable = null;
                if (viewModel != null) {
                    badgeObservable = viewModel.getBadge();
                }
                // Slot 3 holds the badge text field.
                this.updateRegistration(3, badgeObservable);
                if (badgeObservable != null) {
                    badgeText = badgeObservable.get();
                }

            }


            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> imageUrlObservable = null;
                if (viewModel != null) {
                    imageUrlObservable = viewModel.getImageUrl();
                }

                this.updateRegistration(4, imageUrlObservable);

                // A null field leaves the URL null, and loadImagePlain receives it as is.
                if ((imageUrlObservable) != null) {
                    imageUrl = imageUrlObservable.get();
                }
            }
        }


        // Click listeners are attached only on invalidateAll, not on every data change.
        if ((dirtyFlags & 0x40L) != 0) {

            // The button's listener carries id 2 and the card's carries id 1, so each click
            // reaches its own case in onItemClick.
            this.actionButton.setOnClickListener(onFirstClickListener);

            this.cardView.setOnClickListener(onSecondClickListener);
        }

        // Text and style are applied together so they always reflect the same flag value.
        if ((dirtyFlags & 0x64L) != 0) {
            String textInfo = subtitleText;

            {
                TextViewBindingAdapter.setText(this.actionButton, textInfo);
                ViewBinders.styleButton(this.actionButton, subtitleEnabled);

            }
        }


        if ((dirtyFlags & 0x70L) != 0) {
            String url = imageUrl;

            {
                ViewBinders.loadImagePlain(this.avatarImage, url);
            }

        }


        if ((dirtyFlags & 0x62L) != 0) {

            // Runs only when the title, the model or everything is dirty.
            TextViewBindingAdapter.setText(this.titleText, title);
        }


        if ((dirtyFlags & 0x61L) != 0) {


            Drawable drawable = iconVisible;


            {

                // A null drawable clears the start drawable, so turning the flag off removes the
                // icon on the next pass.
                TextViewBindingAdapter.setDrawableStart(this.badgeText, drawable);
            }


        }


        if ((dirtyFlags & 0x68L) != 0) {
            String text = badgeText;

            {

                // With no badge field the text is set to null.
                TextViewBindingAdapter.setText(this.badgeText, text);
            }


        }


    }

    @Override
    public boolean hasPendingBindings() {

        // True from construction until the first pass clears the bits, and again whenever a change
        // is flagged but not yet bound.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }


        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone is enough because every mask in executeBindings
            // includes it, so narrower pending bits add nothing.
            this.dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    private CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching fieldIds 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5, (Button) bindings[3], (CircleImageView) bindings[2], (TextView) bindings[1], (AppCompatTextView) bindings[4]);

        // invalidateAll below overwrites this with 64 (0x40); every mask in executeBindings
        // includes 0x40, so the first pass binds everything.
        this.dirtyFlags = -1L;

        // mapBindings finds these views by their tags; the tags are cleared once the views are
        // held.
        this.actionButton.setTag(null);
        this.avatarImage.setTag(null);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        this.titleText.setTag(null);

        this.badgeText.setTag(null);

        // Tags the root with this binding so the library can find the binding from the view later.
        setRootTag(root);

        // Ids 2 and 1 are the values onItemClick switches on.
        this.onFirstClickListener = new IndexedClickListener(this, 2);
        this.onSecondClickListener = new IndexedClickListener(this, 1);

        // Only requests the first pass; the views are written when the library runs
        // executeBindings.
        this.invalidateAll();
    }
}
