package raf.explore;

import app.api.RafApi;

import app.ui.base.PageIndexResolver;

import app.ui.util.LocaleUtils;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.ResponseExplore;

import paging.state.U_2;

import java.util.List;

import v5.l_2;

public class ExploreFetcher extends PageIndexResolver {
    private final String locale;
    private final ExploreListener listener;
    ExploreFetcher(RafApi api, int type, ExploreListener listener) {
        super(api);
        this.listener = listener;
        // The locale is fixed from type once per fetcher.
        locale = LocaleUtils.getLocale(type);
    }

    private U_2.b_2 mapResponse(ResponseExplore response) {
        // Categories are reported on every page received. ExploreFragment keeps only the first
        // list.
        listener.onResultsReceived(response.getCategories());
        return new U_2.b_2.b_3(response.getResults(), null, response.getNextNumber(), Integer.MIN_VALUE,
                Integer.MIN_VALUE);
    }

    @Override
    public l_2 h(U_2.a_2 params) {
        // A missing key is left to orDefault.
        int page = orDefault((Integer) params.a());
        return getSource().getExplore(locale,page)
                .e(N5.a_2.b())
                .b(this::mapResponse)
                .c(U_2.b_2.a_2::new);
    }

    interface ExploreListener {
        void onResultsReceived(List<Category> categories);
    }
}
