/*
 * Turns a selected stamps count into a StampsEffect.SelectStamps effect for the given sink. The
 * number is passed on as it comes, with no range check here.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.StampsEffect

class PersonalPromoDetailsContentLambda28(
    private val function: (PersonalPromoDetailsEffect) -> Unit
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        function(
            StampsEffect.SelectStamps(
                p1
            )
        )
    }
}
