package app.filter;

import androidx.lifecycle.ViewModelKt;

import app.flow.FlowShare;
import kotlinx.coroutines.CoroutineScope;
import paging.state.PagingFactory;
import streams.RxPagingFlow;

import java.util.HashMap;

public abstract class BaseViewModel extends app.ui.base.BaseViewModel {
    private final RxPagingFlow state;
    private final HashMap options;

    public BaseViewModel(HashMap options) {
        // A null map becomes an empty one, so getOptions never returns null.
        this.options = (options == null ? new HashMap() : options);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // createSource runs inside this constructor, before subclass fields are initialized.
        state = FlowShare.cachedFlow(createSource());
        FlowShare.shareIn(state, scope);
    }

    public RxPagingFlow getState() {
        return state;
    }

    public HashMap getOptions() {
        return options;
    }

    public abstract PagingFactory createSource();
}
