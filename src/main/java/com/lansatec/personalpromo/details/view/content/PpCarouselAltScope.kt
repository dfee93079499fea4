/*
 * Stores a view state and an effect callback. When invoked inside a composition, it renders
 * PpCarousel with them and passes onEvent as onEffect.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class PpCarouselAltScope(
    private val state: PersonalPromoDetailsViewState,
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) {
    @Composable
    operator fun invoke() {
        PpCarousel(viewState = state, onEffect = onEvent)
    }
}
