/*
 * Row model for one contact in the send sheet. The constructor reads the user's name, full name,
 * small image, badge flags, border colour and tier once and copies them into observables for the
 * row layout. A tap hands the row to the owning SendViewModel, which sets active when the server
 * accepts the message.
 */
package app.postdialog;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.base.BaseUser;

/**
 * One person in the send sheet; active once the content has been sent to them.
 */
public class SendUserViewModel {

    private final BaseUser user;
    private final SendViewModel sheet;
    private final ObservableBoolean active = new ObservableBoolean(false);
    private final ObservableField<String> label;
    private final ObservableField<String> detail;
    private final ObservableField<String> userImageUrl;
    private final ObservableBoolean detailIconVisible;
    private final ObservableBoolean hasPremium;
    private final ObservableField<Color> borderColor;
    private final ObservableInt rgbTier;

    SendUserViewModel(BaseUser user, SendViewModel sheet) {
        this.user = user;
        this.sheet = sheet;
        label = new ObservableField<>(user.getUsername());
        detail = new ObservableField<>(user.getFullName());
        userImageUrl = new ObservableField<>(user.getImageSm());
        // Boolean.TRUE.equals turns a null flag into false instead of throwing on unboxing.
        detailIconVisible = new ObservableBoolean(Boolean.TRUE.equals(user.getTik()));
        hasPremium = new ObservableBoolean(Boolean.TRUE.equals(user.getHasPremium()));
        borderColor = new ObservableField<>(user.getColor());
        // A missing tier becomes 0.
        rgbTier = new ObservableInt(user.getRgbTier() == null ? 0 : user.getRgbTier());
    }

    public void onButtonClick() {
        // active only turns true after a successful send. Once it is set, taps do nothing; until
        // then, each tap calls send again.
        if (!active.get()) {
            sheet.send(this);
        }
    }

    BaseUser getUser() {
        return user;
    }

    public ObservableBoolean getActive() {
        return active;
    }

    public ObservableField<String> getLabel() {
        return label;
    }

    public ObservableField<String> getDetail() {
        return detail;
    }

    public ObservableField<String> getUserImageUrl() {
        return userImageUrl;
    }

    public ObservableBoolean getDetailIconVisible() {
        return detailIconVisible;
    }

    public ObservableBoolean getHasPremium() {
        return hasPremium;
    }

    public ObservableField<Color> getBorderColor() {
        return borderColor;
    }

    public ObservableInt getRgbTier() {
        return rgbTier;
    }
}
