/*
 * Lets the wish view model ask its owning screen for the chosen type code and trigger its back
 * handling.
 */
package app.wish;

interface WishHost {
    String getWishType();
    void onBackPressed();
}
