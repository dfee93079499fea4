/*
 * Watches cached delivery settings and re-emits effects through an adapter when the receiving
 * method changes while the screen is resumed. The middleware combines lifecycle effects, picked
 * out by the adapter's filter, with three deduplicated flows from the addresses service. It keeps
 * the last seen delivery type, pickup store, address and lifecycle state in mutable fields that
 * persist across emissions. It only calls the adapter's callback when the delivery type, the
 * relevant address or the relevant store differs from what was last recorded.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class OnDeliveryChangedWithLifecycleMiddleware<Effect, State, LifecycleChangedEffect : Effect>(
    private val addressesService: AddressesService,
    private val adapter: Adapter<Effect, State, LifecycleChangedEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Supplies the screen-specific pieces: which effects carry lifecycle changes, how to read
     * their state, whether initial values may be stored silently, and what to emit on a change.
     */
    abstract class Adapter<Effect, State, LifecycleChangedEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<LifecycleChangedEffect>,
        val getLifecycleState: (LifecycleChangedEffect) -> LifecycleState,
        val allowUpdateInitValues: (State) -> Boolean
    ) {
        abstract suspend fun FlowCollector<Effect>.onDeliveryTypeChanged(
            deliveryType: DeliveryType,
            lifecycleChanged: Boolean,
            state: State
        )
    }

    /**
     * Shared across every collection of the returned flow, because they live on the instance
     * rather than inside invoke.
     */
    private var lastDeliveryType: DeliveryType? = null
    private var lastPickupStore: PickupStore? = null
    private var lastUserAddress: UserAddress? = null
    private var lastLifecycleState: LifecycleState? = null

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> {

        val lifecycleChangedEffects = adapter.effectFilter(effects)

        // A null cached mode is treated as plain delivery, so a missing value still yields a type.
        val cachedDeliveryTypes = addressesService.cachedDeliveryModeDataFlow
            .distinctUntilChanged { old, new -> old?.type == new?.type }
            .map { it?.type ?: DeliveryType.delivery }

        val cachedShops = addressesService.cachedSelectedPickupAddressFlow
            .distinctUntilChanged { old, new -> old?.id == new?.id }

        val cachedUserAddress = addressesService.cachedSelectedReceivingAddressFlow
            .distinctUntilChanged { old, new -> old?.id == new?.id && old?.streetTitle == new?.streetTitle && old?.houseNumber == new?.houseNumber && old?.zoneType == new?.zoneType }

        // Nothing is emitted until all four sources have produced at least one value.
        return combineTransform(
            lifecycleChangedEffects,
            cachedDeliveryTypes,
            cachedShops,
            cachedUserAddress
        ) { lifecycleChangedEffect, deliveryType, pickupStore, userAddress ->

            // First emission only remembers the initial values when the state allows it
            if (lastDeliveryType == null
                && adapter.allowUpdateInitValues(states.first())
            ) {
                // Seeds the baseline without emitting. If the adapter refuses, lastDeliveryType
                // stays null, so a later resumed emission sees orderTypeChanged as true and calls
                // the adapter.
                lastDeliveryType = deliveryType
                lastPickupStore = pickupStore
                lastUserAddress = userAddress
                lastLifecycleState = adapter.getLifecycleState(lifecycleChangedEffect)
                return@combineTransform
            }

            // False when no lifecycle state was recorded yet. For example, paused then resumed
            // gives true.
            val lifecycleStateChanged: Boolean
            adapter.getLifecycleState(lifecycleChangedEffect)
                .let { currentLifecycleState ->
                    lifecycleStateChanged = lastLifecycleState?.let {
                        lastLifecycleState != currentLifecycleState
                    } ?: false
                    // The lifecycle state is recorded even when paused. Delivery values are not,
                    // so a change made while paused is reported once the screen resumes.
                    lastLifecycleState = currentLifecycleState
                }

            if (lastLifecycleState?.isResumed != true) return@combineTransform

            val orderTypeChanged = lastDeliveryType != deliveryType

            // Address fields only count in delivery mode, and the store id only counts in pickup
            // or shop mode.
            val userAddressChanged = if (deliveryType.isDelivery) {
                (lastUserAddress?.id != userAddress?.id
                || lastUserAddress?.streetTitle != userAddress?.streetTitle
                || lastUserAddress?.houseNumber != userAddress?.houseNumber
                || lastUserAddress?.zoneType != userAddress?.zoneType)
            } else false

            val shopOrderChanged = if (deliveryType.isPickupOrShop) {
                (lastPickupStore?.id != pickupStore?.id)
            } else false

            if (orderTypeChanged || userAddressChanged || shopOrderChanged) {
                // The baseline moves only when a change is reported.
                lastDeliveryType = deliveryType
                lastPickupStore = pickupStore
                lastUserAddress = userAddress
                with(adapter) {
                    onDeliveryTypeChanged(deliveryType, lifecycleStateChanged, states.first())
                }
            }
        }
    }
}
