package app.datastore;

import concurrency.Scope;

import functions.Producer;

import R.ProduceNewDataHandler;
import R.RethrowCorruptionHandler;

import java.util.List;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private DataStoreFactory() {
    }


    public final DataStore create(Serializer serializer, ProduceNewDataHandler produceNewDataHandler, List migrations, Scope scope, Producer produceFile) {
        // Every argument except produceNewDataHandler must be non-null.
        runtime.Intrinsics.e(serializer, "serializer");
        runtime.Intrinsics.e(migrations, "migrations");
        runtime.Intrinsics.e(scope, "scope");
        runtime.Intrinsics.e(produceFile, "produceFile");
        // A null handler falls back to RethrowCorruptionHandler.
        CorruptionHandler handler = produceNewDataHandler == null ? new RethrowCorruptionHandler() : produceNewDataHandler;
        // All migrations are wrapped into one initializer, so the store receives a single-element
        // list.
        List list = collections.Lists.listOf(MigrationInitializer.Companion.forMigrations(migrations));
        return new FileDataStore(produceFile, serializer, list, handler, scope);
    }


}
