/*
 * Lets SeasonViewModel, which knows the fragment only as its owner, enable the menu item once
 * loading ends.
 */
package season;

interface SeasonMenuView {
    void enableMenuItem();
}
