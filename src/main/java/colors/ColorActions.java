package colors;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.Group;

import app.clan.groups.GroupAdapter;

/**
 * One group as a row of a vertical group list (item_group_vertical): its title in its colour, its
 * member count and whether it is chosen, at first whether the user is a member. A tap on the row
 * goes to the listener; a tap on the switch flips the choice.
 */
public class ColorActions {
    private final Group group;
    private final GroupAdapter.OnGroupClickListener listener;
    private final ObservableField<Color> color;
    private final ObservableField<String> label;
    private final ObservableInt count;
    private final ObservableBoolean selected;

    public ColorActions(Group group, GroupAdapter.OnGroupClickListener listener) {
        this.group = group;
        this.listener = listener;
        this.color = new ObservableField<>(group.getColor());
        this.label = new ObservableField<>(group.getTitle());
        this.count = new ObservableInt(group.getMemberCount() != null ? group.getMemberCount() : 0);
        this.selected = new ObservableBoolean(Boolean.TRUE.equals(group.isMember()));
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
        if (listener != null) {
            listener.onGroupClick(group, view);
        }
    }

    public void onListClick(View view) {
        selected.set(!selected.get());
    }
}
