/*
 * Row model for data binding that copies a user's fields into observables once, at construction.
 * Later changes to the user are not reflected, except inList, which toggleInList changes here.
 * Both actions forward to the listener that UserAdapter passes in.
 */
package app.tutorial.follow;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.base.BaseUser;

public class UserItemModel {
    private final BaseUser user;
    private final UserAdapter.UserActionListener listener;
    private final ObservableField username;
    private final ObservableField imageSm;
    private final ObservableField fullName;
    private final ObservableBoolean tik;
    private final ObservableField color;
    private final ObservableBoolean hasPremium;
    private final ObservableBoolean inList;
    private final ObservableInt rgbTier;


    public UserItemModel(BaseUser user, UserAdapter.UserActionListener listener) {
        this.user = user;
        this.listener = listener;
        this.username = new ObservableField(user.getUsername());
        this.imageSm = new ObservableField(user.getImageSm());
        this.fullName = new ObservableField(user.getFullName());
        this.tik = new ObservableBoolean(user.getTik());
        this.color = new ObservableField(user.getColor());
        this.hasPremium = new ObservableBoolean(user.getHasPremium());
        this.inList = new ObservableBoolean(user.getInList());
        this.rgbTier = new ObservableInt(user.getRgbTier());
    }

    public ObservableField getColor() {
        return color;
    }

    public ObservableField getFullName() {
        return fullName;
    }

    public ObservableBoolean getHasPremium() {
        return hasPremium;
    }

    public ObservableField getImageSm() {
        return imageSm;
    }

    public ObservableBoolean getInList() {
        return inList;
    }

    public ObservableInt getRgbTier() {
        return rgbTier;
    }

    public ObservableBoolean getTik() {
        return tik;
    }

    public ObservableField getUsername() {
        return username;
    }

    /**
     * Flips the observable so the view updates, then writes the value back to the user. A later
     * rebind builds a new model from the user and so keeps the state. The user's id then goes to
     * the listener, which queues the follow toggle.
     */
    public void toggleInList() {
        inList.set(!inList.get());
        user.setInList(inList.get());
        listener.onFollowChanged(user.getId());
    }

    public void openProfile() {
        // Passes the id, username and both image URLs to the listener for opening the profile.
        listener.onUserSelected(user.getId(), user.getUsername(), user.getImageSm(), user.getImageLand());
    }
}
