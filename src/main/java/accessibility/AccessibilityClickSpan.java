/*
 * A text span that, when clicked, asks a stored accessibility node to perform an action, passing
 * this span's id in a Bundle under the clickable-span id key.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickSpan extends ClickableSpan {

    private final AccessibilityNodeInfoCompat listener;
    private final int spanId;
    private final int position;

    public AccessibilityClickSpan(int spanId, AccessibilityNodeInfoCompat listener, int position) {
        this.spanId = spanId;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        // The value kept in position is passed to performAction as the action id.
        this.listener.performAction(this.position, bundle);
    }

}
