/*
 * Binds a Cast, and the Person it holds, to a card that shows a photo, a name and a role, and
 * sends card clicks to the view model's onPersonClick(). Setters and the observers of the Cast
 * (slot 0) and the Person (slot 1) only OR bits into dirtyFlags and request a rebind.
 * executeBindings() later swaps the flags to zero and refreshes just the views whose masks meet
 * the taken bits. Every access to dirtyFlags happens under the instance lock, so a change that
 * arrives while a pass runs is kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.detail.CastItemViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Cast;
import com.sylera.raf.data.model.Person;

public class CastItemBinding2 extends CastItemBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps castDivider's id to index 4 of the mapped array, so that view is found by id. Indices 0
     * to 3 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray viewsWithIds;

    private final CardView card;

    private final View.OnClickListener clickListener;

    /**
     * Bits used: 0x1 cast, 0x2 the cast's person, 0x4 view model, 0x8 character, 0x10 photo, 0x20
     * name, 0x40 full rebind. The starting value of -1 makes the binding read as pending until
     * invalidateAll() replaces it.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.castDivider, 4);
    }

    public CastItemBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private CastItemBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] bindObjects) {
        // The slot count of 2 matches the Cast and Person registrations. The array order is card
        // 0, photo 1, nameText 2, roleText 3, divider 4.
        super(bindingComponent, view, 2, (ImageView)bindObjects[1], (TextView)bindObjects[2], (TextView)bindObjects[3], (View)bindObjects[4]);
        this.photo.setTag(null);
        this.card = (CardView)bindObjects[0];
        this.card.setTag(null);
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        this.setRootTag(view);
        // onItemClick() gets id 1 back and ignores it, since this is the only listener.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits. 0x40 is in every mask read by executeBindings(), so the full pass covers
            // them.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the registration slot and n2 is the changed field id. Field 0 marks 0x1 or 0x2, and
        // these bits are in the photo and name masks; 0x1 is also in the role mask.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onPersonChanged((Person)o, n2);
            }
            case 0: {
                return this.onCastChanged((Cast)o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Id 17 goes to setCast() and id 35 to setViewModel(). Any other id returns false.
        if (17 != n) {
            if (35 != n) {
                return false;
            }
            this.setViewModel((CastItemViewModel)o);
        }
        else {
            this.setCast((Cast)o);
        }
        return true;
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // The field is copied to a local first, so the null check and the call both see the same
        // reference.
        final CastItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onPersonClick();
        }
    }

    @Override
    public void setCast(final Cast cast) {
        // Registering the new cast in slot 0 replaces the previous registration, so
        // onCastChanged() hears only from the current cast.
        this.updateRegistration(0, (this.cast = cast));
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final CastItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings() tests 0x4, so a new view model refreshes no view.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Cast cast = this.cast;
        String image = null;
        String name = null;
        String character = null;
        // Each bit of dirtyFlags marks a binding expression that has to be refreshed.
        if ((0x7BL & dirtyFlags) != 0x0L) {
            if ((0x73L & dirtyFlags) != 0x0L) {
                Person person;
                if (cast != null) {
                    person = cast.getPerson();
                }
                else {
                    person = null;
                }
                // Re-registering on each pass that reads the person moves the slot 1 observer to
                // whichever Person the current cast holds, null included.
                this.updateRegistration(1, person);
                // Example: person id 10 sets only 0x10, and of the view masks only 0x53 holds it,
                // so only the photo reloads. Id 19 likewise touches only nameText.
                if ((dirtyFlags & 0x53L) != 0x0L && person != null) {
                    image = person.getImage();
                }
                if ((dirtyFlags & 0x63L) != 0x0L && person != null) {
                    name = person.getName();
                }
            }
            // The character depends on the cast alone, so person-only bits (0x2, 0x10, 0x20) skip
            // this read.
            if ((dirtyFlags & 0x49L) != 0x0L && cast != null) {
                character = cast.getCharacter();
            }
        }
        if ((0x53L & dirtyFlags) != 0x0L) {
            ViewBinders.loadImageOrPlaceholder(this.photo, image);
        }
        // Only a full rebind reattaches the listener. The listener reads viewModel at click time,
        // so a new view model needs no rebind for clicks.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            this.card.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x49L) != 0x0L) {
            TextViewBindingAdapter.setText(this.roleText, character);
        }
        if ((dirtyFlags & 0x63L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    private boolean onCastChanged(final Cast cast, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 24 marks 0x2, the same bit as a whole-Person change. It re-reads the person and
        // refreshes the photo and name, but not the role.
        if (n == 24) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        // 0x8 appears only in the role mask 0x49, so this change updates roleText alone.
        if (n == 3) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onPersonChanged(final Person person, final int n) {
        // A whole-person change reuses 0x2 and refreshes the photo and name, since 0x2 is in both
        // 0x53 and 0x63.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        if (n == 10) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        if (n == 19) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
}
