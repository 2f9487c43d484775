package text;

import androidx.lifecycle.MutableLiveData;

import app.core.AppGraph;
import app.ui.base.BaseViewModel;

/**
 * The delete-account screen (fragment_delete_account): the signed-in user's image, name and email,
 * and the reason typed in the field (two-way). Save hands the reason to the owner, which asks for
 * the password before the account is deleted.
 */
public class TextPresenter extends BaseViewModel {

    public interface Owner {
        void onReasonGiven(String reason);
    }

    private final MutableLiveData<String> title = new MutableLiveData<>(AppGraph.getInstance().getImageSm());
    private final MutableLiveData<String> subtitle = new MutableLiveData<>("");
    private final MutableLiveData<String> summary = new MutableLiveData<>(AppGraph.getInstance().getUsername());
    private final MutableLiveData<String> footer = new MutableLiveData<>(AppGraph.getInstance().getEmail());

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<String> getSubtitle() {
        return subtitle;
    }

    public MutableLiveData<String> getSummary() {
        return summary;
    }

    public MutableLiveData<String> getFooter() {
        return footer;
    }

    public void onSaveClicked() {
        ((Owner) getOwner()).onReasonGiven(subtitle.getValue());
    }
}
