/*
 * Wraps a PpCarousel call with a fixed state and effect callback in a composable function object
 * taking no arguments. It can then be passed wherever a composable lambda is expected.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class PpCarouselContent(
    private val state: PersonalPromoDetailsViewState,
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PpCarousel(state, onEffect)
    }
}
