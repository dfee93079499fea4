/*
 * Two suspend-style requests whose Continuation receives a Boolean result.
 */
package bank.repository;

import kotlin.coroutines.Continuation;

public interface RequestHandler {
    Object handleListRequest(Continuation<? super Boolean> completion);
    Object handleItemRequest(Continuation<? super Boolean> completion);
}
