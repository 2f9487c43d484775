package app.category2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import base.BaseViewModel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.z_2;

import java.util.List;

import app.ui.util.BindingComponent;

import app.network.ApiErrorHandler;

public class CategoryListViewModel extends BaseViewModel {
   private final z_2 categories = new z_2();

   /**
    * The request starts as soon as the instance is built, so each instance loads once.
    */
   public CategoryListViewModel(int itemType) {
      this.loadCategories(itemType);
   }

   private synchronized void loadCategories(int itemType) {
      // The subscription is added to the disposables so it can be disposed with the view model.
      // Results arrive on the main thread.
      this.getDisposables().add((Disposable)this.getDispatcher().getCategories(BindingComponent.toTypeKey(itemType)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
         protected void handleCategories(List categories) {
            // Loading is cleared only here, after a successful result.
            CategoryListViewModel.this.categories.k(categories);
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

   public z_2 getCategories() {
      return this.categories;
   }

   public static class CategoryListViewModelFactory extends V_2.c_2 {
      private final int itemType;

      CategoryListViewModelFactory(int itemType) {
         this.itemType = itemType;
      }

      @Override
      public S_2 a(Class modelClass) {
         // modelClass is ignored; this always returns a CategoryListViewModel for itemType.
         return new CategoryListViewModel(this.itemType);
      }
   }
}
