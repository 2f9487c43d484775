/*
 * Callback interface the stats view model uses to push its three result lists to the owner, one
 * call each.
 */
package app.stats;

import com.sylera.raf.data.model.ResponseStat;

import java.util.List;

interface StatsView {
    void showCategories(List<ResponseStat.StatCategory> byCategories);

    void showRatings(List<ResponseStat.StatRating> byRatings);

    void showCountries(List<ResponseStat.StatCountry> byCountries);
}
