/*
 * Serializable sort-and-filter choice. It holds three fixed sort options with one selected, plus
 * four on/off flags for content types. The constructor builds the option list and picks the
 * selected option by index. The later setters change the index and the option separately, so
 * callers must keep the two consistent. countEnabled sums the flags for FilterItemState's limit
 * check.
 */
package filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.picker.Item;

import app.resources2.ThemeIds;

public class SortFilter implements Serializable {
    /**
     * Filled in the constructor in the order follow, newest, popular, giving indexes 0, 1 and 2.
     */
    private final List options = new ArrayList();
    private boolean bookEnabled;
    private boolean independentEnabled;
    private boolean movieEnabled;
    private boolean serieEnabled;
    private int selectedIndex;
    private Item selectedOption;

    public SortFilter(int selectedIndex, boolean movieEnabled, boolean serieEnabled, boolean bookEnabled, boolean independentEnabled) {
        this.options.add(new Item("follow", ThemeIds.sortFollow));
        this.options.add(new Item("newest", ThemeIds.sortNewest));
        this.options.add(new Item("popular", ThemeIds.sortPopular));
        // An index outside 0 to 2 makes ArrayList.get throw IndexOutOfBoundsException before any
        // field is assigned.
        Item option = (Item) this.options.get(selectedIndex);
        this.selectedOption = option;
        this.selectedIndex = selectedIndex;
        this.movieEnabled = movieEnabled;
        this.bookEnabled = bookEnabled;
        this.serieEnabled = serieEnabled;
        this.independentEnabled = independentEnabled;
    }

    /**
     * Returns the live list itself, so changes made by a caller alter this filter's options.
     */
    public List getOptions() {
        return this.options;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public Item getSelectedOption() {
        return this.selectedOption;
    }

    /**
     * Counts the true flags, from 0 to 4; for example, movie and book on with the rest off gives
     * 2.
     */
    public int countEnabled() {
        return (this.movieEnabled ? 1 : 0) + (this.serieEnabled ? 1 : 0) + (this.bookEnabled ? 1 : 0) + (this.independentEnabled ? 1 : 0);
    }

    public boolean getBookEnabled() {
        return this.bookEnabled;
    }

    public boolean getIndependentEnabled() {
        return this.independentEnabled;
    }

    public boolean getMovieEnabled() {
        return this.movieEnabled;
    }

    public boolean getSerieEnabled() {
        return this.serieEnabled;
    }

    /**
     * Does not update selectedOption; setSelectedOption must be called as well to keep them
     * matching.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedOption(Item option) {
        this.selectedOption = option;
    }

    public void setBookEnabled(boolean enabled) {
        this.bookEnabled = enabled;
    }

    public void setIndependentEnabled(boolean enabled) {
        this.independentEnabled = enabled;
    }

    public void setMovieEnabled(boolean enabled) {
        this.movieEnabled = enabled;
    }

    public void setSerieEnabled(boolean enabled) {
        this.serieEnabled = enabled;
    }
}
