/*
 * A no-argument back callback that picks one response from the current view state: hide the rules
 * sheet, close onboarding, or navigate back.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.material.ModalBottomSheetState
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.OnboardingEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PersonalPromoBackAction(
    private val viewState: PersonalPromoDetailsViewState,
    private val scope: CoroutineScope,
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit,
    private val rulesSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Branches are tested in order, so a present rules sheet state wins over onboarding; with
        // both set, only the sheet is hidden.
        when {
            // hide() suspends, so it is launched in the supplied scope and invoke returns before
            // the sheet finishes hiding.
            viewState.rulesBottomSheetViewState != null -> scope.launch { rulesSheetState.hide() }
            viewState.onboardingShowIsNeeded -> onEffect(OnboardingEffect.Close)
            else -> onEffect(NavigationEffect.Back)
        }
    }
}
