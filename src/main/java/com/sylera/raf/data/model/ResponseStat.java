/*
 * Gson model for aggregate statistics: scalar totals plus three breakdown lists, each entry a
 * nested class holding a count keyed by rating score, country or category. Only the two Integer
 * totals are defaulted to 0 in their getters; the Long totals and the lists come back as parsed
 * and can be null.
 */
package com.sylera.raf.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseStat {

    @SerializedName("total_comment")
    private Integer totalComment;
    @SerializedName("total_count")
    private Integer totalCount;
    @SerializedName("total_selected_episode")
    private Long totalSelectedEpisode;
    @SerializedName("total_time")
    private Long totalTime;
    @SerializedName("total_word")
    private Long totalWord;
    @SerializedName("categories")
    private final List<StatCategory> categories = null;
    @SerializedName("countries")
    private final List<StatCountry> countries = null;

    /**
     * Maps the "rate_dist" key; each StatRating pairs a score with its count.
     */
    @SerializedName("rate_dist")
    private final List<StatRating> ratings = null;

    public List<StatCategory> getCategories() {
        return categories;
    }

    public List<StatCountry> getCountries() {
        return countries;
    }

    public List<StatRating> getRatings() {
        return ratings;
    }

    /**
     * A missing total reads as 0, e.g. no "total_comment" key gives 0, so unboxing never hits
     * null.
     */
    public Integer getTotalComment() {
        return totalComment == null ? 0 : totalComment;
    }

    public Integer getTotalCount() {
        return totalCount == null ? 0 : totalCount;
    }

    /**
     * Unlike the Integer totals, these Long getters do no defaulting, so a missing key returns
     * null.
     */
    public Long getTotalSelectedEpisode() {
        return totalSelectedEpisode;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public Long getTotalWord() {
        return totalWord;
    }




    public static class StatRating {

        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("score")
        @Expose
        private Integer score;

        public Integer getCount() {
            return count;
        }

        public Integer getScore() {
            return score;
        }
    }
    public static class StatCountry {

        /**
         * Keys are read verbatim, e.g. "countries__code" fills code and "countries__pk" fills id.
         */
        @SerializedName("countries__code")
        @Expose
        private String code;
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("countries__pk")
        @Expose
        private Integer id;

        public String getCode() {
            return code;
        }

        public Integer getCount() {
            return count;
        }

        public Integer getId() {
            return id;
        }
    }
    public static class StatCategory {
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("categories__pk")
        @Expose
        private Integer id;
        @SerializedName("categories__name")
        @Expose
        private String name;

        public Integer getCount() {
            return count;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

}
