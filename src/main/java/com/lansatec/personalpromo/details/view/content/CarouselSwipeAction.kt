/*
 * Reports a carousel swipe by sending a single PPCarousel.Swipe effect, with no data attached,
 * through onEvent.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class CarouselSwipeAction(
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(PersonalPromoDetailsEffect.PPCarousel.Swipe)
    }
}
