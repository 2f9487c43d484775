/*
 * Connects Paging's coroutine Flow to RxJava 2. shareIn turns a Flowable into a Flow, caches its
 * paging data in the given scope with cachedIn, and turns it back into a Flowable. cachedFlow
 * conflates a Pager's flow before exposing it.
 */
package app.flow;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.reactive.ReactiveFlowKt;
import kotlinx.coroutines.rx2.RxConvertKt;

import io.reactivex.Flowable;

abstract class FlowShareHelper {
    public static final Flowable shareIn(Flowable pagingFlow, CoroutineScope scope) {
        return RxConvertKt.asFlowable(CachedPagingDataKt.cachedIn(ReactiveFlowKt.asFlow(pagingFlow), scope), EmptyCoroutineContext.INSTANCE);
    }

    public static final Flowable cachedFlow(Pager pagingFactory) {
        // When the subscriber lags, conflate keeps only the newest PagingData and drops the ones
        // in between.
        return RxConvertKt.asFlowable(FlowKt.conflate(pagingFactory.getFlow()), EmptyCoroutineContext.INSTANCE);
    }
}
