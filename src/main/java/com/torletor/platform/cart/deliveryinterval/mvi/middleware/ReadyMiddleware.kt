/*
 * When a Ready effect arrives on the action stream, reads the current state once and hands the
 * chosen delivery interval to the edit repository, flagged to close the screen once it is
 * consumed. The interval is searched for among the selected day's available intervals, matching
 * ids under the scheme derived from the state's source.
 */
package com.torletor.platform.cart.deliveryinterval.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import com.torletor.platform.cart.deliveryinterval.toIntervalsMatchingScheme
import com.torletor.platform.cart.entity.IntervalsMatchingScheme
import com.torletor.platform.cart.entity.areIntervalsMatching
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class ReadyMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val arguments: DeliveryIntervalArguments
) : Middleware {

    override fun invoke(
        actions: Flow<Any>,
        state: Flow<DeliveryIntervalState>
    ): Flow<DeliveryIntervalEffect> = actions.filterIsInstance<DeliveryIntervalEffect.Ready>()
        .onEach {
            // Takes a single snapshot of the state through first() rather than following later
            // changes.
            val stateValue = state.first()
            val source = stateValue.source.toIntervalsMatchingScheme()
            val selectedDay = stateValue.selectedDay
            val selectedIntervalId = stateValue.selectedIntervalId
            // If there is no entry for the selected day, this is null, which makes currentInterval
            // null too.
            val intervals = stateValue.availableIntervals[selectedDay]

            // At checkout, fall back to the first interval of the day when none matches
            val currentInterval = intervals
                ?.firstOrNull {
                    areIntervalsMatching(it.deliveryInterval.id, selectedIntervalId, source)
                }
                ?: if (source == IntervalsMatchingScheme.CHECKOUT) intervals?.firstOrNull() else null

            // A null interval is passed on as is, for example for a non-checkout source when no id
            // matches.
            deliveryIntervalEditRepository.setIntervalSelected(
                interval = currentInterval?.deliveryInterval,
                isIntervalJumped = arguments.isIntervalJumped,
                source = stateValue.source,
                orderId = arguments.orderId,
                closeScreenOnConsume = true
            )
        }
        .emptyFlatMap()
}
