/*
 * Keeps discount info and the newbie-offer trigger in memory as StateFlows. The setters replace
 * the current value, and collectors of the read-only views receive it. Nothing is persisted, so a
 * new instance starts from the initial values.
 */
package ru.talrolor.ui.main.integration

import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AvailableDiscountsRepositoryImpl : AvailableDiscountsRepository {
    /**
     * Starts at NONE; setting a trigger equal to the current one emits nothing, because StateFlow
     * skips equal values.
     */
    private val _changeNewbieOfferState =
        MutableStateFlow<AvailableDiscountsNewbieOfferTrigger>(AvailableDiscountsNewbieOfferTrigger.NONE)
    override val changeNewbieOfferState: StateFlow<AvailableDiscountsNewbieOfferTrigger> =
        _changeNewbieOfferState.asStateFlow()

    /**
     * Reports 15 available discounts until setDiscountsInfo supplies a real value.
     */
    private val _discountsInfo = MutableStateFlow(
        DiscountsInfo(
            availableDiscounts = 15
        )
    )
    override val discountsInfo: StateFlow<DiscountsInfo> =
        _discountsInfo.asStateFlow()

    override suspend fun setDiscountsInfo(info: DiscountsInfo) {
        _discountsInfo.value = info
    }

    override fun setStateNewbieOffer(trigger: AvailableDiscountsNewbieOfferTrigger) {
        _changeNewbieOfferState.value = trigger
    }
}
