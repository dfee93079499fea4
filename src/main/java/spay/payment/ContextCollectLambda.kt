/*
 * Collects the flow into a CardBinder built from the owner binding and the context.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

class ContextCollectLambda(
    private val flow: Flow<Any?>,
    private val owner: CardBinding,
    private val context: Context
) {
    suspend fun run() {
        flow.collect(CardBinder(owner, context))
    }
}
