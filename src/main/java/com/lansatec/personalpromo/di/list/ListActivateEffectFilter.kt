/*
 * A predicate that returns true only for Activate effects of the promo list screen.
 */
package com.lansatec.personalpromo.di.list

import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect

internal class ListActivateEffectFilter : (PersonalPromoListEffect) -> Boolean {
    override fun invoke(effect: PersonalPromoListEffect): Boolean {
        return effect is PersonalPromoListEffect.Activate
    }
}
