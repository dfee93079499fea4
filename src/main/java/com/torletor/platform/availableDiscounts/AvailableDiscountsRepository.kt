package com.torletor.platform.availableDiscounts

import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import kotlinx.coroutines.flow.ReadonlyStateFlow

interface AvailableDiscountsRepository {
    /**
     * Nullable, so readers must handle the state where no info is held.
     */
    val discountsInfo: ReadonlyStateFlow<DiscountsInfo?>
    fun setDiscountsInfo(discountsInfo: DiscountsInfo): Unit?

    val changeNewbieOfferState: ReadonlyStateFlow<AvailableDiscountsNewbieOfferTrigger?>
    fun setStateNewbieOffer(value: AvailableDiscountsNewbieOfferTrigger)
}
