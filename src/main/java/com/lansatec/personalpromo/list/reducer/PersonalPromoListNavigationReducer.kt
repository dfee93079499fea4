/*
 * Maps navigation effects onto list state as a function object; both Navigation cases return the
 * given state unchanged, never null.
 */
package com.lansatec.personalpromo.list.reducer

import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState

class PersonalPromoListNavigationReducer : (
    PersonalPromoListEffect.Navigation,
    PersonalPromoListState
) -> PersonalPromoListState? {
    override fun invoke(
        effect: PersonalPromoListEffect.Navigation,
        state: PersonalPromoListState
    ): PersonalPromoListState? {
        // There is no else branch, so a new Navigation subtype fails to compile until it is listed
        // here.
        return when (effect) {
            PersonalPromoListEffect.Navigation.Back,
            is PersonalPromoListEffect.Navigation.OpenDetails -> {
                state
            }
        }
    }
}
