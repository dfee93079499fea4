/*
 * Watches the store bucket derived from the argument promo type. Whenever an update still contains
 * the promo shown in the current state, it emits PromoChanged with that promo's copy from the
 * update. Events are ignored. The current state is read through states.first() twice per update:
 * once in the filter and once when emitting.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import com.torletor.platform.personalpromo.toBucket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ObservePersonalPromoMiddleware(
    private val store: PersonalPromotionsStore,
    private val arguments: PersonalPromoDetailsArguments
) : (Flow<*>, Flow<PersonalPromoDetailsState>) -> Flow<PersonalPromoDetailsEffect> {

    override fun invoke(
        events: Flow<*>,
        states: Flow<PersonalPromoDetailsState>
    ): Flow<PersonalPromoDetailsEffect> {
        // The filter suspends on states.first() for each update, and an update without the shown
        // id emits nothing, so the last PromoChanged stays in effect.
        return store.observe(arguments.promoType.toBucket()).filter { personalPromos ->
            // Skip updates that no longer contain the promo being shown
            val loadedPersonalPromoId = states.first().wrapper.promo.id
            personalPromos.any { it.id == loadedPersonalPromoId }
        }.transformLatest { promos ->
            emitAll(
                flow {
                    // The id is read again here rather than carried over from the filter, and
                    // first { } throws NoSuchElementException if no promo matches it.
                    val loadedPersonalPromoId = states.first().wrapper.promo.id
                    emit(
                        PersonalPromoDetailsEffect.PromoChanged(
                            promos.first {
                                it.id == loadedPersonalPromoId
                            }
                        )
                    )
                }
            )
        }
    }
}
