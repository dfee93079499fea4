/*
 * Turns a successful carousel activation into a flow that emits a single ActivationCarouselSuccess
 * effect for the given promo id and then completes.
 */
package com.lansatec.personalpromo.di.details

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ActivationCarouselSuccessMapper {
    suspend operator fun invoke(promoId: String): Flow<PersonalPromoDetailsEffect> {
        return flowOf(PersonalPromoDetailsEffect.ActivationCarouselSuccess(promoId))
    }
}
