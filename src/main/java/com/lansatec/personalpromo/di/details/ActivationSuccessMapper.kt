/*
 * Turns a successful details activation into a one-item flow of the ActivationSuccess object,
 * emitting that same object whatever promo id is given.
 */
package com.lansatec.personalpromo.di.details

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ActivationSuccessMapper {
    suspend operator fun invoke(promoId: String): Flow<PersonalPromoDetailsEffect> {
        return flowOf(PersonalPromoDetailsEffect.ActivationSuccess)
    }
}
