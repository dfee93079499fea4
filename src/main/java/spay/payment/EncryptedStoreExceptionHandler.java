/*
 * Coroutine exception handler for the encrypted data store scope. It catches uncaught exceptions
 * there and logs them through Logger2, embedding the exception text in the message instead of
 * rethrowing.
 */
package spay.payment;

import java.util.LinkedHashSet;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class EncryptedStoreExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException$1(Throwable exception) {
        LinkedHashSet listeners = Logger2.listeners;
        Logger2.log("Catch error inside encryptedDataStoreScope " + exception, null, 3, null, 10);
    }

    /**
     * The key identifies this element inside a CoroutineContext.
     */
    public EncryptedStoreExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
