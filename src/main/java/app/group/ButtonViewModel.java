package app.group;

import androidx.databinding.ObservableField;

import com.sylera.raf.data.model.Group;

/**
 * The group shown as the header button of a group's screen (its title in its colour).
 */
public class ButtonViewModel {

    /**
     * What the header's host implements; the header reports nothing back to it yet.
     */
    public interface ClickListener {
    }

    private final ObservableField<Group> group;

    public ButtonViewModel(Group group) {
        this.group = new ObservableField<>(group);
    }

    public ObservableField<Group> getGroup() {
        return group;
    }
}
