/*
 * Folds each list effect into the next PersonalPromoListState as a function object from effect and
 * current state. Fetched promos either rebuild the list or patch enabled flags on it, and
 * activation effects call changeActivation with a flag. Filter-chip effects keep the selected
 * type, scroll target and preselected type in step, and every other effect passes the state
 * through unchanged.
 */
package com.lansatec.personalpromo.list.reducer

import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.entity.promo.changeActivation
import com.torletor.platform.personalpromo.PersonalPromoBucket

class PersonalPromoListReducer : (
    PersonalPromoListEffect,
    PersonalPromoListState
) -> PersonalPromoListState? {

    override fun invoke(
        effect: PersonalPromoListEffect,
        state: PersonalPromoListState
    ): PersonalPromoListState? {
        val wrappers = state.wrappers
        return when (effect) {
            is PersonalPromoListEffect.PromosChanged -> {
                val promos = effect.promos
                // Rebuilds only on the first fetch or when no wrappers exist yet. Later fetches
                // keep the existing wrappers and their order and only patch enabled, so newly
                // fetched promos are not added.
                when (state.firstFetch || wrappers.isEmpty()) {
                    false -> state.copy(
                        wrappers = wrappers.map {
                            val promo = it.promo
                            // Matches by id, and a shown promo absent from the fetch becomes
                            // enabled. Example: shown ids 1 and 2, with only 2 fetched and
                            // disabled, yields 1 enabled and 2 disabled.
                            val foundPromo = promos.firstOrNull { fetchedPromo ->
                                fetchedPromo.id == promo.id
                            }
                            it.copy(
                                promo = promo.copy(
                                    enabled = foundPromo?.enabled ?: true
                                )
                            )
                        }
                    )

                    else -> state.copy(
                        firstFetch = false,
                        // Enabled promos go first
                        wrappers = promos.sortedBy { !it.enabled }.map {
                            // sortedBy is stable and false sorts before true, so fetched A
                            // disabled, B enabled, C enabled becomes B, C, A.
                            PersonalPromotionWrapper(it, false)
                        }
                    )
                }
            }

            is PersonalPromoListEffect.Activate -> {
                // Activate passes true for the promo id; ActivationFailed and ActivationSuccess
                // below both pass false.
                state.copy(wrappers = wrappers.changeActivation(effect.promoId, true))
            }

            is PersonalPromoListEffect.ActivationFailed -> {
                state.copy(wrappers = wrappers.changeActivation(effect.promoId, false))
            }

            is PersonalPromoListEffect.ActivationSuccess -> {
                state.copy(wrappers = wrappers.changeActivation(effect.promoId, false))
            }

            is PersonalPromoListEffect.OnReceiveMethodTypeStartSelection -> {
                // The chip and scroll target are set together.
                // OnReceiveMethodTypeSelectionFinished later clears the target and preselectedType
                // but keeps the chip.
                state.copy(
                    filterChipsState = PersonalPromoListState.FilterChips(effect.selectedType),
                    programScrollToIndex = effect.scrollToIndex
                )
            }

            is PersonalPromoListEffect.OnReceiveMethodTypeSelectionFinished -> {
                state.copy(
                    programScrollToIndex = null,
                    preselectedType = null
                )
            }

            is PersonalPromoListEffect.OnReceiveMethodTypeDetectByScrollPosition -> {
                state.copy(
                    filterChipsState = PersonalPromoListState.FilterChips(effect.detectedNearestType)
                )
            }

            is PersonalPromoListEffect.OnReceiveMethodChangedSetPreselectedType -> {
                // Preselection applies only in the ALL bucket; other buckets return the state
                // unchanged.
                when(state.bucket) {
                    PersonalPromoBucket.ALL -> state.copy(
                        filterChipsState = PersonalPromoListState.FilterChips(effect.preselectedType),
                        preselectedType = effect.preselectedType,
                    )
                    else -> state
                }
            }

            is PersonalPromoListEffect.OnResume,
            is PersonalPromoListEffect.OnPromoViewedByScroll,
            is PersonalPromoListEffect.ChipPressed,
            is PersonalPromoListEffect.LifecycleChanged,
            -> state

            is PersonalPromoListEffect.Navigation.Back,
            is PersonalPromoListEffect.Navigation.OpenDetails,
            -> state
        }
    }

}
