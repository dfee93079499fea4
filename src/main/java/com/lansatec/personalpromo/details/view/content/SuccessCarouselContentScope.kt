/*
 * Bundles the carousel promo list, the open and activate callbacks and the effect callback, so
 * that invoke can compose SuccessCarouselContent with them.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class SuccessCarouselContentScope(
    private val promos: List<PersonalPromoDetailsViewState.CarouselPromo>,
    private val onOpen: (PersonalPromoDetailsViewState.CarouselPromo, Int) -> Unit,
    private val onActivate: (PersonalPromoDetailsViewState.CarouselPromo, Int) -> Unit,
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // onOpen goes in as onClick and onActivate as onShowPromo. Each takes a promo and its
        // index, the shape that CarouselPromoOpenAction and CarouselPromoActivateAction implement.
        SuccessCarouselContent(
            list = promos,
            onClick = onOpen,
            onShowPromo = onActivate,
            onEffect = onEvent,
        )
    }
}
