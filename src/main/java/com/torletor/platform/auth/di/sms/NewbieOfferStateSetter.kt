/*
 * Turns the discounts repository's newbie-offer setter into a function that takes the trigger, so
 * callers depend only on a function type.
 */
package com.torletor.platform.auth.di.sms

import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger

internal class NewbieOfferStateSetter(
    private val dependencies: AuthDependencies,
) : (AvailableDiscountsNewbieOfferTrigger) -> Unit {

    /**
     * Each call passes the trigger through unchanged.
     */
    override fun invoke(value: AvailableDiscountsNewbieOfferTrigger) {
        dependencies.availableDiscountsRepository.setStateNewbieOffer(value)
    }
}
