/*
 * Forwards each screen effect it receives straight to the view model's interactor. This is the
 * single effect sink that the screen content remembers and shares.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.PersonalPromoDetailsViewModel
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

class PersonalPromoDetailsContentLambda24(
    private val model: PersonalPromoDetailsViewModel
) : Function1<PersonalPromoDetailsEffect, Unit> {

    override fun invoke(p1: PersonalPromoDetailsEffect) {
        model.interactor.effect(p1)
    }

}
