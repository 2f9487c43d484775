/*
 * Abstract binding that keeps four views of an item layout: an icon, a container frame, an actions
 * row and a title text. The constructor hands the binding arguments to ViewDataBinding and stores
 * each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final LinearLayout actionsLayout;

    public final FrameLayout container;

    public final ImageView icon;

    public final TextView titleView;

    protected ItemBaseBinding(Object obj, View view, int i, ImageView imageView, FrameLayout frameLayout, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
       this.icon = imageView;
       this.container = frameLayout;
       this.actionsLayout = linearLayout;
       this.titleView = textView;
   }
}
