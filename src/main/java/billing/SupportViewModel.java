/*
 * Holds the state the support screen binds to: observable fields for premium status, image, tier,
 * selected colour and the first few premium users, plus LiveData holders for clans, colours and
 * i18n text. The constructor creates every holder, then starts a single premium-info request that
 * runs on an io thread and delivers its result on the main thread. The success handler fills the
 * fields and posts the lists, so until it runs the fields hold their defaults, with showPremium
 * and showBanner starting true.
 */
package billing;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.sylera.raf.data.model.PremiumInfo;

/**
 * Modelo para la persistencia de datos y notificación de los eventos internos al
 * SupportusFragment
 */
public class SupportViewModel extends BaseViewModel {

    private final ObservableField image;
    private final ObservableField color;
    private final ObservableBoolean showPremium;
    private final ObservableBoolean premium;
    private final ObservableBoolean showBanner;
    private final ObservableInt usersHasPremium;
    private final ObservableField firstUserName;
    private final ObservableField firstUserImage;
    private final ObservableField secondUserImage;
    private final ObservableField thirdUserImage;
    private final ObservableInt rgbTier;
    /**
     * These holders are raw-typed, so each observer casts the value itself, as the fragment does
     * with List<Group>, List<Color> and I18N.
     */
    private final MutableLiveData clans;
    private final MutableLiveData colors;
    private final MutableLiveData i18n;

    //inicializa los campos observables y carga la información premium
    public SupportViewModel() {
        super();

        image = new ObservableField();
        color = new ObservableField();
        showPremium = new ObservableBoolean(true);
        premium = new ObservableBoolean();
        showBanner = new ObservableBoolean(true);
        usersHasPremium = new ObservableInt(0);
        firstUserName = new ObservableField();
        firstUserImage = new ObservableField();
        secondUserImage = new ObservableField();
        thirdUserImage = new ObservableField();
        rgbTier = new ObservableInt();
        clans = new MutableLiveData();
        colors = new MutableLiveData();
        i18n = new MutableLiveData();

        // The request starts only after every holder is assigned, so the success handler never
        // writes into an unset field.
        loadPremiumInfo();
    }

    //carga la información premium y actualiza los campos observables
    private synchronized void loadPremiumInfo() {
        // The subscription is added to getDisposables(), and observeOn(mainThread) makes the
        // handler below run on the main thread.
        getDisposables().add(
                getDispatcher()
                        .getPremiumInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiErrorHandler() {
                            @Override
                            protected void handleSuccess(Object data) {
                                handlePremiumInfo((PremiumInfo) data);
                            }

                            protected void handlePremiumInfo(PremiumInfo premiumInfo) {
                                // The observable fields notify their bindings at once, but
                                // postValue defers the three LiveData updates to a later main-loop
                                // pass, so their observers see the new values after these fields
                                // have changed.
                                premium.set(premiumInfo.getPremium());
                                image.set(premiumInfo.getImage());
                                rgbTier.set(premiumInfo.getRgbTier());
                                i18n.postValue(premiumInfo.getI18n());
                                clans.postValue(premiumInfo.getClans());
                                colors.postValue(premiumInfo.getColors());
                                // The first colour becomes the initial selection; the fragment's
                                // onColorSelected replaces it when the user picks another.
                                color.set(premiumInfo.getColors().get(0));
                                usersHasPremium.set(premiumInfo.getUsersHasPremium());
                                // Each slot is filled only when the list is long enough: with two
                                // users, the first name and image come from index 0, the second
                                // image from index 1, and the third image is null.
                                firstUserName.set(!premiumInfo.getUsers().isEmpty() ? premiumInfo.getUsers().get(0).getFullName() : null);
                                firstUserImage.set(!premiumInfo.getUsers().isEmpty() ? premiumInfo.getUsers().get(0).getImageSm() : null);
                                secondUserImage.set(premiumInfo.getUsers().size() >= 2 ? premiumInfo.getUsers().get(1).getImageSm() : null);
                                thirdUserImage.set(premiumInfo.getUsers().size() >= 3 ? premiumInfo.getUsers().get(2).getImageSm() : null);
                                // Loading is cleared only here, so a failed request never reaches
                                // this call.
                                setLoading(false);
                            }
                        })
        );
    }

    /**
     * The same holder instance is returned on every call, so all observers watch one object.
     */
    public MutableLiveData getClans() {
        return clans;
    }

    public MutableLiveData getColors() {
        return colors;
    }

    public ObservableBoolean getShowBanner() {
        return showBanner;
    }

    public MutableLiveData getI18n() {
        return i18n;
    }

    public ObservableField getImage() {
        return image;
    }

    public ObservableBoolean getShowPremium() {
        return showPremium;
    }

    public ObservableBoolean getPremium() {
        return premium;
    }

    public ObservableInt getUsersHasPremium() {
        return usersHasPremium;
    }

    public ObservableInt getRgbTier() {
        return rgbTier;
    }

    public ObservableField getColor() {
        return color;
    }

    public ObservableField getFirstUserImage() {
        return firstUserImage;
    }

    public ObservableField getSecondUserImage() {
        return secondUserImage;
    }

    public ObservableField getThirdUserImage() {
        return thirdUserImage;
    }
}
