/*
 * Caches the first result of a wrapped Provider using double-checked locking. get reads the
 * volatile value without a lock; only while it still holds the marker does it lock, check again,
 * call the factory once and store the result. The factory reference is then dropped. of returns an
 * existing SingletonProvider unchanged instead of wrapping it again.
 */
package app.update;

@SuppressWarnings("all")
public final class SingletonProvider implements Provider {

   /**
    * A private marker object, so a null result from the factory is cached like any other value.
    */
   private static final Object UNINITIALIZED = new Object();
   private volatile Object value = UNINITIALIZED;
   private volatile Provider factory;

   private SingletonProvider(Provider factory) {
      this.factory = factory;
   }

   public static Provider of(Provider delegate) {
      if (delegate == null) {
         throw null;
      } else {
         return (Provider)(delegate instanceof SingletonProvider ? delegate : new SingletonProvider(delegate));
      }
   }

   public final Object get() {
      Object value = this.value;
      if (value == UNINITIALIZED) {
         synchronized(this) {
            value = this.value;
            if (value == UNINITIALIZED) {
               value = this.factory.get();
               Object currentInstance = this.value;
               // If the factory call re-entered get on this same provider and stored a different
               // value, this throws; an equal nested result is accepted.
               if (currentInstance != UNINITIALIZED && currentInstance != value) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + value + ". This is likely due to a circular dependency.");
               }

               this.value = value;
               this.factory = null;
            }
         }
      }

      return value;
   }
}
