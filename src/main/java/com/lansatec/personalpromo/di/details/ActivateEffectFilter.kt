/*
 * A predicate that returns true only when a promo details effect is an Activate instance, and
 * false for every other effect.
 */
package com.lansatec.personalpromo.di.details

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class ActivateEffectFilter : (PersonalPromoDetailsEffect) -> Boolean {
    override fun invoke(effect: PersonalPromoDetailsEffect): Boolean {
        return effect is PersonalPromoDetailsEffect.Activate
    }
}
