/*
 * Handles activating a carousel promo by turning the promo and its position into one
 * ActivateCarousel effect, which it passes to onEvent.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class CarouselPromoActivateAction(
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) : (PersonalPromoDetailsViewState.CarouselPromo, Int) -> Unit {
    /**
     * Type, id and title are copied from the promo, and the index is passed on unchanged as
     * promoIndex.
     */
    override fun invoke(promo: PersonalPromoDetailsViewState.CarouselPromo, index: Int) {
        onEvent(
            PersonalPromoDetailsEffect.ActivateCarousel(
                promoIndex = index,
                offerType = promo.type,
                promoId = promo.id,
                promoTitle = promo.title,
            ),
        )
    }
}
