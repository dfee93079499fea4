/*
 * Holds the discounts info and the newbie-offer trigger as observable StateFlows, each paired with
 * its own setter. Both flows are nullable, so observers must handle a missing value.
 */
package com.torletor.platform.availableDiscounts

import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import kotlinx.coroutines.flow.StateFlow

interface AvailableDiscountsRepository {
    val discountsInfo: StateFlow<DiscountsInfo?>
    /**
     * Suspends, unlike setStateNewbieOffer, which returns without suspending.
     */
    suspend fun setDiscountsInfo(discountsInfo: DiscountsInfo)

    val changeNewbieOfferState: StateFlow<AvailableDiscountsNewbieOfferTrigger?>
    fun setStateNewbieOffer(value: AvailableDiscountsNewbieOfferTrigger)
}
