/*
 * Static entry points that forward to FlowShareHelper, giving callers the Paging and coroutine
 * conversions as RxJava Flowables.
 */
package app.flow;

import androidx.paging.Pager;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.Flowable;

public abstract class FlowShare {
    public static final Flowable shareIn(Flowable pagingFlow, CoroutineScope scope) {
        return FlowShareHelper.shareIn(pagingFlow, scope);
    }

    public static final Flowable cachedFlow(Pager pagingFactory) {
        return FlowShareHelper.cachedFlow(pagingFactory);
    }
}
