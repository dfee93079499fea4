/*
 * Feeds every value of mbuttons to a NoMatchingCardsStateCollector; run suspends until that flow
 * completes or is cancelled.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal class FlowCollectAction2(
    private val mbuttons: Flow<Any>,
    private val exceptionHandler: ExceptionHandler2,
    private val bindingAdapter: NoMatchingCardsFragment,
) {

    suspend fun run() {
        mbuttons.collect(NoMatchingCardsStateCollector(exceptionHandler, bindingAdapter))
    }
}
