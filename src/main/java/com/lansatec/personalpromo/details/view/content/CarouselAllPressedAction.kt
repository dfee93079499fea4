/*
 * Handles a tap on the carousel's all button by sending a PPCarousel.AllPressed effect and then a
 * navigation effect that opens the personal promo list.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class CarouselAllPressedAction(
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(PersonalPromoDetailsEffect.PPCarousel.AllPressed)
        onEvent(NavigationEffect.OpenPersonalPromoList)
    }
}
