/*
 * Reads promoId from a list Activate effect; any other effect makes the cast throw
 * ClassCastException.
 */
package com.lansatec.personalpromo.di.list

import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect

internal class ListPromoIdSelector : (PersonalPromoListEffect) -> String {
    override fun invoke(effect: PersonalPromoListEffect): String {
        return (effect as PersonalPromoListEffect.Activate).promoId
    }
}
