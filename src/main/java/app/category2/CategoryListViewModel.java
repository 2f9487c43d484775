/*
 * Loads the categories for one item type as soon as it is built and exposes them as LiveData for
 * the list sheet. The request runs on the io scheduler and its result arrives on the main thread.
 * The subscription goes into the base class's disposables.
 */
package app.category2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.ui.util.BindingComponent;

import app.network.ApiErrorHandler;

public class CategoryListViewModel extends BaseViewModel {
   private final MutableLiveData categories = new MutableLiveData();

   public CategoryListViewModel(int itemType) {
      this.loadCategories(itemType);
   }

   private synchronized void loadCategories(int itemType) {
      // The endpoint path comes from BindingComponent.getApiPath(itemType).
      this.getDisposables().add((Disposable)this.getDispatcher().getCategories(BindingComponent.getApiPath(itemType)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
         protected void handleCategories(List categories) {
            // Stores the list and clears the loading flag; errors go only to
            // ApiErrorHandler.onError.
            CategoryListViewModel.this.categories.postValue(categories);
            CategoryListViewModel.this.setLoading(false);
         }

         @Override
         protected void handleSuccess(Object result) {
            this.handleCategories((List)result);
         }

         @Override
         public void onError(Throwable error) {
            super.onError(error);
         }
      }));
   }

   public MutableLiveData getCategories() {
      return this.categories;
   }

   public static class CategoryListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
      private final int itemType;

      CategoryListViewModelFactory(int itemType) {
         this.itemType = itemType;
      }

      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
         // Ignores modelClass and always builds a CategoryListViewModel for the stored item type.
         return (T) new CategoryListViewModel(this.itemType);
      }
   }
}
