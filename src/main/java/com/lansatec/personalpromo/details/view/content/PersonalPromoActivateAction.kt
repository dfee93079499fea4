/*
 * A no-argument callback that sends the Activate effect to the supplied effect handler each time
 * it is invoked.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

class PersonalPromoActivateAction(
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(PersonalPromoDetailsEffect.Activate)
    }
}
