/*
 * Turns auth state, cached delivery data, selected addresses and the pickup-store flow into a
 * stream of UserContextChange events. Two ContextSignature flows are built, and the second one's
 * non-null fields override the first. The field that does not apply to the delivery type is then
 * cleared and repeated signatures are dropped. A collector compares each signature with the one
 * before it and emits only real changes, holding back events until the context is ready.
 */
package com.torletor.platform.usercontext

import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.deliveryTypeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

enum class UserContextChange {
    AUTHORIZED,
    UNAUTHORIZED,
    DELIVERY_CONTEXT_CHANGED,
}

/**
 * Observes cached delivery data, selected addresses, pickup-store flow, and auth state to emit
 * [UserContextChange] whenever the user's delivery context actually changes.
 */
fun userContextChanges(
    service: AddressesService,
    authStatusDataSource: AuthStatusDataSource,
    selectedAddressDataSource: SelectedAddressDataSource,
): Flow<UserContextChange> {
    // onStart emits the current auth value at once, because combine produces nothing until each of
    // its sources has emitted.
    val authFlow =
        authStatusDataSource.isAuthorizedFlow
            .onStart { emit(authStatusDataSource.isAuthorized()) }

    val primarySignatures =
        combine(
            service.cachedDeliveryModeDataFlow,
            service.cachedSelectedReceivingAddressFlow.map { address ->
                address?.let { AddressSignature(it.streetTitle, it.houseNumber, it.zoneType, it.id) }
            },
            authFlow,
        ) { modeData, address, isAuthorized ->
            ContextSignature(
                deliveryType = modeData?.type,
                address = address,
                storeId = modeData?.storeId?.toString(),
                isAuthorized = isAuthorized,
            )
        }

    val selectedAddressSignatures =
        selectedAddressDataSource.selectedAddressesStateFlow.map { address ->
            address?.let { AddressSignature(it.streetTitle, it.houseNumber, it.zoneType, it.id) }
        }
    val pickupStoreIds =
        service.cachedSelectedPickupAddressFlow.map { store ->
            store?.let { StoreMapper.mapPickupStoreToUserStore(it).id }
        }

    // Blank or whitespace store ids become null in this flow, so they never override the primary
    // store id in the merge below.
    val signatures =
        combine(
            service.deliveryTypeFlow(),
            selectedAddressSignatures,
            pickupStoreIds.map { storeId -> storeId?.trim()?.takeIf { it.isNotBlank() } },
            authFlow,
        ) { deliveryType, address, storeId, isAuthorized ->
            ContextSignature(
                deliveryType = deliveryType,
                address = address,
                storeId = storeId,
                isAuthorized = isAuthorized,
            )
        }

    // Each field comes from the second flow when it is non-null, else from the primary one;
    // isAuthorized always comes from the second flow.
    val changes =
        combine(
            primarySignatures,
            signatures,
        ) { primary, fallback ->
            primary.copy(
                deliveryType = fallback.deliveryType ?: primary.deliveryType,
                address = fallback.address ?: primary.address,
                storeId = fallback.storeId ?: primary.storeId,
                isAuthorized = fallback.isAuthorized,
            )
        }.map { signature ->
            if (signature.deliveryType?.isDelivery() == true) {
                // For delivery the store does not matter, so dropping it keeps a pickup-store
                // change from causing an event.
                signature.copy(storeId = null)
            } else if (signature.deliveryType != null) {
                // For pickup the address does not matter, so an address change is ignored here.
                signature.copy(address = null)
            } else {
                signature
            }
        }
            .distinctUntilChanged()

    return flow {
        var previous: ContextSignature? = null
        // While true, changes are treated as initial loading and produce no event, until
        // isDeliveryContextReady passes.
        var isInitializing = true
        changes
            .collect { signature ->
                val oldSignature = previous
                previous = signature

                // The first signature emits nothing; it only decides whether the context still
                // counts as initializing.
                if (oldSignature == null || oldSignature == signature) {
                    isInitializing = !isDeliveryContextReady(signature)
                } else if (oldSignature.isAuthorized != signature.isAuthorized) {
                    isInitializing = true
                    emit(
                        if (signature.isAuthorized) {
                            UserContextChange.AUTHORIZED
                        } else {
                            UserContextChange.UNAUTHORIZED
                        },
                    )
                } else {
                    val oldDeliveryType = oldSignature.deliveryType
                    val newDeliveryType = signature.deliveryType
                    when {
                        // A delivery type that goes from null to a value is initial loading, not a
                        // switch made by the user.
                        oldDeliveryType != newDeliveryType && oldDeliveryType == null -> {
                            isInitializing = !isDeliveryContextReady(signature)
                        }

                        // A switch such as pickup to delivery emits once, and then waits for the
                        // new address before it reports further changes.
                        oldDeliveryType != newDeliveryType -> {
                            isInitializing = true
                            emit(UserContextChange.DELIVERY_CONTEXT_CHANGED)
                        }

                        // Example: pickup with storeId null, then "42", gives no event and marks
                        // the context ready, so the next store change emits.
                        isInitializing -> {
                            if (isDeliveryContextReady(signature)) {
                                isInitializing = false
                            }
                        }

                        else -> {
                            emit(UserContextChange.DELIVERY_CONTEXT_CHANGED)
                        }
                    }
                }
            }
    }
}

/**
 * Delivery needs an address; pickup and a null type need a non-blank store id.
 */
private fun isDeliveryContextReady(signature: ContextSignature): Boolean =
    when {
        signature.deliveryType?.isDelivery() == true -> signature.address != null
        else -> !signature.storeId.isNullOrBlank()
    }
