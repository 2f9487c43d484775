/*
 * Click listener that fixes an index at creation and forwards it with the clicked view to a shared
 * ClickTarget, so one handler can serve many rows.
 */
package app.listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    public interface ClickTarget {

        void onItemClick(int index, View view);
    }

    final ClickTarget target;

    final int index;

    public IndexedClickListener(ClickTarget target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        target.onItemClick(index, view);
    }
}
