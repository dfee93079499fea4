/*
 * Turns a successful list activation into a flow that emits one ActivationSuccess effect for that
 * promo id; invoke must be suspend to override the suspend function type.
 */
package com.lansatec.personalpromo.di.list

import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ListActivationSuccessMapper : suspend (String) -> Flow<PersonalPromoListEffect> {
    override suspend fun invoke(promoId: String): Flow<PersonalPromoListEffect> {
        return flowOf(PersonalPromoListEffect.ActivationSuccess(promoId))
    }
}
