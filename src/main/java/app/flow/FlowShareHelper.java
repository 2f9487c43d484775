package app.flow;

import paging.state.O_2;
import paging.state.d_2;

import n6.H_2;

import q6.f_2;

import v5.e_2;

/**
 * Package-private, so code outside app.flow reaches these only through FlowShare.
 */
abstract class FlowShareHelper {
    public static final e_2 shareIn(e_2 pagingFlow, H_2 scope) {
        return v6.b_2.b(d_2.a(u6.e_2.a(pagingFlow), scope), null, 1, null);
    }

    public static final e_2 cachedFlow(O_2 pagingFactory) {
        return v6.b_2.b(f_2.i(pagingFactory.a()), null, 1, null);
    }
}
