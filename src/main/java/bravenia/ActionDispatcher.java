package bravenia;

import app.lifecycle.i_2;

import f3.r_2;

public final class ActionDispatcher implements i_2 {
    public final r_2 delegate;

    public ActionDispatcher(r_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * The delegate is passed on first and completion is set to null only afterwards, so a throw
     * leaves it incomplete.
     */
    @Override
    public final void a(Object client, Object completion) {
        f3.c_2 serviceClient = (e_2) client;
        z3.i_2 completionSource = (z3.i_2) completion;
        int ignored = d_2.n;
        ((a_2) serviceClient.D()).c0(this.delegate);
        completionSource.c(null);
    }
}
