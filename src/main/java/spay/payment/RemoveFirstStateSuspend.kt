/*
 * Drops the first element of the store's state collection; an empty collection makes first() throw
 * NoSuchElementException.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope

class RemoveFirstStateSuspend(
    private val store: StateStore
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.stateFlow.value = store.stateFlow.value.minus(
            store.stateFlow.value.first()
        )
    }
}
