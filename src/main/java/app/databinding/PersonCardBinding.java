/*
 * Declares the view references and bindable variables of a person card layout and leaves the
 * binding itself to a subclass. The constructor stores ten views, among them the RecyclerViews
 * tagsList and knownForList. It hands the binding component, root and observable count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cast.CastViewModel;

import com.sylera.raf.data.model.Person;

public abstract class PersonCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout avatarLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final RecyclerView tagsList;

    @NonNull
    public final RecyclerView knownForList;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView cityText;

    /**
     * Bindable CastViewModel with no setter declared here, so it can only be assigned from a
     * subclass.
     */
    @Bindable
    protected CastViewModel mViewModel;

    /**
     * The Person assigned through setPerson.
     */
    @Bindable
    protected Person mPerson;

    /**
     * The parameter order decides which view ends up in which final field, so subclasses must keep
     * it.
     */
    protected PersonCardBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final CardView cardView, final ConstraintLayout contentLayout, final ConstraintLayout infoLayout, final ConstraintLayout avatarLayout, final ImageView avatarImage, final RecyclerView tagsList, final RecyclerView knownForList, final TextView nameText, final TextView ageText, final TextView cityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.avatarLayout = avatarLayout;
        this.avatarImage = avatarImage;
        this.tagsList = tagsList;
        this.knownForList = knownForList;
        this.nameText = nameText;
        this.ageText = ageText;
        this.cityText = cityText;
    }

    /**
     * Takes a nullable Person. The implementing class decides how its data reaches the views.
     */
    public abstract void setPerson(@Nullable final Person person);

}
