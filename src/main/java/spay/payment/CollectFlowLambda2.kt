/*
 * Each invoke suspends while it collects the PaymentHandlerState flow, handing every emitted state
 * to a new BonusTextCollector built from the handler and context.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

class CollectFlowLambda2(
    private val flow: Flow<PaymentHandlerState>,
    private val handler: OrderHandler,
    private val context: Context
) {
    suspend operator fun invoke() {
        flow.collect(BonusTextCollector(handler, context))
    }
}
