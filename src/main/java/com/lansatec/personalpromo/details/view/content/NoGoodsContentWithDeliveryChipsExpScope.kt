/*
 * Captures a view state and an effect callback so that the no-goods content with delivery chips
 * can be composed later through a no-argument composable invoke.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class NoGoodsContentWithDeliveryChipsExpScope(
    private val state: PersonalPromoDetailsViewState,
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) {
    @Composable
    operator fun invoke() {
        NoGoodsContentWithDeliveryChipsExp(
            viewState = state,
            onEffect = onEvent,
        )
    }
}
