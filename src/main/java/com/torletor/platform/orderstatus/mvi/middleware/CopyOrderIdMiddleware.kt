/*
 * Turns each CopyOrderId effect into a clipboard write of the current order id. It emits
 * ClipboardCopySuccess after the write and nothing if the work throws. Because of flatMapLatest, a
 * newer request cancels a copy that is still waiting for state.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import android.content.ClipData
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.common.repository.CopyOrderStatusRepository
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class CopyOrderIdMiddleware(
    private val logger: LentaLogger,
    private val copyOrderStatusRepository: CopyOrderStatusRepository
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> {
        return actions
            .filterIsInstance<OrderStatusEffect.CopyOrderId>()
            .flatMapLatest {
                try {
                    val repository = copyOrderStatusRepository
                    // first() suspends until the state flow yields a value, then uses that single
                    // snapshot's order id.
                    val orderId = states.first().orderId
                    // Copies the current order id to the clipboard with an empty label
                    repository.clipboardManager.setPrimaryClip(ClipData.newPlainText("", orderId))
                    flowOf<OrderStatusEffect>(OrderStatusEffect.ClipboardCopySuccess)
                } catch (e: Throwable) {
                    // Errors from reading state or writing the clipboard are logged here instead
                    // of ending the effect stream.
                    logger.logError(e, owningTeam = ErrorOwningTeam.CH)
                    // On failure, an empty inner flow means this request produces no effect at
                    // all.
                    emptyFlow<OrderStatusEffect>()
                }
            }
    }
}
