/*
 * Collects the state flow into AmountTextCollector3, built from the amount binding and the
 * context, suspending until the flow completes or is cancelled.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * Lambda: suspend CoroutineScope.() -> Unit
 * Captures: stateOfEffect, amountTextBindingBinding, uiEventContext
 */
internal suspend fun collectProcessing(stateOfEffect: Flow<*>, amountTextBindingBinding: AmountBinding, uiEventContext: Context) {
    val collectorCtx = AmountTextCollector3(amountTextBindingBinding, uiEventContext)
    stateOfEffect.collect(collectorCtx)
}
