/*
 * Base for filtered list view models: holds the mutable request options map, which starts empty
 * when null is passed, and builds the paging stream once from createSource.
 */
package app.filter;

import androidx.paging.Pager;
import io.reactivex.Flowable;
import androidx.lifecycle.ViewModelKt;

import app.flow.FlowShare;
import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;

public abstract class BaseViewModel extends app.ui.base.BaseViewModel {
    private final Flowable state;
    private final HashMap options;

    public BaseViewModel(HashMap options) {
        this.options = (options == null ? new HashMap() : options);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // createSource runs inside this constructor, before subclass fields are assigned, so
        // implementations must not depend on those fields.
        state = FlowShare.cachedFlow(createSource());
        FlowShare.shareIn(state, scope);
    }

    public Flowable getState() {
        return state;
    }

    public HashMap getOptions() {
        return options;
    }

    public abstract Pager createSource();
}
