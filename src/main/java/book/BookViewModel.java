/*
 * Loads full book data for the detail screen. Construction immediately requests the book for the
 * item's id; on success it sets the publisher field and passes the book to the base bindItem. The
 * subscription is added to the base class disposables.
 */
package book;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.databinding.ObservableField;

import com.sylera.raf.data.model.base.Book;
import com.sylera.raf.data.model.base.Item;

import app.detail.ItemDetailBase;
import app.network.ApiErrorHandler;

public class BookViewModel extends ItemDetailBase {
    /**
     * Created empty, so it holds null until the book request succeeds.
     */
    private final ObservableField publisher = new ObservableField();

    public BookViewModel(Item item, boolean enabled) {
        super(item, enabled);
        loadBook();
    }

    private void loadBook() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the ObservableField update and bindItem happen on the main thread. Failures are left to
        // ApiErrorHandler, and handleSuccess is never reached for them.
        getDisposables().add(getDispatcher().getBook(getItemData().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            @Override
            protected void handleSuccess(Object obj) {
                bindBook((Book) obj);
            }

            protected void bindBook(Book book) {
                BookViewModel.this.publisher.set(book.getPublisher());
                BookViewModel.this.bindItem(book);
            }
        }));
    }

    public ObservableField getPublisher() {
        return this.publisher;
    }
}
