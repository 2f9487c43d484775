/*
 * Checks, under Robolectric, the rows built from a SortFilter's options and how OrderBy reads an
 * ordering string. One ItemPresenter is made per option, each given the filter's selected index
 * and its own position. Its click callback records the item and position, which shows that
 * clicking the selected row reports nothing while another row reports itself. The OrderBy test
 * shows that a leading minus is dropped from the key and yields the same value as the plain key.
 */
package app.picker;

import android.app.Application;

import com.sylera.raf.data.model.OrderBy;

import filter.SortFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The item picker's options (the home feed's order) and the item list's orderings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerTest {

    @Test
    public void thePickerMarksTheChosenOptionAndHandsOnOnlyAnotherOne() {
        // With this filter the test expects row 1 to come out selected.
        SortFilter filter = new SortFilter(1, true, true, true, true);
        List<Object[]> picked = new ArrayList<>();
        List<ItemPresenter> rows = new ArrayList<>();
        for (int i = 0; i < filter.getOptions().size(); i++) {
            rows.add(new ItemPresenter((Item) filter.getOptions().get(i), (v, item, position) -> picked.add(new Object[]{item, position}),
                    filter.getSelectedIndex(), i));
        }
        assertTrue(rows.get(1).getItemState().get().isSelected());
        rows.get(1).onClick(null);
        // Clicking the row that is already selected must not reach the callback.
        assertTrue(picked.isEmpty());
        rows.get(2).onClick(null);
        assertEquals("popular", ((Item) picked.get(0)[0]).getLabel());
        // The position reported is the index i the row was built with.
        assertEquals(2, picked.get(0)[1]);
    }

    @Test
    public void anOrderingNamesTheSameKeyAscendingOrDescending() {
        OrderBy descending = new OrderBy(RuntimeEnvironment.getApplication(), "-total_score");
        assertEquals("total_score", descending.getKey());
        assertEquals(new OrderBy(RuntimeEnvironment.getApplication(), "total_score").getValue(), descending.getValue());
        assertTrue(descending.getValue() != null);
        // Not every key has a value: "-release_date" gives null, unlike "-total_score".
        assertNull(new OrderBy(RuntimeEnvironment.getApplication(), "-release_date").getValue());
    }
}
