/*
 * Abstract base that holds the views of a radio selection layout: a RadioGroup, five RadioButtons,
 * a divider and a caption, all fixed at construction. Subclasses map the views and pass them in,
 * and n is the observable slot count handed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding
{
    public final TextView caption;
    public final View divider;
    public final RadioButton fifthRadio;
    public final RadioButton firstRadio;
    public final RadioButton fourthRadio;
    public final RadioGroup radioGroup;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    
    /**
     * The parameter order differs from the field order, so subclasses must pass views in this
     * parameter order, for example secondRadio second and firstRadio sixth.
     */
    protected RadioGroupBinding(final Object o, final View view, final int n, final RadioGroup radioGroup, final RadioButton secondRadio, final RadioButton thirdRadio, final RadioButton fourthRadio, final RadioButton fifthRadio, final RadioButton firstRadio, final View divider, final TextView caption) {
        super(o, view, n);
        this.radioGroup = radioGroup;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.fifthRadio = fifthRadio;
        this.firstRadio = firstRadio;
        this.divider = divider;
        this.caption = caption;
    }
}
