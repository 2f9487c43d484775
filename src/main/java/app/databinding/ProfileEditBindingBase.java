/*
 * Holds the views of the delete-account screen: title image, summary and footer texts, input
 * layout and two labels, plus a TextPresenter. A subclass passes in the mapped views; it sets
 * presenter and reads it in its binding pass, since no setter is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import text.TextPresenter;

/**
 * Base of the delete-account screen (fragment_delete_account): its image, texts, input layout and
 * the TextPresenter variable. ProfileEditBinding binds it.
 */
public abstract class ProfileEditBindingBase extends ViewDataBinding {

    /**
     * Final and public: each view is assigned once in the constructor and callers reach it
     * directly.
     */
    public final CircleImageView titleImage;
    public final TextView summaryText;
    public final TextView footerText;
    public final TextInputLayout inputLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;

    /**
     * Protected with no setter here; only the subclass or this package can assign it.
     */
    protected TextPresenter presenter;

    protected ProfileEditBindingBase(Object bindingComponent, View root, int localFieldCount, CircleImageView titleImage
            , TextView summaryText, TextView footerText, TextInputLayout inputLayout, TextView firstLabel, TextView secondLabel) {
        // localFieldCount is the number of observable slots the subclass registers in its passes.
        super(bindingComponent, root, localFieldCount);
        this.titleImage = titleImage;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.inputLayout = inputLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
