package app.datastore;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.FileStorage;
import androidx.datastore.core.InterProcessCoordinator_jvmKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The store kept in the file that produceFile names, for one process: datastore-core's
 * DataStoreImpl runs the init tasks, reads, caches and atomically rewrites it through the
 * serializer, and hands a corrupt file to the corruption handler.
 */
final class FileDataStore implements DataStore {
    private final androidx.datastore.core.DataStore store;

    FileDataStore(Function0 produceFile, Serializer serializer, List initTasks, CorruptionHandler handler, CoroutineScope scope) {
        androidx.datastore.core.Serializer fileSerializer = new androidx.datastore.core.Serializer() {
            @Override
            public Object getDefaultValue() {
                return serializer.getDefaultValue();
            }

            @Override
            public Object readFrom(InputStream input, Continuation continuation) {
                try {
                    return serializer.readFrom(input, continuation);
                } catch (CorruptionException e) {
                    throw rethrow(e);
                }
            }

            @Override
            public Object writeTo(Object value, OutputStream output, Continuation continuation) {
                return serializer.writeTo(value, output, continuation);
            }
        };
        FileStorage storage = new FileStorage(fileSerializer, file -> InterProcessCoordinator_jvmKt.createSingleProcessCoordinator((File) file), produceFile);
        store = new DataStoreImpl(storage, initTasks, handler::handleCorruption, scope);
    }

    @Override
    public Object updateData(Function2 operation, Continuation continuation) {
        return store.updateData(operation, continuation);
    }

    @Override
    public Flow getData() {
        return store.getData();
    }

    // DataStoreImpl tells a corrupt file by this exception, which Kotlin throws undeclared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
