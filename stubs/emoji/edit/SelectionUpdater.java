package emoji.edit;

import android.text.Selection;
import android.text.Spannable;

/**
 * Stand-in for the selection helper of emoji2-views-helper (package-private there, in
 * EmojiInputFilter): puts a selection captured before emoji processing back on the text; a negative
 * end is left out.
 */
final class SelectionUpdater {

  private SelectionUpdater() {
  }

  static void updateSelection(Spannable spannable, int start, int end) {
    if (start >= 0 && end >= 0) {
      Selection.setSelection(spannable, start, end);
    } else if (start >= 0) {
      Selection.setSelection(spannable, start);
    } else if (end >= 0) {
      Selection.setSelection(spannable, end);
    }
  }
}
