/*
 * Turns a qualifying new-offer discount effect into a countdown: after the timer flow ends, it
 * clears the repository's newbie offer trigger and emits an effect that switches the offer state
 * to NONE. Upstream work runs on the default dispatcher.
 */
package com.torletor.platform.cart.finish.mvi.middleware.availablediscounts

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.util.timerFlow
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.NewOfferDiscountsState
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last

class StartTimerMiddleware(
    private val dispatchers: AppDispatchers,
    private val availableDiscountsRepository: AvailableDiscountsRepository,
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    override operator fun invoke(
        actions: Flow<Any>,
        states: Flow<Any>
    ): Flow<Any> {
        // The repository trigger is read when each effect arrives, so an effect seen while the
        // trigger is anything other than OPEN_CART_PAGE starts no timer.
        return actions.filterIsInstance<CartFinishEffect.NewOfferDiscount>().filter {
            it.newOfferDiscountsState == NewOfferDiscountsState.PROMO_CODE_APPLY_ONLY_FIRST_TIME &&
                availableDiscountsRepository.changeNewbieOfferState.value == AvailableDiscountsNewbieOfferTrigger.OPEN_CART_PAGE
        }
            .flatMapLatest {
                flow {
                    val initCountDownSeconds = it.initCountDownSeconds
                    // last() suspends until the timer flow completes and discards the values along
                    // the way.
                    timerFlow(initCountDownSeconds).last()
                    availableDiscountsRepository.setStateNewbieOffer(AvailableDiscountsNewbieOfferTrigger.NONE)
                    emit(
                        CartFinishEffect.NewOfferDiscount(
                            newOfferDiscountsState = NewOfferDiscountsState.NONE,
                            initCountDownSeconds = 60L,
                        )
                    )
                }
            }
            .flowOn(dispatchers.default)
    }
}
