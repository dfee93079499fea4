/*
 * Turns a failed activation on the details screen into a flow that emits one ActivationFailed
 * effect. Unlike the carousel variant, that effect takes only the error, not the promo id.
 */
package com.lansatec.personalpromo.di.details

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ActivationFailedMapper : (String, BaseNetworkError) -> Flow<PersonalPromoDetailsEffect> {
    override fun invoke(promoId: String, error: BaseNetworkError): Flow<PersonalPromoDetailsEffect> {
        return flowOf(PersonalPromoDetailsEffect.ActivationFailed(error))
    }
}
