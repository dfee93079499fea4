/*
 * Holds the rules and unavailable bottom sheet states, their view states and the effect callback,
 * so that one composable call can later render DialogsLaunchedEffects with them. Each value passes
 * straight through, and onEvent is renamed to onEffect.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class DialogsLaunchedEffectsScope(
    private val rulesSheetState: ModalBottomSheetState,
    private val rulesSheetViewState: PersonalPromoDetailsViewState.RulesBottomSheetViewState,
    private val unavailableSheetState: ModalBottomSheetState,
    private val unavailableSheetViewState: PersonalPromoDetailsViewState.UnavailableBottomSheetViewState,
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The values are fixed when the object is built, so new sheet state needs a new instance,
        // and invoke has to run inside a composition.
        DialogsLaunchedEffects(
            rulesBottomSheetState = rulesSheetState,
            rulesBottomSheetViewState = rulesSheetViewState,
            unavailableBottomSheetState = unavailableSheetState,
            unavailableBottomSheetViewState = unavailableSheetViewState,
            onEffect = onEvent,
        )
    }
}
