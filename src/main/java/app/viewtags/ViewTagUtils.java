/*
 * Calls flush on the TagHolder stored on views, either every view in a tree or only a group's
 * direct children, and stores a Boolean flag tag. holderOf reads the holder tag and creates and
 * stores one when it is absent, so each view keeps one TagHolder across calls.
 */
package app.viewtags;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;

import java.util.Iterator;

public abstract class ViewTagUtils {

  private static final int holderKey = ViewIds.holderTagId;
  private static final int flagKey = ViewIds.flagTagId;

  public static final void resetTree(View view) {
    // getAllViews yields the view itself and all its descendants.
    Iterator iterator = ViewKt.getAllViews(view).iterator();
    while (iterator.hasNext()) {
      View view1 = (View) iterator.next();
      holderOf(view1).flush();
    }
  }

  public static final void resetGroup(ViewGroup group) {
    Iterator iterator = ViewGroupKt.getChildren(group).iterator();
    while (iterator.hasNext()) {
      View view = (View) iterator.next();
      holderOf(view).flush();
    }
  }

  private static final TagHolder holderOf(View v) {
    int holderKey = ViewTagUtils.holderKey;
    Object tag = v.getTag(holderKey);
    if (tag == null) {
      tag = new TagHolder();
      v.setTag(holderKey, tag);
    }
    return (TagHolder) tag;
  }

  public static final void setFlag(View view, boolean value) {
    view.setTag(flagKey, Boolean.valueOf(value));
  }
}
