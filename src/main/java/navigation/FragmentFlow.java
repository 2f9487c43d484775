package navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one stack of fragments per tab in a container. Each tab's root comes from the
 * FragmentFactory the first time the tab is shown; screens opened with navigateTo go on top of
 * the current tab and popBackStack takes them off again. Hidden fragments are detached, so only
 * the top of the current tab has a view.
 */
public class FragmentFlow {

    public interface FragmentFactory {
        Fragment createFragment(int index);
    }

    public interface Listener {
        /** Another tab is shown, with the top fragment of its stack. */
        void onFragmentChanged(Fragment fragment, int tabIndex);

        /** A fragment went on top of the current tab, or came back to the top by a pop. */
        void onFragmentReplaced(Fragment fragment, Transition transition);
    }

    public enum Transition {
        PUSH,
        POP
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final FragmentFactory fragmentFactory;
    private final Listener listener;
    private final List<List<Fragment>> stacks = new ArrayList<>();
    private int currentTab = -1;

    private FragmentFlow(Builder builder) {
        this.fragmentManager = builder.fragmentManager;
        this.containerId = builder.containerId;
        this.fragmentFactory = builder.fragmentFactory;
        this.listener = builder.listener;
        for (int i = 0; i < builder.tabCount; i++) {
            stacks.add(new ArrayList<>());
        }
        // Fragments the manager restored into the container are not in any stack; the host starts
        // again from a root, so they are removed.
        if (builder.savedInstanceState != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment.getId() == containerId) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitNow();
        }
    }

    public static Builder create(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        return new Builder(savedInstanceState, fragmentManager, containerId);
    }

    public void start(int index) {
        selectTab(index);
    }

    /**
     * Shows the tab at index, creating its root on first use. Selecting the current tab does
     * nothing.
     */
    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        List<Fragment> stack = stacks.get(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFragment();
        if (current != null) {
            transaction.detach(current);
        }
        Fragment shown;
        if (stack.isEmpty()) {
            shown = fragmentFactory.createFragment(index);
            stack.add(shown);
            transaction.add(containerId, shown);
        } else {
            shown = stack.get(stack.size() - 1);
            transaction.attach(shown);
        }
        currentTab = index;
        transaction.commitNow();
        if (listener != null) {
            listener.onFragmentChanged(shown, index);
        }
    }

    public void navigateTo(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFragment();
        if (current != null) {
            transaction.detach(current);
        }
        transaction.add(containerId, fragment);
        stacks.get(currentTab).add(fragment);
        transaction.commitNow();
        if (listener != null) {
            listener.onFragmentReplaced(fragment, Transition.PUSH);
        }
    }

    /**
     * Removes the top fragment of the current tab and shows the one below. Does nothing at the
     * tab's root.
     */
    public void popBackStack() {
        popTo(stacks.get(currentTab).size() - 1);
    }

    /**
     * Removes every fragment above the current tab's root.
     */
    public void popToTabRoot() {
        popTo(1);
    }

    private void popTo(int size) {
        List<Fragment> stack = stacks.get(currentTab);
        if (size < 1 || stack.size() <= size) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        while (stack.size() > size) {
            transaction.remove(stack.remove(stack.size() - 1));
        }
        Fragment shown = stack.get(stack.size() - 1);
        transaction.attach(shown);
        transaction.commitNow();
        if (listener != null) {
            listener.onFragmentReplaced(shown, Transition.POP);
        }
    }

    public boolean isAtRoot() {
        return currentTab < 0 || stacks.get(currentTab).size() <= 1;
    }

    public boolean isCurrentTabRoot() {
        return isAtRoot();
    }

    public Fragment getCurrentFragment() {
        if (currentTab < 0 || stacks.get(currentTab).isEmpty()) {
            return null;
        }
        List<Fragment> stack = stacks.get(currentTab);
        return stack.get(stack.size() - 1);
    }

    public static class Builder {
        private final Bundle savedInstanceState;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private FragmentFactory fragmentFactory;
        private Listener listener;
        private int tabCount = 1;

        Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder setFragmentFactory(FragmentFactory fragmentFactory) {
            this.fragmentFactory = fragmentFactory;
            return this;
        }

        /**
         * tabCount is the number of tabs, each with its own stack.
         */
        public Builder setListener(Listener listener, int tabCount) {
            this.listener = listener;
            this.tabCount = tabCount;
            return this;
        }

        public FragmentFlow build() {
            return new FragmentFlow(this);
        }
    }
}
