/*
 * Stores a card request and a dispatcher, then passes both to the owner's execute when run is
 * called.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

internal class CoroutineRunner(
    private val owner: SuspendWithContextFunction,
    private val input: CardRequest,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun run() {
        owner.execute(input, dispatcher)
    }
}
