/*
 * Builds cart-shown analytics events from a CartFinishState and sends them through CartAnalytics.
 * sendCartShownAnalytics first works out values that both branches can use: prices, which default
 * to zero when there is no cart, whether ordering is allowed, and whether delivery and pickup are
 * available. It then branches on the cart mode. A plain cart sends viewCart with discounts, the
 * out-of-stock payload and error codes. Edit-order mode sends cartEditModeShown and, if needed,
 * the onboarding step event. Both branches end by calling sendExcessWeightError, and a null mode
 * sends nothing.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.log.ErrorType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.isCartExceptionExcessWeight
import com.torletor.platform.cart.entity.isOrderingNotAvailable
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.buildOutOfStockPayload
import com.torletor.platform.cart.finish.mvi.isShopWithoutPickup
import com.torletor.platform.cart.finish.mvi.middleware.cart.resolveDeliveryMissionAvailable
import com.torletor.platform.cart.finish.mvi.middleware.cart.resolveDeliveryZoneAlias
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import java.math.BigDecimal

/**
 * Exception classes of cart notices that are copied into the viewCart errors list; notices of any
 * other class are left out.
 */
val filterExceptionList = listOf(
    "cart_exception_validate_empty",
    "cart_exception_cost_storemin",
    "cart_exception_excess_weight",
    "cart_exception_excess_volume",
    "cart_exception_validate_max_cost",
    "cart_exception_delivery_unknown",
    "basket_exception_position_limit"
)

