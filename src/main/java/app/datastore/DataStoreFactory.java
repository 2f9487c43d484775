/*
 * Builds a file-backed DataStore from a serializer, migrations, a scope and a file supplier. A
 * null corruption handler falls back to one that rethrows. All migrations are folded into one
 * initializer, so the store always gets a one-element initializer list, even when migrations is
 * empty.
 */
package app.datastore;

import androidx.datastore.core.DataMigrationInitializer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import R.ProduceNewDataHandler;
import R.RethrowCorruptionHandler;

import java.util.List;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private DataStoreFactory() {
    }


    /**
     * serializer, migrations, scope and produceFile must be non-null; produceNewDataHandler is the
     * only argument that may be null.
     */
    public final DataStore create(Serializer serializer, ProduceNewDataHandler produceNewDataHandler, List migrations, CoroutineScope scope, Function0 produceFile) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(migrations, "migrations");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(produceFile, "produceFile");
        CorruptionHandler handler = produceNewDataHandler == null ? new RethrowCorruptionHandler() : produceNewDataHandler;
        List list = CollectionsKt.listOf(DataMigrationInitializer.Companion.getInitializer(migrations));
        return new FileDataStore(produceFile, serializer, list, handler, scope);
    }


}
