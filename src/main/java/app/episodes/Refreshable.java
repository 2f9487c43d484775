/*
 * Lets the view model signal its owner once episodes have loaded.
 */
package app.episodes;

interface Refreshable {
    void refresh();
}
