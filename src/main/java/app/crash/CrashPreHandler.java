/*
 * Coroutine exception handler element that passes each uncaught coroutine exception to the
 * platform's uncaught-exception pre-handler, but only on API levels 26 and 27. The pre-handler is
 * found by reflection on Thread. The result of that lookup is cached in a volatile field, so later
 * calls reuse it, including a failed lookup. On any other API level handleException does nothing.
 */
package app.crash;

import android.os.Build;

import coroutines.ContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import dispatchers.ExceptionHandler;

public final class CrashPreHandler extends ContextElement implements ExceptionHandler {
    /**
     * Holds this object as a marker meaning the lookup has not run yet; afterwards it holds the
     * found Method, or null when the lookup failed.
     */
    private volatile Object _preHandler = this;

    public CrashPreHandler() {
        super(ExceptionHandler.KEY);
    }

    private final Method findUncaughtPreHandler() {
        Object current = _preHandler;
        if (current != this) {
            return (Method) current;
        }
        Method method = null;
        try {
            Method getPreHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            // Only a public static method is kept, because it is later invoked with a null
            // receiver and no arguments.
            if (Modifier.isPublic(getPreHandler.getModifiers()) && Modifier.isStatic(getPreHandler.getModifiers())) {
                method = getPreHandler;
            }
        } catch (Throwable unused) {
        }
        _preHandler = method;
        return method;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable th) throws IllegalAccessException, InvocationTargetException {
        Object obj;
        int i = Build.VERSION.SDK_INT;
        // Example: SDK_INT 27 enters this branch, while 28 returns without doing anything.
        if (26 <= i && i < 28) {
            Method findUncaughtPreHandler = findUncaughtPreHandler();
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            if (findUncaughtPreHandler != null) {
                obj = findUncaughtPreHandler.invoke(null, new Object[0]);
            } else {
                obj = null;
            }
            if (obj instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) obj;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
