package app.flow;

import androidx.paging.Pager;
import n6.H_2;

import v5.e_2;

/**
 * Public entry points for the paging flows; both methods forward their arguments unchanged to
 * FlowShareHelper.
 */
public abstract class FlowShare {
    public static final e_2 shareIn(e_2 pagingFlow, H_2 scope) {
        return FlowShareHelper.shareIn(pagingFlow, scope);
    }

    public static final e_2 cachedFlow(Pager pagingFactory) {
        return FlowShareHelper.cachedFlow(pagingFactory);
    }
}
