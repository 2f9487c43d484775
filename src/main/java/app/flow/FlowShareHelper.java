package app.flow;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import n6.H_2;

import q6.f_2;

import v5.e_2;

/**
 * Package-private, so code outside app.flow reaches these only through FlowShare.
 */
abstract class FlowShareHelper {
    public static final e_2 shareIn(e_2 pagingFlow, H_2 scope) {
        return v6.b_2.b(CachedPagingDataKt.a(u6.e_2.a(pagingFlow), scope), null, 1, null);
    }

    public static final e_2 cachedFlow(Pager pagingFactory) {
        return v6.b_2.b(f_2.i(pagingFactory.a()), null, 1, null);
    }
}
