/*
 * Reads the promo id from an ActivateCarousel effect. Any other effect type makes the cast throw
 * ClassCastException, so callers must pass only ActivateCarousel effects.
 */
package com.lansatec.personalpromo.di.details

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class CarouselPromoIdSelector : (PersonalPromoDetailsEffect) -> String {
    override fun invoke(effect: PersonalPromoDetailsEffect): String {
        return (effect as PersonalPromoDetailsEffect.ActivateCarousel).promoId
    }
}
