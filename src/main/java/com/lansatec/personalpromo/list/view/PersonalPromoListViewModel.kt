/*
 * Turns the interactor's promo list state into a view state for the screen and holds UI state that
 * must outlive composition. Each interactor state goes through the mapper on the default
 * dispatcher and is exposed as a StateFlow in viewModelScope. That StateFlow is seeded with a
 * mapped state built from the screen arguments. Clearing the ViewModel cancels the interactor.
 */
package com.lansatec.personalpromo.list.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.ui.scroll.SaveContainer
import com.lansatec.personalpromo.PersonalPromoListArguments
import com.lansatec.personalpromo.list.mvi.PersonalPromoListInteractor
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.personalpromo.PersonalPromoBucket
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * The mapper runs both for the seed value and for every later interactor state, so it must handle
 * an empty wrapper list with firstFetch set.
 */
class PersonalPromoListViewModel(
    val interactor: PersonalPromoListInteractor,
    arguments: PersonalPromoListArguments,
    dispatchers: AppDispatchers,
    activeDeliveryType: DeliveryType,
    mapper: (state: PersonalPromoListState) -> PersonalPromoListViewState
) : ViewModel() {

    /**
     * The header starts expanded, and holding the transition state here keeps it across
     * recompositions and configuration changes.
     */
    val headerIsExpandedStateContainer = MutableTransitionState(true)
    val scrollSaveContainer = SaveContainer()

    /**
     * With Lazily, collection starts on the first subscriber and runs until viewModelScope is
     * cancelled, so later subscribers get the latest value.
     */
    val stateFlow =
        interactor.stateFlow
            .mapWithDistinct(mapper)
            .flowOn(dispatchers.default)
            .stateIn(
                scope = viewModelScope,
                initialValue = mapper(
                    PersonalPromoListState(
                        promoType = arguments.promoType,
                        title = arguments.title,
                        source = arguments.source,
                        firstFetch = true,
                        wrappers = emptyList(),
                        filterChipsState = PersonalPromoListState.FilterChips(
                            selectedReceiveMethodType = null
                        ),
                        programScrollToIndex = null,
                        // Only the "all" bucket gets a preselected receive method, taken from the active delivery type
                        preselectedType = if (arguments.bucket == PersonalPromoBucket.ALL) {
                            // For example, an active type of delivery preselects Delivery, and any
                            // other value preselects PickupOrShop.
                            when (activeDeliveryType) {
                                DeliveryType.delivery -> PersonalPromoReceiveMethodType.Delivery
                                else -> PersonalPromoReceiveMethodType.PickupOrShop
                            }
                        } else {
                            null
                        },
                        bucket = arguments.bucket
                    )
                ),
                started = SharingStarted.Lazily
            )

    override fun onCleared() {
        // cancel() here is the coroutine scope extension, so the interactor's own coroutines stop
        // along with the ViewModel.
        interactor.cancel()
        super.onCleared()
    }

}
