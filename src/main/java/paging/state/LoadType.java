/*
 * Picks which LoadStates slot modifyState replaces, and that switch depends on this declaration
 * order.
 */
package paging.state;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
