/*
 * Turns each non-null discounts value from the repository into a DiscountInfo effect. Incoming
 * commands and state are not read.
 */
package com.torletor.platform.available.discounts.mvi

import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class AvailableDiscountsInfoMiddleware(
    private val availableDiscountsRepository: AvailableDiscountsRepository
) : (
    Flow<AvailableDiscountsInfoEffect>,
    Flow<AvailableDiscountsInfoState>
) -> Flow<AvailableDiscountsInfoEffect> {

    override fun invoke(
        commands: Flow<AvailableDiscountsInfoEffect>,
        state: Flow<AvailableDiscountsInfoState>
    ): Flow<AvailableDiscountsInfoEffect> =
        availableDiscountsRepository.discountsInfo.filterNotNull().flatMapLatest {
            flowOf(AvailableDiscountsInfoEffect.DiscountInfo(it))
        }
}
