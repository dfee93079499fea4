/*
 * Narrows the screen's stream of effects to custom quantity clicks, so that a consumer of the
 * result sees only those clicks.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal object CustomQuantityFlowFilter :
    (Flow<PersonalPromoDetailsEffect>)
    -> Flow<SkusEffect.CustomQtyClick> {
    override fun invoke(
        source: Flow<PersonalPromoDetailsEffect>
    ): Flow<SkusEffect.CustomQtyClick> {
        // The target type comes from the declared return type, and effects of any other type are
        // dropped from the result.
        return source.filterIsInstance()
    }
}
