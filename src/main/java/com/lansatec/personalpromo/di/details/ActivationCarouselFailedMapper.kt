/*
 * Turns a failed carousel activation into a flow that emits one ActivationCarouselFailed effect
 * and then completes; that effect keeps both the network error and the promo id.
 */
package com.lansatec.personalpromo.di.details

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ActivationCarouselFailedMapper :
    (String, BaseNetworkError) -> Flow<PersonalPromoDetailsEffect> {
    override fun invoke(promoId: String, error: BaseNetworkError): Flow<PersonalPromoDetailsEffect> {
        return flowOf(PersonalPromoDetailsEffect.ActivationCarouselFailed(error, promoId))
    }
}
