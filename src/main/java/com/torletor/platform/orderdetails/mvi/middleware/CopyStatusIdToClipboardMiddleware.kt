/*
 * Middleware that reacts to a status-block click. It copies the order id to the clipboard, records
 * an analytics event and emits ClipboardCopySuccess. The id comes from the first state value
 * collected at click time. If the order or its id is null, or any step throws, the error is logged
 * for the CH team and nothing is emitted.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import android.content.ClipData
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.common.repository.CopyOrderStatusRepository
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class CopyStatusIdToClipboardMiddleware(
    private val copyOrderStatusRepository: CopyOrderStatusRepository,
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {
    override fun invoke(
        effects: Flow<OrderDetailsEffect>,
        state: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> {
        return effects
            .filterIsInstance<OrderDetailsEffect.StatusBlock.OnBlockClicked>()
            .transformLatest { _ ->
                val effect = try {
                    // The clipboard write and analytics call run inside also, so they happen only
                    // for a non-null id. A null id makes requireNotNull throw, and the catch turns
                    // that into a logged error.
                    requireNotNull(state.first().order?.id?.also { id ->
                        copyOrderStatusRepository.clipboardManager.setPrimaryClip(ClipData.newPlainText("", id))
                        cartAnalytics.orderDetailsCopyId(id)
                    }) { "Order ID must not be null" }
                    OrderDetailsEffect.StatusBlock.ClipboardCopySuccess
                } catch (error: Throwable) {
                    logger.logError(error, owningTeam = ErrorOwningTeam.CH)
                    null
                }
                // A null result means the copy failed, so no success effect reaches the reducer.
                if (effect != null) {
                    emit(effect)
                }
            }
    }
}
