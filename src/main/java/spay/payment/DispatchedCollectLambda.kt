/*
 * Suspends while the owning DispatchedTask executes with the given state and dispatcher, returning
 * whatever execute returns.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

internal class DispatchedCollectLambda(
    private val owner: DispatchedTask,
    private val state: DispatchState,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() = owner.execute(state, dispatcher)
}
