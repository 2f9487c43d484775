/*
 * Wraps one Group for a data-bound tag button. Colour and title are copied into observable fields
 * once, at construction, and clicks are passed on with the group and the clicked view.
 */
package app.color;

import android.view.View;

import androidx.databinding.ObservableField;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.Group;

import app.clan.groups.GroupAdapter;

/**
 * One group as a tag button: its title in its colour; a tap goes to the listener.
 */
public class ColorPresenter {
    private final Group group;
    private final GroupAdapter.OnGroupClickListener listener;
    private final ObservableField<Color> colorField;
    private final ObservableField<String> textField;

    public ColorPresenter(Group group, GroupAdapter.OnGroupClickListener listener) {
        this.group = group;
        this.listener = listener;
        // Later changes to the group do not reach these fields; GroupAdapter builds a new
        // presenter on each bind instead.
        this.colorField = new ObservableField<>(group.getColor());
        this.textField = new ObservableField<>(group.getTitle());
    }

    public ObservableField<Color> getColorField() {
        return colorField;
    }

    public ObservableField<String> getTextField() {
        return textField;
    }

    public void onClick(View view) {
        if (listener != null) {
            listener.onGroupClick(group, view);
        }
    }
}
