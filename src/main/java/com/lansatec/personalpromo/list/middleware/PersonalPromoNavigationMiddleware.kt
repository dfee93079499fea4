/*
 * Routes Navigation effects from the action flow to the router: Back navigates back, and
 * OpenDetails opens the details screen with arguments built from the current list state. Each
 * effect reads one state snapshot with first() before routing. The middleware's own output emits
 * nothing, so it works only through router side effects.
 */
package com.lansatec.personalpromo.list.middleware

import com.lansatec.personalpromo.PPDetailsSource
import com.lansatec.personalpromo.PersonalPromoCommand
import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class PersonalPromoNavigationMiddleware(
    private val router: Router
) : (Flow<PersonalPromoListEffect>, Flow<PersonalPromoListState>) -> Flow<PersonalPromoListEffect> {
    override operator fun invoke(
        actions: Flow<PersonalPromoListEffect>,
        states: Flow<PersonalPromoListState>
    ): Flow<PersonalPromoListEffect> {
        // transformLatest cancels handling of an earlier navigation if a newer one arrives while
        // it is still waiting on state or routing.
        return actions
            .filterIsInstance<PersonalPromoListEffect.Navigation>()
            .transformLatest { nav ->
                val state = states.first()
                // OpenDetails needs the promo to be in state.wrappers: first { } throws
                // NoSuchElementException when no wrapper's promo id equals nav.promoId.
                when (nav) {
                    PersonalPromoListEffect.Navigation.Back ->
                        router.navigate(PersonalPromoCommand.NavigateBack)
                    is PersonalPromoListEffect.Navigation.OpenDetails ->
                        router.navigate(
                            PersonalPromoCommand.OpenPersonalPromoDetails(
                                PersonalPromoDetailsArguments(
                                    promoType = state.promoType,
                                    title = state.title,
                                    // Details source is chosen by the position of the list source
                                    source = when (state.source.ordinal) {
                                        // Only ordinals 1, 4 and 5 get their own details source.
                                        // Any other ordinal, such as 0 or 2, falls to POFFERS, so
                                        // reordering the source enum silently changes this
                                        // mapping.
                                        1 -> PPDetailsSource.LENTA_BAR_POFFERS
                                        4 -> PPDetailsSource.ZOO_POFFERS
                                        5 -> PPDetailsSource.ZOOMARKET_POFFERS
                                        else -> PPDetailsSource.POFFERS
                                    },
                                    personalPromotion = state.wrappers.first { it.promo.id == nav.promoId }.promo,
                                    bucket = state.bucket
                                )
                            )
                        )
                    else -> Unit
                }
                // Emitting an empty flow adds nothing downstream; the routing above is the whole
                // effect.
                emitAll(emptyFlow())
            }
    }
}
