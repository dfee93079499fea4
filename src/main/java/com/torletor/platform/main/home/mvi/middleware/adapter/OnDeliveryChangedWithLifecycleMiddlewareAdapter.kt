/*
 * Adapts a shared delivery-change middleware to the home screen: each reported delivery type may
 * be replaced by shop, is emitted as a fetched receive-method effect, and may be followed by a
 * content reload request. The reload is emitted only after the type effect, and only when the home
 * state's receive methods are settled.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.ReceiveMethodsEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.startpage.StartPageRepository
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The three lambdas narrow the effect stream to HomeEffect.OnLifecycleChanged, read its
 * lifecycleState and always allow updating the initial values.
 */
internal class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    private val startPageRepository: StartPageRepository,
    private val togglesRepository: TogglesRepository
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<HomeEffect, HomeState, HomeEffect.OnLifecycleChanged>(
    { it.filterIsInstance<HomeEffect.OnLifecycleChanged>() },
    { it.lifecycleState },
    { true }
) {

    override suspend fun FlowCollector<HomeEffect>.onDeliveryTypeChanged(
        type: DeliveryType,
        isByReceiveMethodsRequest: Boolean,
        receiveMethodsState: HomeState
    ) {
        // Because && short-circuits, inShopModeNow is queried only when the shop mode v2 toggle is
        // off.
        val deliveryType = if (
            togglesRepository.expModeShopV2().isEnabled.not() &&
            startPageRepository.inShopModeNow()
        ) {
            // Without the shop mode v2 toggle, being in shop mode forces the shop delivery type
            DeliveryType.shop
        } else {
            // With the toggle on, or outside shop mode, the incoming type passes through
            // unchanged.
            type
        }
        emit(ReceiveMethodsEffect.DeliveryTypeFetched(deliveryType))
        // Before the first initialization or while a fetch is running, only DeliveryTypeFetched is
        // emitted and no reload follows.
        if (
            receiveMethodsState.receiveMethodsState.isFirstTimeInitialized &&
            receiveMethodsState.receiveMethodsState.isFetching.not()
        ) {
            emit(ContentReloadTriggerEffect.ReceiveMethodChanged())
        }
    }
}
