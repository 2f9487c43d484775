/*
 * Long-click listener that fixes an index at creation and passes it with the view to a
 * LongClickTarget, returning the target's answer as whether the long click was consumed.
 */
package app.listeners;

import android.view.View;

public final class IndexedLongClickListener implements View.OnLongClickListener {

    public interface LongClickTarget {

        boolean onItemLongClick(int index, View view);
    }

    final LongClickTarget target;

    final int index;

    public IndexedLongClickListener(LongClickTarget target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        return target.onItemLongClick(index, view);
    }
}
