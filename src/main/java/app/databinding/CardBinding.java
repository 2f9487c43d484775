/*
 * Holds the card view of a bound layout; a subclass supplies it once through the constructor and
 * it is never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {
    public final MaterialCardView card;

    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card2;
    }

}
