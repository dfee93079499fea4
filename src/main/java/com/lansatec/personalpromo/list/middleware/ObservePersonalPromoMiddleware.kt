/*
 * Turns each promo list the store emits for the configured bucket into a PromosChanged effect for
 * the list screen's MVI pipeline. The action and state flows it receives are never read, so output
 * depends only on the store.
 */
package com.lansatec.personalpromo.list.middleware

import com.lansatec.personalpromo.PersonalPromoListArguments
import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ObservePersonalPromoMiddleware(
    private val store: PersonalPromotionsStore,
    private val arguments: PersonalPromoListArguments
) : (Flow<PersonalPromoListEffect>, Flow<PersonalPromoListState>) -> Flow<PersonalPromoListEffect> {
    override operator fun invoke(
        actions: Flow<PersonalPromoListEffect>,
        states: Flow<PersonalPromoListState>
    ): Flow<PersonalPromoListEffect> {
        // transformLatest cancels an earlier list's emission if a newer list arrives first. Since
        // each inner flow emits once, every list normally yields exactly one effect.
        return store.observe(arguments.bucket)
            .transformLatest { list ->
                emitAll(flow { emit(PersonalPromoListEffect.PromosChanged(list)) })
            }
    }
}
