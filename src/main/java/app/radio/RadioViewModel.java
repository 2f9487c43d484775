package app.radio;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.List;

/**
 * One option of a radio list (item_raf_add_static): its label, its value as the radio button's
 * tag, whether it is chosen and whether it can be. The options of one list share a group: a tap
 * on an option's button or card chooses it and unchecks the others.
 */
public class RadioViewModel {
    private final ObservableBoolean checked = new ObservableBoolean(false);
    private final ObservableBoolean enabled;
    private final ObservableField<String> tag;
    private final ObservableField<String> label;
    private final List<RadioViewModel> group;

    public RadioViewModel(String tag, String label, boolean enabled, List<RadioViewModel> group) {
        this.tag = new ObservableField<>(tag);
        this.label = new ObservableField<>(label);
        this.enabled = new ObservableBoolean(enabled);
        this.group = group;
        group.add(this);
    }

    public ObservableBoolean isChecked() {
        return checked;
    }

    public ObservableBoolean isEnabled() {
        return enabled;
    }

    public ObservableField<String> getTag() {
        return tag;
    }

    public ObservableField<String> getLabel() {
        return label;
    }

    public void onRadioClick() {
        if (!enabled.get()) return;
        for (RadioViewModel option : group) {
            option.checked.set(option == this);
        }
    }

    public void onCardClick() {
        onRadioClick();
    }
}
