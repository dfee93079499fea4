/*
 * Supplies the source value for custom quantity requests; it ignores the state it is given and
 * always returns CustomQtySource.POFFER.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

internal class CustomQuantityFlowMapper : (PersonalPromoDetailsState) -> CustomQtySource {

    override fun invoke(state: PersonalPromoDetailsState): CustomQtySource {
        return CustomQtySource.POFFER
    }
}