fun sendCartShownAnalytics(
    firebaseAnalyticsService: CartAnalytics,
    state: CartFinishState,
    navigateSourceToCartRepository: NavigateSourceToCartRepository,
    cartCache: CartCache,
    addressesService: AddressesService,
    nameOfCurrentDeliveryType: String,
) {
    val cartState = state.cartState
    val cart = cartState.cart
    val goodsWithAnimation = cartState.goodsWithAnimation
    val price = cart?.totalCost ?: BigDecimal.ZERO
    val deliveryPrice = cart?.deliveryPrice ?: BigDecimal.ZERO
    val assemblyPrice = cart?.delivery?.assemblyPrice ?: BigDecimal.ZERO
    val minCartPrice = cart?.minCartPrice
    // Ordering counts as allowed only when a cart exists, its notices do not block ordering, the
    // shop is not one without pickup, and the delivery interval search did not fail. The order
    // weight must not exceed the maximum, and a missing weight or maximum counts as within the
    // limit; for example, weight 12 against maximum 10 gives false.
    val isOrderingAllowed = cart != null && !cart.cartNotices.isOrderingNotAvailable() &&
        state.limitsState.limits.let {
            val orderWeight = it?.orderWeight
            val maxOrderWeight = it?.maxOrderWeight
            orderWeight == null || maxOrderWeight == null || !(orderWeight > maxOrderWeight)
        } && !state.isShopWithoutPickup() && !state.isDeliveryIntervalSearchError

    // True when the current delivery type is shop; it puts "shop" at the head of the viewCart
    // errors.
    val isDeliveryUnavailable = addressesService.currentDeliveryType().isShop

    val cachedDeliveryModeResult = addressesService.cachedDeliveryModeResult
    // Address used to resolve availability: the state's delivery address, or the cached selected
    // receiving address when the state has none.
    val availableByAssortment = state.deliveryAddressState?.address
        ?: addressesService.cachedSelectedReceivingAddress
    // Precedence is the cached delivery mode result, resolved against the address and the cart's
    // store alias, then the state's value when the experiment flag is on, then the cached
    // can-delivery flag.
    val isDeliveryMissionAvailable = when {
        cachedDeliveryModeResult != null -> {
            resolveDeliveryMissionAvailable(
                cachedDeliveryModeResult,
                availableByAssortment,
                cart?.deliveryStoreAlias,
            )
        }
        state.expCartSwitchReceivingMethod -> state.isDeliveryMissionAvailable
        else -> addressesService.cachedCanDelivery
    }
    // Falls back to the pickup store from state when the cached result gives no answer
    val isPickupAvailable = cachedDeliveryModeResult?.let { modeResult ->
        val store = if (state.deliveryType.isDelivery) {
            val alias = resolveDeliveryZoneAlias(modeResult, availableByAssortment)
            alias?.let { targetAlias ->
                modeResult.userStores.filterIsInstance<PickupStore>().firstOrNull { it.alias == targetAlias }
            }
        } else {
            // For pickup, a positive selected store id wins, and 0 or a negative id is ignored.
            // The first store flagged as selected is the second choice.
            modeResult.selectedStoreId
                ?.takeIf { it > 0 }
                ?.let { selectedStoreId ->
                    modeResult.userStores.filterIsInstance<PickupStore>().firstOrNull { it.id == selectedStoreId }
                }
                ?: modeResult.userStores.filterIsInstance<PickupStore>().firstOrNull { it.isSelected == true }
        }
        // A missing store gives null here, which drops to the state's store, and true is used when
        // that is absent too.
        store?.pickupEnable
    } ?: (state.pickupStoreState?.store?.pickupEnable ?: true)

    when (val currentState = state.cartMode) {
        is CartMode.Cart -> {
            val outOfStockPayload = cartState.buildOutOfStockPayload()
            // Only in-stock goods are counted and sent by id; out-of-stock items go through
            // outOfStockPayload instead.
            val notEmptyGoodsList = goodsWithAnimation.filter { !isOutOfStock(it.goods) }
            val goodCount = notEmptyGoodsList.size
            val oldPrice = cart?.baseTotalCost ?: BigDecimal.ZERO
            // Sum of the goods, promo code and chips discounts, each zero when missing; for
            // example, 50 + 20 + 0 = 70.
            val discount = (cart?.goodsDiscount ?: BigDecimal.ZERO).add(
                cart?.promocodeDiscountValue ?: BigDecimal.ZERO
            ).add(
                cart?.chipsDiscount ?: BigDecimal.ZERO
            )
            val actualPrice = cart?.totalCostWithoutPoints ?: BigDecimal.ZERO
            val weight = cart?.totalWeight ?: BigDecimal.ZERO
            val economy = cart?.saving ?: BigDecimal.ZERO
            val goods = notEmptyGoodsList.map { it.goods.id }
            // The first notice's description is sent only when ordering is not allowed, and null
            // otherwise.
            val topNotice = cart?.cartNotices?.cartNoticeList?.firstOrNull()?.description?.takeIf {
                !isOrderingAllowed
            }
            val isUpdated = state.isUpdatedCart
            val minPrice = minCartPrice ?: BigDecimal.ZERO
            // Lowercased source name, or null when no source is recorded.
            val source = navigateSourceToCartRepository.source?.name?.lowercase()
            // Total quantity over all privileges; 0 when there is no cart or no privileges.
            val bonusCount = cart?.privileges?.sumOf { it.quantity } ?: 0
            // Error codes in order: "shop", then the matching notice classes in notice order, then
            // the delivery interval error. Duplicates are kept.
            val errors = buildList {
                if (isDeliveryUnavailable) add("shop")
                addAll(
                    cart?.cartNotices?.cartNoticeList?.filter {
                        it.exceptionClass in filterExceptionList
                    }?.mapNotNull { it.exceptionClass } ?: listOf()
                )
                state.deliveryIntervalErrorAnalytics?.let { add(it) }
            }

            firebaseAnalyticsService.viewCart(
                goodCount,
                oldPrice,
                discount,
                actualPrice,
                weight,
                economy,
                ArrayList(goods),
                assemblyPrice,
                isOrderingAllowed,
                topNotice,
                isUpdated,
                minPrice,
                source,
                bonusCount,
                deliveryPrice,
                cart?.promocodeDiscountValue ?: BigDecimal.ZERO,
                nameOfCurrentDeliveryType,
                errors,
                outOfStockPayload.itemIdOutOfStockInstock,
                outOfStockPayload.itemIdOutOfStockEmpty,
                outOfStockPayload.itemIdOutOfStockInstockCount,
                outOfStockPayload.itemIdOutOfStockEmptyCount,
                cartCache.getCart()?.id,
                isDeliveryMissionAvailable,
                isPickupAvailable,
            )
            sendExcessWeightError(firebaseAnalyticsService, state)
        }
        is CartMode.EditOrder -> {
            // Unlike the cart branch, every good is counted here, out-of-stock ones included.
            val goodCount = goodsWithAnimation.size
            val oldPrice = cart?.baseTotalCost ?: BigDecimal.ZERO
            // Cost plus delivery plus assembly; for example, 1000 + 99 + 50 = 1149.
            val actualPrice = price.add(deliveryPrice).add(assemblyPrice)
            val totalWeight = cart?.totalWeight ?: BigDecimal.ZERO
            val orderNumber = currentState.orderId
            // Empty screen name when the mode carries no source.
            val screenName = currentState.source?.value ?: ""
            firebaseAnalyticsService.cartEditModeShown(
                goodCount,
                oldPrice,
                price,
                actualPrice,
                totalWeight,
                orderNumber,
                screenName,
                addressesService.currentDeliveryType().name,
            )

            val editingOnboardState = state.editingOnboardCartFinishState
            // With no cached cart, the user id and cart id arguments become the string "null",
            // since toString is called on a null value.
            if (editingOnboardState.isNeedToShowOnBoarding) {
                firebaseAnalyticsService.onBoardingEditingOrderStep1Shown(
                    cartCache.getCart()?.userId.toString(),
                    cartCache.getCart()?.id.toString(),
                    currentState.orderId,
                    addressesService.currentDeliveryType().name,
                    addressesService.currentDeliveryType().name,
                )
            }
            sendExcessWeightError(firebaseAnalyticsService, state)
        }
        // No cart mode yet, so no event is sent.
        null -> Unit
    }
}

/**
 * Reports only the first excess-weight notice as a snack-bar error, passing its description twice.
 * Nothing is sent when there is no cart, no notice list or no such notice.
 */
fun sendExcessWeightError(
    firebaseAnalyticsService: CartAnalytics,
    state: CartFinishState
) {
    state.cartState.cart?.let { cart ->
        cart.cartNotices.cartNoticeList?.firstOrNull { it.isCartExceptionExcessWeight() }?.let {
            firebaseAnalyticsService.onCartError(
                it.description,
                it.description,
                state.deliveryType.name,
                cart.id,
                cart.userId.toString(),
                ErrorType.SNACK_BAR_ERROR,
            )
        }
    }
}
