/*
 * Turns each onboarding check request into an optional Show effect. It reads one state snapshot
 * and tests the offer, the goods list and the delivery type. Before emitting, it records in the
 * repository that the onboarding was shown, so later checks stay silent.
 */
package com.lansatec.personalpromo.details.mvi.middleware.onboarding

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.OnboardingEffect
import com.lansatec.personalpromo.details.mvi.middleware.getUnavailableBottomSheetType
import com.lansatec.personalpromo.repository.PersonalPromoDetailsOnboardRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class OnboardShowMiddleware(
    private val repository: PersonalPromoDetailsOnboardRepository
) : (Flow<Any>, Flow<PersonalPromoDetailsState>) -> Flow<Any> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(
        actions: Flow<Any>,
        states: Flow<PersonalPromoDetailsState>
    ): Flow<Any> {
        return actions.filterIsInstance<OnboardingEffect.CheckIsNeedShow>()
            .flatMapLatest {
                flow {
                    // Takes only the current state and stops collecting, so each check evaluates a
                    // single snapshot.
                    val state = states.first()
                    val items = state.goodsItemsState.items
                    val offer = state.wrapper.promo
                    val goodsNotAvailable = offer.isSkusAvailable &&
                            items != null && items.isEmpty()
                    val hasItems = offer.isSkusAvailable && items != null && items.isNotEmpty()
                    // A null sheet type means no unavailable-delivery sheet applies, so delivery
                    // counts as available.
                    val deliveryIsAvailable = getUnavailableBottomSheetType(
                        state.deliveryType,
                        offer.offerType
                    ) == null

                    if (!repository.isOnboardShown() &&
                        !offer.enabled &&
                        !goodsNotAvailable &&
                        hasItems &&
                        deliveryIsAvailable
                    ) {
                        // The shown flag is written before the effect is emitted, so any later
                        // check request finds it set and emits nothing.
                        repository.updateOnboardShown()
                        emit(OnboardingEffect.Show)
                    }
                }
            }
    }
}
