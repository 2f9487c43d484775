package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a row layout holding a ButtonBarBinding4 and a main view. n is the number of observable slots
 * a subclass tracks.
 */
public abstract class AbstractRowBinding extends ViewDataBinding {

    @NonNull
    public final ButtonBarBinding4 contentView;
    @NonNull
    public final View mainView;

    protected AbstractRowBinding(@NonNull final Object db, @NonNull final View root, final int n, @NonNull final ButtonBarBinding4 contentView, @NonNull final View mainView) {
        super(db, root, n);
        this.contentView = contentView;
        this.mainView = mainView;
    }
}
