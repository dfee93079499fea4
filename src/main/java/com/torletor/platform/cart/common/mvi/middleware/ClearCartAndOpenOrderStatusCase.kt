/*
 * Finishes a checkout by clearing the cart and routing to where the order can be seen.
 * clearAndNavigate builds optional analytics params from the cached cart, clears it through
 * CleanCartCase, signals ForceCartCleanRepository, then navigates to order status, or to profile,
 * order history and order details. The private mappers turn blank cart fields into null before
 * filling the two params types.
 */
package com.torletor.platform.cart.common.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.repository.ForceCartCleanRepository
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderhistory.OrderHistoryCommand
import com.torletor.platform.orderstatus.AllowPushClosedAnalyticsParams
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import com.torletor.platform.orderstatus.PurchaseAnalyticsParams
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.tab.TabCommand

class ClearCartAndOpenOrderStatusCase(
    private val cleanCartCase: CleanCartCase,
    private val forceCartCleanRepository: ForceCartCleanRepository,
    private val router: Router,
    private val cartCache: CartCache,
    private val addressesService: AddressesService
) {

    /**
     * With showIdOnSuccess false, both analytics params are null and only the cleanup and
     * navigation take place.
     */
    suspend fun clearAndNavigate(
        orderId: String,
        fromDelivery: OrderStatusArguments.FromDelivery?,
        source: OrderStatusArguments.Source? = null,
        needShowAboutOrderPopUp: Boolean = false,
        returnMainCode: String? = null,
        showIdOnSuccess: Boolean = false,
        storeOpen: String? = null,
        storeClose: String? = null,
        ulybkaCheckoutIntervalKind: String? = null,
    ) {
        // Reads cartCache.getCart(), so it must run before the cart is cleaned below. Only built when
        // the order status screen will open (no returnMainCode) and be closable.
        val defaultAllowPushClosedAnalyticsParams = if (returnMainCode == null && showIdOnSuccess) {
            mapAllowPushClosedAnalyticsParams()
        } else {
            null
        }
        // Also reads cartCache.getCart(), so it stays ahead of clean(). It ignores returnMainCode and
        // is still built when that branch goes to the profile tab.
        val defaultPurchaseAnalyticsParams = if (showIdOnSuccess) {
            mapPurchaseAnalyticsParams()
        } else {
            null
        }

        cleanCartCase.clean()
        // Emitted only after clean() has returned, so anything reacting to this signal runs after
        // the cache was cleared.
        forceCartCleanRepository.signal.emit(Unit)

        // With any non-null value, returnMainCode itself becomes the order key for details, and
        // orderId, fromDelivery and the analytics params go unused.
        when (returnMainCode) {
            null -> {
                router.navigate(
                    CommandTransaction(
                        listOf<Command>(
                            CartCommand.BackToCartFinish,
                            OrderStatusCommand.OpenOrderStatus(
                                OrderStatusArguments(
                                    orderId = orderId,
                                    fromDelivery = fromDelivery,
                                    source = source,
                                    needShowAboutOrderPopUp = needShowAboutOrderPopUp,
                                    allowPushClosedAnalyticsParams = defaultAllowPushClosedAnalyticsParams,
                                    purchaseAnalyticsParams = defaultPurchaseAnalyticsParams,
                                    storeOpen = storeOpen,
                                    storeClose = storeClose,
                                    ulybkaCheckoutIntervalKind = ulybkaCheckoutIntervalKind,
                                )
                            )
                        )
                    )
                )
            }
            else -> {
                // The delivery type comes from addressesService, not the cart, so it does not
                // depend on the cleared cache.
                val orderDetailsCommand = CartCommand.OpenOrderDetailsByKey(
                    orderId = returnMainCode,
                    deliveryType = addressesService.currentDeliveryType().name,
                )
                // Order history is listed before order details in the continuation handed to the
                // profile tab.
                val switchToProfileTabCommand = TabCommand.SwitchToProfileTab(
                    continueNavigationCommand = listOf<Command>(
                        OrderHistoryCommand.Open,
                        orderDetailsCommand
                    )
                )
                router.navigate(switchToProfileTabCommand)
            }
        }
    }

    /**
     * A blank delivery type name such as "" or " " yields null without reading the cart; otherwise
     * the name becomes deliveryType.
     */
    private fun mapAllowPushClosedAnalyticsParams(): AllowPushClosedAnalyticsParams? {
        return addressesService
            .currentDeliveryType()
            .name
            .takeIf { it.isNotBlank() }
            ?.let(::mapAllowPushClosedAnalyticsParamsWithDefaultDeliveryType)
    }

    /**
     * No cached cart gives null; a blank title, market alias or cart id becomes null here so the
     * next step rejects it.
     */
    private fun mapAllowPushClosedAnalyticsParamsWithDefaultDeliveryType(deliveryType: String): AllowPushClosedAnalyticsParams? {
        return cartCache.getCart()?.let {
            mapAllowPushClosedAnalyticsParamsNullableDeliveryType(
                deliveryStoreTitle = it.deliveryStoreTitle?.takeIf { it.isNotBlank() },
                deliveryType = deliveryType,
                storeId = it.deliveryStore?.market?.alias?.takeIf { it.isNotBlank() },
                cartId = it.id.takeIf { it.isNotBlank() },
                userId = it.userId.toString()
            )
        }
    }

    private fun mapAllowPushClosedAnalyticsParamsNullableDeliveryType(
        deliveryStoreTitle: String?,
        deliveryType: String?,
        storeId: String?,
        cartId: String?,
        userId: String?
    ): AllowPushClosedAnalyticsParams? {
        // All five values are required: one missing field, for example a cart id of "" nulled by
        // the caller, drops the whole params object.
        return if (deliveryStoreTitle != null && deliveryType != null && storeId != null && cartId != null && userId != null) {
            AllowPushClosedAnalyticsParams(
                hubName = deliveryStoreTitle,
                receivingMethod = deliveryType,
                cartId = cartId,
                mission = storeId,
                buyerId = userId
            )
        } else {
            null
        }
    }

    /**
     * Null only when there is no cached cart; otherwise an object is returned even if all its
     * fields are null.
     */
    private fun mapPurchaseAnalyticsParams(): PurchaseAnalyticsParams? =
        cartCache.getCart()?.let {
            mapPurchaseAnalyticsParamsFromCart(it)
        }

    /**
     * Each field is kept or nulled on its own: a blank title gives hubName null while mission and
     * cartId keep their values.
     */
    private fun mapPurchaseAnalyticsParamsFromCart(cart: Cart) = PurchaseAnalyticsParams(
        hubName = cart.deliveryStoreTitle?.takeIf { it.isNotBlank() },
        mission = cart.deliveryStore?.market?.alias?.takeIf { it.isNotBlank() },
        cartId = cart.id.takeIf { it.isNotBlank() }
    )
}
