/*
 * Binds a view state and an effect callback to PpCarousel. The composable invoke passes both
 * unchanged, matching PpCarouselAltScope call for call.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class PpCarouselScope(
    private val state: PersonalPromoDetailsViewState,
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) {
    @Composable
    operator fun invoke() {
        PpCarousel(viewState = state, onEffect = onEvent)
    }
}
