/*
 * Extends Item with data for series: IMDb id, season count, countries, companies and cast. It also
 * nests two Gson-parsed holders, one for seasons and one for episodes. None of the series-only
 * fields are parceled, and getTrailer keeps the base Item result of null. Episode and Season
 * change only locally through setWatched and setCurrentEpisode, and they notify no listener.
 */
package com.sylera.raf.data.model.base;

import com.sylera.raf.data.model.Cast;
import com.sylera.raf.data.model.Company;
import com.sylera.raf.data.model.Country;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Serie extends Item {

    @SerializedName("imdb_id")
    private String imdbId;
    @SerializedName("season_count")
    private Integer seasonCount;
    @SerializedName("countries")
    private final List<Country> countries = null;
    @SerializedName("companies")
    private final List<Company> companies = null;
    @SerializedName("cast")
    public List<Cast> cast = null;

    public List<Cast> getCast() {
        return cast;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public String getImdbId() {
        return imdbId;
    }

    public Integer getSeasonCount() {
        // An absent season_count reads as 0.
        return seasonCount == null ? 0 : seasonCount;
    }

    public static class Episode {
        @SerializedName("is_watched")
        private Boolean isWatched;
        @SerializedName("is_addable")
        private Boolean isAddable;
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("epidose_number")
        private Integer episodeNumber;
        @SerializedName("season_number")
        private Integer seasonNumber;
        @SerializedName("air_date")
        private String airDate;

        public Boolean getAddable() {
            return isAddable;
        }

        public String getAirDate() {
            return airDate;
        }

        /**
         * Returns null when the key was absent, unlike the Season counters, which default to 0.
         */
        public Integer getEpisodeNumber() {
            return episodeNumber;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getSeasonNumber() {
            return seasonNumber;
        }

        public Boolean getWatched() {
            return isWatched;
        }

        public void setWatched(Boolean watched) {
            // Accepts null, and getWatched then returns it unchanged.
            isWatched = watched;
        }
    }

    public static class Season {
        /**
         * The string constants add and remove, kept on Season for callers to use.
         */
        public static final String ADD    = "add";
        public static final String REMOVE = "remove";
        @SerializedName("total_episode")
        private Integer totalEpisode;
        @SerializedName("total_episode_addable")
        private Integer totalAddableEpisode;
        @SerializedName("current_episode")
        private Integer currentEpisode;
        @SerializedName("air_date")
        private String airDate;
        @SerializedName("episodes")
        private final List<Episode> episodes = null;
        @SerializedName("season_number")
        private Integer seasonNumber;
        @SerializedName("id")
        private Integer id;

        public Integer getCurrentEpisode() {
            // The current, total and addable episode counts all read as 0 when absent; for
            // example, a missing current_episode gives 0.
            return currentEpisode == null ? 0 : currentEpisode;
        }

        public Integer getId() {
            return id;
        }

        public Integer getSeasonNumber() {
            return seasonNumber;
        }

        public Integer getTotalAddableEpisode() {
            return totalAddableEpisode == null ? 0 : totalAddableEpisode;
        }

        public Integer getTotalEpisode() {
            return totalEpisode == null ? 0 : totalEpisode;
        }

        public void setCurrentEpisode(Integer currentEpisode) {
            // A null argument later reads back as 0 through getCurrentEpisode.
            this.currentEpisode = currentEpisode;
        }
    }
}
