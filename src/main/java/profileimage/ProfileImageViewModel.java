/*
 * Keeps a profile image URL in an observable field for data binding. Because the constructor is
 * private, the URL is set once, through the nested factory.
 */
package profileimage;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseViewModel;

public class ProfileImageViewModel extends BaseViewModel {
    private final ObservableField bindingBundle = new ObservableField();

    public ObservableField getBindingBundle() {
        return bindingBundle;
    }

    private ProfileImageViewModel(String imageUrl) {
        bindingBundle.set(imageUrl);
    }

    public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String imageUrl;

        ViewModelFactory(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Ignores modelClass and always builds a ProfileImageViewModel, so this factory only
         * serves that class.
         */
        @Override
        public ViewModel create(Class modelClass) {
            return new ProfileImageViewModel(imageUrl);
        }
    }
}
