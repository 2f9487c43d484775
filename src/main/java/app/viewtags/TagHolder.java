package app.viewtags;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class TagHolder {

  private final ArrayList pending = new ArrayList();

  public final void flush() {
    // getLastIndex gives -1 for an empty list, so the check skips it.
    int x = CollectionsKt.getLastIndex(pending);
    if (-1 < x) {
      // Nothing adds to this list, so this branch never runs.
      pending.get(x);
      throw null;
    }
  }

  public TagHolder() {}
}
