/*
 * Defines every input the personal promo list model accepts as one sealed hierarchy, so handlers
 * matching on it can be exhaustive. The cases cover data and lifecycle updates, the receive-method
 * chip selection flow, promo activation with its success or failure outcome, and navigation
 * requests grouped under a nested sealed type.
 */
package com.lansatec.personalpromo.list.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.view.state.LifecycleState

sealed class PersonalPromoListEffect {
    data class PromosChanged(val promos: List<PersonalPromotion>) : PersonalPromoListEffect()
    data class LifecycleChanged(val lifecycle: LifecycleState) : PersonalPromoListEffect()
    /**
     * selectedType may be null; scrollToIndex is the list position carried with it.
     */
    data class OnReceiveMethodTypeStartSelection(
        val selectedType: PersonalPromoReceiveMethodType?,
        val scrollToIndex: Int
    ) : PersonalPromoListEffect()

    data class OnReceiveMethodChangedSetPreselectedType(
        val preselectedType: PersonalPromoReceiveMethodType
    ) : PersonalPromoListEffect()

    data class OnReceiveMethodTypeDetectByScrollPosition(
        val detectedNearestType: PersonalPromoReceiveMethodType?
    ) : PersonalPromoListEffect()

    data object OnReceiveMethodTypeSelectionFinished : PersonalPromoListEffect()

    data object OnResume : PersonalPromoListEffect()

    data class ChipPressed(
        val type: PersonalPromoReceiveMethodType?
    ) : PersonalPromoListEffect()

    /**
     * Carries the same four promo fields as Navigation.OpenDetails, so one promo row can feed
     * viewed, activation and details events.
     */
    data class OnPromoViewedByScroll(
        val id: String,
        val title: String,
        val position: Int,
        val offerType: PersonalPromotion.OfferType
    ) : PersonalPromoListEffect()

    data class Activate(
        val promoId: String,
        val promoTitle: String,
        val promoIndex: Int,
        val offerType: PersonalPromotion.OfferType
    ) : PersonalPromoListEffect()

    data class ActivationSuccess(val promoId: String) : PersonalPromoListEffect()
    /**
     * error is nullable, so a failure can be reported without a network error attached.
     */
    data class ActivationFailed(val promoId: String, val error: BaseNetworkError?) :
        PersonalPromoListEffect()

    sealed class Navigation : PersonalPromoListEffect() {
        data object Back : Navigation()
        data class OpenDetails(
            val promoId: String,
            val promoTitle: String,
            val promoIndex: Int,
            val offerType: PersonalPromotion.OfferType
        ) : Navigation()
    }
}
