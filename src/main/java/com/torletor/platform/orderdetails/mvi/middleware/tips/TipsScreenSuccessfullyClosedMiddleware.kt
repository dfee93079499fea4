/*
 * Turns each Success effect into a report that the user sent tips, using the order and last tips
 * recipient from the state, then emits either an order lookup restart or a tips error effect.
 * Failures are logged and become an error effect instead of ending the flow, while cancellation
 * still propagates.
 */
package com.torletor.platform.orderdetails.mvi.middleware.tips

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.TipsRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderdetails.mvi.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TipsScreenSuccessfullyClosedMiddleware(
    private val tipsRepository: TipsRepository,
    private val logger: LentaLogger
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {
    override fun invoke(
        effects: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> {
        return effects
            .filterIsInstance<Success>()
            .map {
                try {
                    val healthInfo = generateHealthInfo()
                    // Takes the first value states emits for each Success, without keeping a
                    // subscription open.
                    val state = states.first()
                    val orderId = requireNotNull(state.order) { "Order ID must not be null" }.id
                    val agentId = requireNotNull(state.lastTipsRecipient?.value) {
                        "Last Tips Recipient must not be null"
                    }
                    tipsRepository.userSentTips(
                        agentId,
                        orderId,
                        healthInfo
                    )
                    OrderDetailsEffect.LoadOrderLookup.StartFromTipsSent
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logger.logError(
                        e,
                        owningTeam = ErrorOwningTeam.CH
                    )
                    OrderDetailsEffect.Tips.UserSentTipsError(e)
                }
            }
    }
}
