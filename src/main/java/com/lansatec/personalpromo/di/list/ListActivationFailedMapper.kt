/*
 * Turns a failed activation on the list screen into a flow that emits one ActivationFailed effect,
 * which keeps the promo id beside the network error.
 */
package com.lansatec.personalpromo.di.list

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ListActivationFailedMapper : (String, BaseNetworkError) -> Flow<PersonalPromoListEffect> {
    override fun invoke(promoId: String, error: BaseNetworkError): Flow<PersonalPromoListEffect> {
        return flowOf(PersonalPromoListEffect.ActivationFailed(promoId, error))
    }
}
