/*
 * Coroutine exception handler that logs failures reaching it through SdkLogger, prefixed with a
 * fixed data-store message.
 */
package spay.payment;

import java.util.LinkedHashSet;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** Logs exceptions raised inside the data store. */
public final class DataStoreErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Logs only the throwable's toString and returns; the exception is not rethrown from here.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        LinkedHashSet entries = SdkLogger.entries;
        SdkLogger.log("Catch error inside dataStore " + th, null, 3, null, 10);
    }

    public DataStoreErrorHandler(CoroutineContext.Key key) {
        super(key);
    }
}
