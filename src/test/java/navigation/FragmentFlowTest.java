/*
 * Runs FragmentFlow under Robolectric inside HostActivity, which builds the flow in onCreate and
 * acts as both its fragment factory and its listener, writing each callback into the events list.
 * The test then pushes a fragment, switches tabs and back, pops, pops again at the root, pushes
 * twice and pops to the tab root. After each step it checks the current fragment, whether the flow
 * is at a root and the fragment's attach state, and at the end it checks the whole event log in
 * order.
 */
package navigation;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentFlowTest {

    public static class HostActivity extends FragmentActivity implements FragmentFlow.FragmentFactory, FragmentFlow.Listener {
        final List<String> events = new ArrayList<>();
        FragmentFlow flow;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The id 1 set here is the container id passed to FragmentFlow.create below, so the
            // flow's fragments land in this view.
            container.setId(1);
            setContentView(container);
            flow = FragmentFlow.create(savedInstanceState, getSupportFragmentManager(), 1)
                    .setFragmentFactory(this)
                    .setListener(this, 2)
                    .build();
            // Starting on tab 0 gives the first logged event, "tab 0".
            flow.start(0);
        }

        @Override
        public Fragment createFragment(int index) {
            // Returns a new instance on every call, so each tab gets its own root and tab 1 never
            // shows tab 0's fragment.
            return new Fragment();
        }

        @Override
        public void onFragmentChanged(Fragment fragment, int tabIndex) {
            events.add("tab " + tabIndex);
        }

        @Override
        public void onFragmentReplaced(Fragment fragment, FragmentFlow.Transition transition) {
            events.add(transition.name());
        }
    }

    @Test
    public void tabsKeepTheirOwnStacks() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FragmentFlow flow = activity.flow;
        Fragment root = flow.getCurrentFragment();
        assertTrue(root.isAdded() && flow.isAtRoot());

        Fragment detail = new Fragment();
        flow.navigateTo(detail);
        assertSame(detail, flow.getCurrentFragment());
        assertFalse(flow.isAtRoot());
        // The root is detached rather than removed, so it stays in the manager and can come back
        // on the pop below.
        assertTrue(root.isDetached());

        flow.selectTab(1);
        assertTrue(flow.isAtRoot());
        // Returning to tab 0 brings back detail, not the root, which shows that each tab keeps its
        // own stack.
        flow.selectTab(0);
        assertSame(detail, flow.getCurrentFragment());

        flow.popBackStack();
        assertSame(root, flow.getCurrentFragment());
        assertFalse(detail.isAdded());
        assertFalse(root.isDetached());
        // Popping at the root leaves the root in place and logs nothing; the expected list has no
        // second "POP" here.
        flow.popBackStack();
        assertSame(root, flow.getCurrentFragment());

        flow.navigateTo(new Fragment());
        flow.navigateTo(new Fragment());
        // Both pushed fragments go at once, yet the log gets only one "POP" for this call.
        flow.popToTabRoot();
        assertSame(root, flow.getCurrentFragment());
        // "tab 0" comes from start, "PUSH" from detail, "tab 1" and "tab 0" from the switches,
        // "POP" from the first pop, two "PUSH" entries, then one "POP" from popToTabRoot.
        assertEquals(List.of("tab 0", "PUSH", "tab 1", "tab 0", "POP", "PUSH", "PUSH", "POP"), activity.events);
    }
}
