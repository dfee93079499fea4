/*
 * A no-argument callback that always sends NavigationEffect.Back, unlike PersonalPromoBackAction,
 * which first checks the rules sheet and onboarding.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

class PersonalPromoBackNavigation(
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(NavigationEffect.Back)
    }
}
