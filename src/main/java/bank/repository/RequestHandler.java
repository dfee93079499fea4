package bank.repository;

import kotlin.coroutines.Continuation;

/**
 * Both requests take the caller's continuation (Kotlin sees them as suspend functions returning
 * Boolean). Both return untyped results.
 */
public interface RequestHandler {
    Object handleListRequest(Continuation<? super Boolean> flow);
    Object handleItemRequest(Continuation<? super Boolean> flow);
}
