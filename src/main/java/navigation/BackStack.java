package navigation;

import java.util.ArrayDeque;

/**
 * History of the bottom tabs the user selected, newest on top.
 */
public class BackStack extends ArrayDeque<Integer> {
}
