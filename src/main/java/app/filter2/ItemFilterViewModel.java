package app.filter2;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import filter.BaseItemsViewModel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.V_2;

import java.util.HashMap;

public class ItemFilterViewModel extends BaseItemsViewModel {
   private final int filterType;

   private PagingSource createLoader() {
      // Each call builds a new loader with the current options.
      return new PaginatedItemLoader(this.getDispatcher(), this.filterType, this.getOptions());
   }

   @Override
   public Pager createSource() {
      // The lambda yields a fresh loader on every call rather than reusing one instance.
      return new Pager(new PagingConfig(18, 1), () -> this.createLoader());
   }

   /**
    * Private, so instances come only from the factory below.
    */
   private ItemFilterViewModel(int filterType, HashMap options) {
      super(options);
      this.filterType = filterType;
   }

   public static class ItemFilterViewModelFactory extends V_2.c_2 {
      private final HashMap filters;
      private final int type;

      public ItemFilterViewModelFactory(int type, HashMap filters) {
         this.type = type;
         this.filters = filters;
      }

      @Override
      public S_2 a(Class modelClass) {
         // modelClass is ignored; this always returns an ItemFilterViewModel.
         return new ItemFilterViewModel(this.type, this.filters);
      }
   }
}
