/*
 * Wraps the stamps sheet's visibility flag in a StampsBottomSheet.UpdateState effect and sends it
 * to the given sink. The true or false value is passed through unchanged.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

class PersonalPromoDetailsContentLambda27(
    private val function: (PersonalPromoDetailsEffect) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        function(
            PersonalPromoDetailsEffect.StampsBottomSheet.UpdateState(
                p1
            )
        )
    }
}
