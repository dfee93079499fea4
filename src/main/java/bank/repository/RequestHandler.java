package bank.repository;

import kotlin.coroutines.Continuation;

public interface RequestHandler {
    Object handleListRequest(Continuation<? super Boolean> flow);
    Object handleItemRequest(Continuation<? super Boolean> flow);
}
