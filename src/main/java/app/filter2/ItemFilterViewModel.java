/*
 * Supplies a paging Pager whose sources load items for one filter type and the current options.
 * The private constructor leaves the factory as the only way to build it.
 */
package app.filter2;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import app.filter.BaseViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

public class ItemFilterViewModel extends BaseViewModel {
   private final int filterType;

   private PagingSource createLoader() {
      return new PaginatedItemLoader(this.getDispatcher(), this.filterType, this.getOptions());
   }

   @Override
   public Pager createSource() {
      // Pages hold 18 items, and the next page loads when one item from the end. The lambda makes
      // a new loader for each source the Pager asks for, e.g. after a refresh, reading
      // getOptions() at that moment.
      return new Pager(new PagingConfig(18, 1), () -> this.createLoader());
   }

   private ItemFilterViewModel(int filterType, HashMap options) {
      super(options);
      this.filterType = filterType;
   }

   public static class ItemFilterViewModelFactory extends ViewModelProvider.NewInstanceFactory {
      private final HashMap filters;
      private final int type;

      public ItemFilterViewModelFactory(int type, HashMap filters) {
         this.type = type;
         this.filters = filters;
      }

      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
         return (T) new ItemFilterViewModel(this.type, this.filters);
      }
   }
}
