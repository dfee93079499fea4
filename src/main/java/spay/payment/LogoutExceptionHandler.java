/*
 * Coroutine exception handler that reports errors from the logout datastore clearing by logging
 * them through Logger and does not rethrow them.
 */
package spay.payment;

import java.util.LinkedHashSet;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LogoutExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The key passed in becomes this element's key in the coroutine context.
     */
    public LogoutExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException$1(Throwable error) {
        LinkedHashSet entries = Logger.entries;
        // The error's text is appended to a fixed message.
        Logger.log("Logout clear datastore error " + error, null, 3, null, 10);
    }
}
