/*
 * Builds middlewares that turn cached address-service selections into store effects. The delivery
 * middleware combines adapter lifecycle events with deduplicated delivery mode, pickup store and
 * receiving address flows. It keeps the last seen values in variables created for each call of the
 * returned lambda, and asks the adapter for an effect once a relevant selection changes late
 * enough in the lifecycle.
 */
package com.torletor.kmp.listing.middleware.delivery

import com.torletor.kmp.address.api.kmp.AddressService
import com.torletor.kmp.listing.data.ListingLifecycle
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Treats two addresses as the same when id, street, house number and zone type all match; two
 * nulls count as equal.
 */
fun UserAddress?.sameAs(other: UserAddress?): Boolean {
    return this?.id == other?.id
            && this?.streetTitle == other?.streetTitle
            && this?.houseNumber == other?.houseNumber
            && this?.zoneType == other?.zoneType
}

fun <A, S, E> onDeliveryChangedWithLifecycleMiddleware(
    service: AddressService,
    adapter: DeliveryChangedAdapter<A, S, E>,
): (Flow<A>, Flow<S>) -> Flow<E> = { actions, states ->
    var lastDeliveryType: DeliveryType? = null
    var lastPickupStore: PickupStore? = null
    var lastUserAddress: UserAddress? = null
    var lastLifecycleState: ListingLifecycle? = null
    combineTransform(
        adapter.lifecycleEvents(actions),
        service.cachedDeliveryModeData
            .distinctUntilChanged { old, new -> old?.type == new?.type }
            .map { new -> new?.type ?: DeliveryType.delivery },
        service.cachedSelectedPickupAddress
            .distinctUntilChanged { old, new -> old?.id == new?.id },
        service.cachedSelectedReceivingAddress
            .distinctUntilChanged { old, new -> old.sameAs(new) },
    ) { event, type, pickupStore, userAddress ->
        // The very first values are only remembered when the current state says so
        if (lastDeliveryType == null && adapter.skipFirstChange(states.first())) {
            lastDeliveryType = type
            lastPickupStore = pickupStore
            lastUserAddress = userAddress
            lastLifecycleState = adapter.lifecycleOf(event)
            return@combineTransform
        }
        val lifecycle = adapter.lifecycleOf(event)
        // Stays false for the first event seen, since no earlier lifecycle is stored yet; a move
        // from weight 2 to weight 3 gives true here and also passes the check below.
        val lifecycleChanged = lastLifecycleState != null && lastLifecycleState != lifecycle
        // Stored before the weight check, so transitions below weight 3 still become the previous
        // lifecycle.
        lastLifecycleState = lifecycle
        // Changes are only reported once the listing lifecycle has progressed far enough
        if (lifecycle.weight < 3) return@combineTransform
        val deliveryTypeChanged = lastDeliveryType != type
        // Address edits count only in delivery mode, and store edits only in pickup or shop mode,
        // so in pickup mode a new address alone reports nothing.
        val userAddressChanged = type.isDelivery() && !lastUserAddress.sameAs(userAddress)
        val pickupStoreChanged = type.isPickupOrShop() && lastPickupStore?.id != pickupStore?.id
        if (!deliveryTypeChanged && !userAddressChanged && !pickupStoreChanged) return@combineTransform
        // Saved values advance only when a change is reported, so an ignored address edit is
        // compared later against the older address.
        lastDeliveryType = type
        lastPickupStore = pickupStore
        lastUserAddress = userAddress
        with(adapter) {
            onDeliveryTypeChanged(type, lifecycleChanged, states.first())
        }
    }
}

/**
 * Emits a SelectedPickupStore effect for each cached pickup store value, ignoring actions and
 * states.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <A, S> selectedPickupStoreMiddleware(
    service: AddressService,
    selectedPickupStoreChanged: (PickupStore?) -> MyChoiceStoreEffect,
): (Flow<A>, Flow<S>) -> Flow<MyChoiceStoreEffect> = { _, _ ->
    service.cachedSelectedPickupAddress.flatMapLatest { pickupStore ->
        flowOf(MyChoiceStoreEffect.SelectedPickupStore(pickupStore))
    }
}
