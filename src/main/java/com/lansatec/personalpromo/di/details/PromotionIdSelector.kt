/*
 * Supplies the promo id for any details effect by reading the id of the promotion in the screen
 * arguments given at construction, whatever effect is passed.
 */
package com.lansatec.personalpromo.di.details

import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class PromotionIdSelector(
    private val arguments: PersonalPromoDetailsArguments
) : (PersonalPromoDetailsEffect) -> String {
    override fun invoke(effect: PersonalPromoDetailsEffect): String {
        return arguments.personalPromotion.id
    }
}
