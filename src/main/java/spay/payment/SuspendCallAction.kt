/*
 * Runs the view model's fraud-monitoring form fetch as a coroutine block.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope

class SuspendCallAction(
    private val source: FraudMonViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.fetchFraudMonForm()
    }
}
