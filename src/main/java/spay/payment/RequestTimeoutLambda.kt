/*
 * Waits up to 20 seconds for FetchCoroutine, then gives the session's dispatcher either
 * ConfigLoadedEffect or a HandleExceptionEffect tagged RequestConfigTimeout.
 */
package spay.payment

import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun requestTimeout(dispatcherContext: SessionOwner, payCardSbp: ConfigHolder) {
    val withTimeoutResult = withTimeoutOrNull(20000L, FetchCoroutine(payCardSbp))
    // withTimeoutOrNull also returns null if the block itself yields null, and that case is
    // treated as a timeout too.
    val nullCheckReplacement = (withTimeoutResult == null)
    val effect: BaseEffect
    if (nullCheckReplacement) {
        val bnplMessageResult = BnplMessageResult("RequestConfigTimeout")
        effect = HandleExceptionEffect(bnplMessageResult)
    } else {
        effect = ConfigLoadedEffect
    }
    val dispatcher = dispatcherContext.dispatcher as Dispatcher2<*>
    dispatcher.handleEffect(effect)
}
