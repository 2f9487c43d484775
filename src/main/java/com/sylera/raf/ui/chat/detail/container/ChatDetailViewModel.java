/*
 * Holds the chat header's display state (colour, premium flag, tick flag, image URL and colour
 * tier) as observable fields for data binding. It can only be built through its nested factory,
 * which takes these values when the activity creates it, and it carries them into the view model.
 */
package com.sylera.raf.ui.chat.detail.container;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Color;
import app.ui.base.BaseViewModel;

public class ChatDetailViewModel extends BaseViewModel {
    /**
     * Raw ObservableField holding a Color, or null when no colour string was given.
     */
    private final ObservableField rgbColor;
    private final ObservableBoolean hasPremium;
    private final ObservableBoolean showTik;
    private final ObservableField imageUrl;
    private final ObservableInt rgbTier;

    public ObservableField getRgbColor() {
        return rgbColor;
    }

    public ObservableBoolean getHasPremium() {
        return hasPremium;
    }

    public ObservableField getImageUrl() {
        return imageUrl;
    }

    public ObservableInt getRgbTier() {
        return rgbTier;
    }

    public ObservableBoolean getShowTik() {
        return showTik;
    }

    /**
     * Private, so the nested factory is the only way to build it.
     */
    private ChatDetailViewModel(String rgb, int rgbTier, boolean hasPremium, boolean showTik, String imageUrl) {
        // rgb must not be null, since isEmpty is called on it. An empty string gives a null
        // colour, and any other string is wrapped as new Color(rgb).
        this.rgbColor = new ObservableField(!rgb.isEmpty() ? new Color(rgb) : null);
        this.hasPremium = new ObservableBoolean(hasPremium);
        this.showTik = new ObservableBoolean(showTik);
        this.imageUrl = new ObservableField(imageUrl);
        this.rgbTier = new ObservableInt(rgbTier);
    }

    public static class ChatDetailViewModelFactory implements ViewModelProvider.Factory {
        private final String rgb;
        private final int rgbTier;
        private final boolean hasPremium;
        private final boolean tik;
        private final String imageUrl;


        /**
         * Package-private, so only code in this package, such as the chat container activity, can
         * create the factory.
         */
        ChatDetailViewModelFactory(String rgb, int rgbTier, boolean hasPremium, boolean tik, String imageUrl) {
            this.rgb = rgb;
            this.rgbTier = rgbTier;
            this.hasPremium = hasPremium;
            this.tik = tik;
            this.imageUrl = imageUrl;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a ChatDetailViewModel is always returned. The unchecked
            // cast is only correct when that class is requested.
            return (T) new ChatDetailViewModel(rgb, rgbTier, hasPremium, tik, imageUrl);
        }
    }

}
