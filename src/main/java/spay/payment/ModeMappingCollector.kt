/*
 * Turns each ActionState into a ReviewMode chosen by its resultState and emits it downstream. For
 * example, a DenyMode result emits DENY_MODE, and FraudMonResultState.EMPTY emits null.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector

internal class ModeMappingCollector(
    transform: FlowCollector<ReviewMode?>,
    repository: ReadonlyStateHolder
) : FlowCollector<ActionState> {

    /**
     * Downstream collector that receives every mapped mode, including null.
     */
    val t: FlowCollector<ReviewMode?> = transform

    override suspend fun emit(value: ActionState) {
        val currentReviewMode: ReviewMode? = when (value.resultState) {
            is ReviewHintMode -> ReviewMode.REVIEW_HINT_MODE
            is DenyBlockMode -> ReviewMode.DENY_BLOCK_MODE
            is DenyMode -> ReviewMode.DENY_MODE
            is OtpReviewAction -> ReviewMode.OTP_REVIEW_MODE
            FraudMonResultState.EMPTY -> null
        }
        t.emit(currentReviewMode)
    }

}
