/*
 * Handles opening a carousel promo by turning the promo and its position into a navigation effect
 * that opens that promo's details, sent through onEvent.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class CarouselPromoOpenAction(
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) : (PersonalPromoDetailsViewState.CarouselPromo, Int) -> Unit {
    /**
     * The fields match the ones CarouselPromoActivateAction sends, and only the effect type
     * differs.
     */
    override fun invoke(promo: PersonalPromoDetailsViewState.CarouselPromo, index: Int) {
        onEvent(
            NavigationEffect.OpenPersonalPromoDetails(
                promoIndex = index,
                offerType = promo.type,
                promoId = promo.id,
                promoTitle = promo.title,
            ),
        )
    }
}
