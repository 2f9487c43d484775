package app.ui.raf;

import app.api.RafApi;
import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.ResponsePaginate;

import paging.state.U_2;

import java.util.HashMap;

import v5.l_2;

public class RafPageLoader extends PageIndexResolver {

    private final int id;
    private final HashMap options;

    RafPageLoader(RafApi source, int id, HashMap options) {
        super(source);
        this.id = id;
        this.options = options;
    }

    /**
     * No previous key is set, so no earlier page is requested from this result; the next key comes
     * from the response.
     */
    private U_2.b_2 toPageResult(ResponsePaginate data) {
        return new U_2.b_2.b_3(data.getResults(), null, data.getNextNumber(),
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public l_2 h(U_2.a_2 params) {

        // The paging key is cast to Integer and resolved through orDefault into the page number.
        final int nextPage = orDefault((Integer) params.a());
        return getSource().getRafItems(id, options, nextPage)
                .e(N5.a_2.b())
                .b(this::toPageResult)
                .c(U_2.b_2.a_2::new);

    }
}
