/*
 * Converts store values to and from streams: a default value, a read that may throw
 * CorruptionException, and a write, all continuation-style.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException;

    Object writeTo(Object obj, OutputStream outputStream, Continuation continuation);
}
