/*
 * Tracks a goal for a year, or for a single month when month is set. It holds target totals and
 * achieved counts for movies, series and books, plus the list items counted toward it. Instances
 * come from Gson or from the two constructors. The total setters notify data binding so edited
 * targets redraw, while the count setters do not. equals and hashCode cover every field except
 * monthStr, and DIFF_CALLBACK uses id for identity and equals for content.
 */
package com.sylera.raf.data.model;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Goal extends BaseObservable implements Serializable {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((Goal) oldItem, (Goal) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areContentsTheSame((Goal) oldItem, (Goal) newItem);
        }

        public boolean areItemsTheSame(Goal oldItem, Goal newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        public boolean areContentsTheSame(Goal oldItem, Goal newItem) {
            return oldItem.equals(newItem);
        }
    };
    @SerializedName("id")
    private Integer id;
    @SerializedName("month")
    private Integer month;
    @SerializedName("year")
    private Integer year;
    @SerializedName("total_movie")
    private Integer totalMovie;
    @SerializedName("total_serie")
    private Integer totalSerie;
    @SerializedName("total_book")
    private Integer totalBook;
    @SerializedName("movie_count")
    private Integer movieCount;
    @SerializedName("serie_count")
    private Integer serieCount;
    @SerializedName("book_count")
    private Integer bookCount;
    @SerializedName("month_str")
    private String monthStr;
    @SerializedName("items")
    private List<Raf.RItem> items;

    /**
     * Leaves every total and count null; the count getters then report 0, but the total getters
     * return null.
     */
    public Goal(Integer year) {
        this.year = year;
    }

    /**
     * Sets all six totals and counts to the same value; for example Goal(year, 0) starts with zero
     * targets and zero progress.
     */
    public Goal(Integer year, int count) {
        this.year = year;
        this.totalMovie = count;
        this.totalSerie = count;
        this.totalBook = count;
        this.movieCount = count;
        this.serieCount = count;
        this.bookCount = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Goal goal = (Goal) o;
        // monthStr is excluded, so two goals that differ only in that label compare equal; items
        // is compared element by element through RItem.equals.
        return Objects.equals(id, goal.id) &&
                Objects.equals(month, goal.month) &&
                Objects.equals(year, goal.year) &&
                Objects.equals(totalMovie, goal.totalMovie) &&
                Objects.equals(totalSerie, goal.totalSerie) &&
                Objects.equals(totalBook, goal.totalBook) &&
                Objects.equals(movieCount, goal.movieCount) &&
                Objects.equals(serieCount, goal.serieCount) &&
                Objects.equals(bookCount, goal.bookCount) &&
                Objects.equals(items, goal.items);
    }

    public Integer getBookCount() {
        // A null count becomes 0, so callers can unbox it without a NullPointerException.
        return bookCount == null ? 0 : bookCount;
    }

    public Integer getId() {
        return id;
    }

    public List<Raf.RItem> getItems() {
        return items;
    }

    public Integer getMonth() {
        return month;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public Integer getMovieCount() {
        return movieCount == null ? 0 : movieCount;
    }

    public Integer getSerieCount() {
        return serieCount == null ? 0 : serieCount;
    }

    public Integer getTotalBook() {
        return totalBook;
    }

    public Integer getTotalMovie() {
        return totalMovie;
    }

    public Integer getTotalSerie() {
        return totalSerie;
    }

    public Integer getYear() {
        return year;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, month, year, totalMovie, totalSerie, totalBook, movieCount, serieCount, bookCount, items);
    }

    /**
     * A goal without a month counts as yearly.
     */
    public boolean isMonthly() {
        return month != null;
    }

    /**
     * The count setters do not notify bound views, unlike the total setters below.
     */
    public void setBookCount(Integer bookCount) {
        this.bookCount = bookCount;
    }

    public void setMovieCount(Integer movieCount) {
        this.movieCount = movieCount;
    }

    public void setSerieCount(Integer serieCount) {
        this.serieCount = serieCount;
    }

    public void setTotalBook(Integer totalBook) {
        this.totalBook = totalBook;
        // 32, 33 and 34 are data-binding property ids; views bound to them refresh when a total is
        // edited. Each edit also changes equals and hashCode.
        notifyPropertyChanged(32);
    }

    public void setTotalMovie(Integer totalMovie) {
        this.totalMovie = totalMovie;
        notifyPropertyChanged(33);
    }

    public void setTotalSerie(Integer totalSerie) {
        this.totalSerie = totalSerie;
        notifyPropertyChanged(34);
    }
}
