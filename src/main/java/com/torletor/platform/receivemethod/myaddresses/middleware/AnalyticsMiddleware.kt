/*
 * Sends analytics events for the my-addresses screen: it takes only the
 * MyAddressesEffect.Analytics effects from the incoming effect flow and turns each into one or two
 * ReceiveMethodAnalytics calls. Each report draws on up to three inputs: the screen arguments, the
 * address lists cached in AddressesService, and the first value the states flow yields. The whole
 * chain is passed through emptyFlatMap before it is returned.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myadresses.CompleteListAnalyticType
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.receivemethod.myadresses.PickerTab
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Middleware with the same function shape as the other my-addresses middlewares, taking the effect
 * and state flows and returning an effect flow.
 */
class AnalyticsMiddleware(
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val addressesService: AddressesService,
    private val arguments: MyAddressesArguments
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    override fun invoke(
        actions: Flow<MyAddressesEffect>,
        states: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> = actions
        .filterIsInstance<MyAddressesEffect.Analytics>()
        .onEach { effect ->
            val state = states.first()
            // The states.first() call above suspends until the states flow emits, so each
            // analytics effect waits for one state value before it is reported.
            when (effect) {
                MyAddressesEffect.Analytics.ViewAddresses -> {
                    // Emptiness is read from the service caches, not from the screen state, and
                    // each result is reported as EMPTY or FULL.
                    val isDeliveryListEmpty = addressesService.cachedReceivingAddresses.isEmpty()
                    val isStorageListEmpty = addressesService.cachedUserPickupAddresses.isEmpty()
                    // Tab index 0 is reported as DELIVERY; any other index, including negatives,
                    // is reported as STORES.
                    receiveMethodAnalytics.viewAddress(
                        arguments.source,
                        if (isDeliveryListEmpty) CompleteListAnalyticType.EMPTY else CompleteListAnalyticType.FULL,
                        if (isStorageListEmpty) CompleteListAnalyticType.EMPTY else CompleteListAnalyticType.FULL,
                        if (state.selectedTab == 0) PickerTab.DELIVERY else PickerTab.STORES
                    )
                }

                is MyAddressesEffect.Analytics.SelectTab -> {
                    // Only index 0 counts as the delivery tab; every other index takes the pickup
                    // branch.
                    when (effect.selectedIndex) {
                        0 -> {
                            receiveMethodAnalytics.addressTabDeliveryPressed()
                            // A CHECKOUT source maps to DeliverySource.CHECKOUT, and every other
                            // shown source maps to ADDRESSLIST.
                            receiveMethodAnalytics.onMissionTabsClick(
                                "delivery",
                                if (arguments.source == MyAddressesShownSource.CHECKOUT) DeliverySource.CHECKOUT else DeliverySource.ADDRESSLIST
                            )
                        }
                        else -> {
                            receiveMethodAnalytics.addressTabStorePressed()
                            receiveMethodAnalytics.onMissionTabsClick(
                                "pickup",
                                if (arguments.source == MyAddressesShownSource.CHECKOUT) DeliverySource.CHECKOUT else DeliverySource.ADDRESSLIST
                            )
                        }
                    }
                }
            }
        }
        .emptyFlatMap()
}
