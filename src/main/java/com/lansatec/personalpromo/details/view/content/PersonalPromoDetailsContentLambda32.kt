/*
 * Sends SkusEffect.FirstPage.Request to the given sink each time it is invoked. Nothing here
 * guards against repeated calls.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect

class PersonalPromoDetailsContentLambda32(
    private val function: (PersonalPromoDetailsEffect) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        function(
            SkusEffect.FirstPage.Request
        )
    }
}
