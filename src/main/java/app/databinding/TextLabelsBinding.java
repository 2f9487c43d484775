/*
 * Holds three text views, a row layout and a separator view for a bound row. All five fields are
 * final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextLabelsBinding extends ViewDataBinding {
    public final AppCompatTextView countText;
    public final View separator;
    public final LinearLayout rowLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Parameter order is title, subtitle, count, row, separator, which differs from the field
     * declaration order. StatsBinding passes its binding slots 2, 3, 4, 0 and 1 to match this
     * order.
     */
    protected TextLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText2, AppCompatTextView subtitleText2, AppCompatTextView countText2, LinearLayout rowLayout2, View separator2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.countText = countText2;
        this.rowLayout = rowLayout2;
        this.separator = separator2;
    }

}
