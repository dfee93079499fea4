/*
 * Keeps overlay candidates in overlayCandidateStorage: a rate-order candidate, a popup candidate
 * and a newbie-offer readiness flag. Loaded effects store a candidate or raise the flag, and
 * Consumed (or Clear, for the popup) removes it. So at most one candidate of each kind is held at
 * a time. Each branch copies only its own field, leaving the other candidates as they were.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.OverlayCandidateStorageEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.OverlayCandidateStorage

/**
 * Like the other reducers, this is a function object taking an effect and the current HomeState
 * and returning the next state.
 */
object OverlayCandidateStorageReducer : (OverlayCandidateStorageEffect, HomeState) -> HomeState {

    /**
     * A popup Loaded overwrites any popup already stored without checking it. Popup Consumed and
     * Clear produce the same result, both setting the popup to null.
     */
    override fun invoke(effect: OverlayCandidateStorageEffect, state: HomeState): HomeState {
        // Every branch copies this storage object, so a change to one candidate never resets the
        // others.
        val storage = state.overlayCandidateStorage
        // OldLoaded and NewLoaded each build a fresh RateOrderCandidate with one order set.
        // Loading one replaces any earlier candidate rather than merging, and the other field
        // takes its constructor default. newbieOfferReady is a flag: Loaded sets true and Consumed
        // sets false.
        return when (effect) {
            is OverlayCandidateStorageEffect.RateOrder.OldLoaded -> state.copy(
                overlayCandidateStorage = storage.copy(
                    rateOrderCandidate = OverlayCandidateStorage.RateOrderCandidate(
                        oldVariant = effect.order,
                    ),
                ),
            )

            is OverlayCandidateStorageEffect.RateOrder.NewLoaded -> state.copy(
                overlayCandidateStorage = storage.copy(
                    rateOrderCandidate = OverlayCandidateStorage.RateOrderCandidate(
                        newVariant = effect.order,
                    ),
                ),
            )

            is OverlayCandidateStorageEffect.RateOrder.Consumed -> state.copy(
                overlayCandidateStorage = storage.copy(
                    rateOrderCandidate = null,
                ),
            )

            is OverlayCandidateStorageEffect.PopupCandidate.Loaded -> state.copy(
                overlayCandidateStorage = storage.copy(
                    popupCandidate = effect.popup,
                ),
            )

            is OverlayCandidateStorageEffect.PopupCandidate.Consumed,
            is OverlayCandidateStorageEffect.PopupCandidate.Clear,
            -> state.copy(
                overlayCandidateStorage = storage.copy(
                    popupCandidate = null,
                ),
            )

            is OverlayCandidateStorageEffect.NewbieOffer.Loaded -> state.copy(
                overlayCandidateStorage = storage.copy(
                    newbieOfferReady = true,
                ),
            )

            is OverlayCandidateStorageEffect.NewbieOffer.Consumed -> state.copy(
                overlayCandidateStorage = storage.copy(
                    newbieOfferReady = false,
                ),
            )
        }
    }
}
