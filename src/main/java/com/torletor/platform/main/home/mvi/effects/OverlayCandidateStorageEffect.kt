/*
 * Effects for storing overlay candidates: a newbie offer, a popup and an order to rate each have
 * loaded and consumed events, and the popup can also be cleared. Loaded variants that carry a
 * value hold the fetched item.
 */
package com.torletor.platform.main.home.mvi.effects

import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.entity.popup.Popup
import com.torletor.platform.rate.api.data.entity.OrderRate

sealed interface OverlayCandidateStorageEffect : HomeEffect {

    // Namespaces only; their effects implement OverlayCandidateStorageEffect directly.
    object NewbieOffer {
        data object Consumed : OverlayCandidateStorageEffect
        data object Loaded : OverlayCandidateStorageEffect
    }

    object PopupCandidate {
        data object Clear : OverlayCandidateStorageEffect
        data object Consumed : OverlayCandidateStorageEffect
        data class Loaded(val popup: Popup) : OverlayCandidateStorageEffect
    }

    object RateOrder {
        data object Consumed : OverlayCandidateStorageEffect
        /**
         * The new and old order sources use different types, OrderRate and OrderItemForRate.
         */
        data class NewLoaded(val order: OrderRate) : OverlayCandidateStorageEffect
        data class OldLoaded(val order: OrderItemForRate) : OverlayCandidateStorageEffect
    }
}
