/*
 * Turns each update of the promotion store for the argument bucket into a PersonalPromosChanged
 * effect that lists the bucket's other promos. It works as a function from the event and state
 * flows to an effect flow. It ignores events and reads the current state only to learn which promo
 * is shown. Each listed promo is wrapped in PersonalPromotionWrapper with a false flag.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class ObserveAllPersonalPromosMiddleware(
    private val store: PersonalPromotionsStore,
    private val arguments: PersonalPromoDetailsArguments
) : (Flow<*>, Flow<PersonalPromoDetailsState>) -> Flow<PersonalPromoDetailsEffect> {

    override fun invoke(
        events: Flow<*>,
        states: Flow<PersonalPromoDetailsState>
    ): Flow<PersonalPromoDetailsEffect> {
        // transformLatest cancels the block still running for an older store update when a newer
        // one arrives, so a stale list is not emitted after a fresher one.
        return store
            .observe(arguments.bucket)
            .transformLatest { personalPromos ->
                // All promos of the bucket except the one currently shown
                val loadedPersonalPromoId = states.first().wrapper.promo.id
                // Example: bucket ids [1, 2, 3] with shown id 2 give wrappers for 1 and 3, and an
                // empty bucket gives an effect with an empty list.
                val personalPromoWrappers = personalPromos.filter { it.id != loadedPersonalPromoId }
                    .map { PersonalPromotionWrapper(it, false) }
                emitAll(
                    flow {
                        emit(
                            PersonalPromoDetailsEffect.PersonalPromosChanged(
                                personalPromoWrappers
                            )
                        )
                    }
                )
            }
    }
}
