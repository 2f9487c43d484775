package dispatchers;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine context element, found under KEY, that is handed the exceptions a coroutine leaves
 * uncaught. A handler may forward them by reflection, so the reflective failures pass through.
 */
public interface ExceptionHandler extends CoroutineContext.Element {
    CoroutineContext.Key<ExceptionHandler> KEY = new CoroutineContext.Key<ExceptionHandler>() {
    };

    void handleException(CoroutineContext context, Throwable exception) throws ReflectiveOperationException;
}
