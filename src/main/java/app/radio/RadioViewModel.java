package app.radio;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * One option of a radio list (item_raf_add_static, RadioOptionBinding): its label, the detail text
 * under it, whether it is chosen and whether it can be. The card and the radio button both choose
 * an enabled option.
 */
public class RadioViewModel {

    public interface Listener {
        void onOptionChosen(RadioViewModel option);
    }

    private final Listener listener;
    private final ObservableField<String> label;
    private final ObservableField<String> tag;
    private final ObservableBoolean checked;
    private final ObservableBoolean enabled;

    public RadioViewModel(String label, String tag, boolean checked, boolean enabled, Listener listener) {
        this.label = new ObservableField<>(label);
        this.tag = new ObservableField<>(tag);
        this.checked = new ObservableBoolean(checked);
        this.enabled = new ObservableBoolean(enabled);
        this.listener = listener;
    }

    public ObservableField<String> getLabel() {
        return label;
    }

    public ObservableField<String> getTag() {
        return tag;
    }

    public ObservableBoolean isChecked() {
        return checked;
    }

    public ObservableBoolean isEnabled() {
        return enabled;
    }

    public void onCardClick() {
        onRadioClick();
    }

    public void onRadioClick() {
        if (enabled.get()) {
            checked.set(true);
            listener.onOptionChosen(this);
        }
    }
}
