package colors;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.Group;

/**
 * A group in the vertical group list (item_group_vertical, ColorOptionBinding): its colour, title
 * and member count, and whether it is the selected one. A tap on the row selects the group; the
 * list button opens its members.
 */
public class ColorActions {

    public interface Listener {
        void onGroupSelected(Group group, View view);

        void onMembersOpened(Group group, View view);
    }

    private final Group group;
    private final Listener listener;
    private final ObservableField<Color> color;
    private final ObservableField<String> label;
    private final ObservableInt count;
    private final ObservableBoolean selected = new ObservableBoolean(false);

    public ColorActions(Group group, Listener listener) {
        this.group = group;
        this.listener = listener;
        color = new ObservableField<>(group.getColor());
        label = new ObservableField<>(group.getTitle());
        count = new ObservableInt(group.getMemberCount() == null ? 0 : group.getMemberCount());
    }

    public ObservableField<Color> getColor() {
        return color;
    }

    public ObservableField<String> getLabel() {
        return label;
    }

    public ObservableInt getCount() {
        return count;
    }

    public ObservableBoolean getSelected() {
        return selected;
    }

    public void onRootClick(View view) {
        selected.set(true);
        listener.onGroupSelected(group, view);
    }

    public void onListClick(View view) {
        listener.onMembersOpened(group, view);
    }
}
