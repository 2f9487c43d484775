/*
 * Handles data-store corruption by passing the exception to the supplied produceNewData function
 * and returning whatever it yields. The continuation is not used.
 */
package R;

import androidx.datastore.core.CorruptionException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import app.datastore.CorruptionHandler;

import kotlin.jvm.functions.Function1;

public final class ProduceNewDataHandler implements CorruptionHandler {
    private final Function1 produceNewData;

    public ProduceNewDataHandler(Function1 produceNewData) {
        Intrinsics.checkNotNullParameter(produceNewData, "produceNewData");
        this.produceNewData = produceNewData;
    }

    @Override
    public Object handleCorruption(CorruptionException ex, Continuation continuation) {
        return this.produceNewData.invoke(ex);
    }
}
