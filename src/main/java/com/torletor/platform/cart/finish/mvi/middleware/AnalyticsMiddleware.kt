/*
 * Turns analytics effects from the cart finish screen into calls on the cart and cart-item
 * analytics trackers, and returns a flow that never emits. For each effect it reads one snapshot
 * of the screen state, then branches on the effect type. Most branches build their event arguments
 * from two sources: the state snapshot (cart id, promo data, share data, stock payload) and the
 * cart cache (totals, goods list). Coupon errors are logged and also reported as events. A shared
 * session flag limits the coupon "show" event to one send.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.BottomTypeSource
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.analytics.buildAddToCartAnalytics
import com.torletor.platform.cart.checkout.mvi.middleware.getCouponType
import com.torletor.platform.cart.checkout.mvi.middleware.isPercent
import com.torletor.platform.cart.common.analytics.CouponAnalyticsSession
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.ShareCartBottomSheetState
import com.torletor.platform.cart.finish.mvi.buildOutOfStockPayload
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import java.math.BigDecimal

/**
 * Acts as a middleware function: the caller passes in the effect flow and the state flow and
 * collects the returned flow, so the analytics calls run while that flow is collected. The mapper
 * builds the promo subtitle, the logger records coupon failures, the addresses service gives the
 * current delivery type, and the cache gives cart totals and goods.
 */
internal class AnalyticsMiddleware(
    private val promocodeStateToViewStateMapper: PromocodeStateToViewStateMapper,
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
    private val cartItemAnalytics: CartItemAnalytics
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<Unit> {

    /**
     * Only `CartFinishEffect.Analytics` effects are handled. Each effect is matched in one `when`
     * and turned into one or more tracker calls, or into none. Every branch ends with an empty
     * flow.
     */
    override fun invoke(
        actions: Flow<CartFinishEffect>,
        state: Flow<CartFinishState>
    ): Flow<Unit> {
        // `flatMapLatest` cancels the block still running for the previous effect when a new one
        // arrives. If `state.first()` has not yet returned for that earlier effect, its event is
        // dropped.
        return actions.filterIsInstance<CartFinishEffect.Analytics>()
            .flatMapLatest { action ->
                val latestState = state.first()
                // Inside `with`, unqualified calls such as `applyCoupon` or `shareCartShown` go to
                // `cartAnalytics`. `.let { }` discards the value of the `when`.
                with(cartAnalytics) {
                    when (action) {
                        is CartFinishEffect.Analytics.ApplyCoupon,
                        CartFinishEffect.Analytics.CouponPressed,
                        is CartFinishEffect.Analytics.ViewCouponPressed,
                        is CartFinishEffect.Analytics.CancelCouponError,
                        is CartFinishEffect.Analytics.NewUserOfferApplyPressed,
                        is CartFinishEffect.Analytics.PromoConditionsBottomSheetClosed,
                        is CartFinishEffect.Analytics.PromoConditionsBottomSheetAgree,
                        is CartFinishEffect.Analytics.PromoConditionsBottomSheetSwipe,
                        CartFinishEffect.Analytics.PromoConditionsBottomSheetShown -> {
                            // All coupon and promo-conditions events in this group are tagged with
                            // the cart source, whatever screen state they come from.
                            val source = CartAnalyticsSource.CART
                            when (action) {
                                is CartFinishEffect.Analytics.ApplyCoupon -> {
                                    // When the effect has no cart, the safe call skips both the
                                    // event and the error handling. `runCatching` catches
                                    // exceptions from the sum arithmetic and from the tracker
                                    // calls, and passes them to `onFailure`.
                                    action.cart?.runCatching {
                                        val saleSum = saving
                                        val priceDiscountSum = discountValue
                                        val promocodeActionList =
                                            latestState.promoState.promocodeActionList ?: emptyList()
                                        // When a coupon discount offer is present, an
                                        // offer-success event (two `true` flags) goes out before
                                        // `applyCoupon`. If `applyCoupon` then throws, the failure
                                        // branch can also send the failure variant for the same
                                        // effect.
                                        if (latestState.availableDiscountsState.couponDiscountInfo != null) {
                                            newUserOfferApplyPressed(null, null, true, true)
                                        }
                                        // A missing base total counts as zero, so the "after
                                        // discounts" figure can come out negative. For example, a
                                        // zero total with a saving of 30 gives -30.
                                        val totalWithoutDelivery = baseTotalCost ?: BigDecimal.ZERO
                                        // The arguments are positional. In order: total without
                                        // delivery; combined discount (discountValue + saving);
                                        // delivery price or zero; total minus both discounts;
                                        // coupon type; active code; subtitle; first percent-type
                                        // discount or zero; price discount; saving; source.
                                        // Example: base total 1000, saving 150, discountValue 50
                                        // gives 200 for the second argument and 800 for the
                                        // fourth.
                                        applyCoupon(
                                            totalWithoutDelivery,
                                            priceDiscountSum.add(saleSum),
                                            deliveryPrice ?: BigDecimal.ZERO,
                                            totalWithoutDelivery.subtract(saleSum)
                                                .subtract(priceDiscountSum),
                                            promocodeActionList.getCouponType(),
                                            latestState.promoState.activePromocode,
                                            promocodeStateToViewStateMapper.getPromoSubtitle(
                                                promocodeActionList
                                            ),
                                            promocodeActionList.find { it.isPercent() }?.discount
                                                ?: BigDecimal.ZERO,
                                            priceDiscountSum,
                                            saleSum,
                                            source
                                        )
                                    }?.onFailure { th ->
                                        val cart = latestState.cartState.cart
                                        // On failure, the cart fields come from the state
                                        // snapshot, not from `action.cart`.
                                        logger.logError(
                                            th,
                                            Screens.CartFinishScreen(
                                                receivingMethod =
                                                addressesService.currentDeliveryType().name,
                                                cartId = cart?.id,
                                                buyerId = cart?.userId?.toString()
                                            ),
                                            owningTeam = ErrorOwningTeam.CH
                                        )
                                        // Only when the coupon discount offer exists does the
                                        // failure also go out as an analytics event. It carries
                                        // the exception message and the status code derived from
                                        // it, with both flags `false`.
                                        if (latestState.availableDiscountsState.couponDiscountInfo != null) {
                                            newUserOfferApplyPressed(
                                                th.message,
                                                th.toInternetError().getStatusCodeForAnalyticsMethod(),
                                                false,
                                                false
                                            )
                                        }
                                    }
                                }
                                // Reports the coupon entry point press, tagged with the cart
                                // source.
                                CartFinishEffect.Analytics.CouponPressed -> {
                                    couponPressed(source = source)
                                }

                                is CartFinishEffect.Analytics.ViewCouponPressed -> {
                                    // Non-Show triggers always send. A Show trigger sends only if
                                    // it flips the shared session flag from false to true, so the
                                    // cart view is reported at most once while the flag stays set.
                                    // Because `||` short-circuits, other triggers never touch the
                                    // flag.
                                    if (action.trigger != CouponViewTrigger.Show ||
                                        CouponAnalyticsSession.cartViewSent
                                            .compareAndSet(false, true)
                                    ) {
                                        // `sentEnabled` is the inverse of the lock flag. When the
                                        // effect has no explicit apply flag, the promo state's
                                        // activation flag from the snapshot is used instead.
                                        viewCouponPressed(
                                            source = source,
                                            sentEnabled = action.isLocked.not(),
                                            apply = action.applyFlag ?: latestState
                                                    .promoState
                                                    .isActivated
                                        )
                                    }
                                }

                                is CartFinishEffect.Analytics.CancelCouponError ->
                                    onCancelCoupon()

                                is CartFinishEffect.Analytics.NewUserOfferApplyPressed ->
                                    newUserOfferApplyPressed(null, null, false, false)
                                is CartFinishEffect.Analytics.PromoConditionsBottomSheetClosed -> {
                                    // The three promo-conditions sheet branches differ only in the
                                    // button name. With no cart in state, `cartId` becomes the
                                    // text "null", because `toString()` on a null receiver returns
                                    // "null".
                                    agreeAboutPromocodePressed(
                                        source = source,
                                        buttonName = BottomTypeSource.CLOSE,
                                        deliveryMethod = addressesService.currentDeliveryType().name,
                                        cartId = latestState.cartState.cart?.id.toString()
                                    )
                                }
                                is CartFinishEffect.Analytics.PromoConditionsBottomSheetAgree -> {
                                    // Same event as the close branch, reporting the agree button.
                                    agreeAboutPromocodePressed(
                                        source = source,
                                        buttonName = BottomTypeSource.AGREE,
                                        deliveryMethod = addressesService.currentDeliveryType().name,
                                        cartId = latestState.cartState.cart?.id.toString()
                                    )
                                }
                                is CartFinishEffect.Analytics.PromoConditionsBottomSheetSwipe -> {
                                    // Same event as the close branch, reporting a swipe dismissal.
                                    agreeAboutPromocodePressed(
                                        source = source,
                                        buttonName = BottomTypeSource.SWIPE,
                                        deliveryMethod = addressesService.currentDeliveryType().name,
                                        cartId = latestState.cartState.cart?.id.toString()
                                    )
                                }
                                CartFinishEffect.Analytics.PromoConditionsBottomSheetShown -> {
                                    // Both `cartId` and `userId` go through nullable `toString()`,
                                    // so a missing cart sends "null" for each.
                                    infoAboutPromocodeShown(
                                        source = source,
                                        cartId = latestState.cartState.cart?.id.toString(),
                                        deliveryMethod = addressesService.currentDeliveryType().name,
                                        userId = latestState.cartState.cart?.userId.toString()
                                    )
                                }
                                else -> Unit
                            }
                        }
                        is CartFinishEffect.Analytics.ShareCartShown,
                        CartFinishEffect.Analytics.ShareCartPressed,
                        CartFinishEffect.Analytics.EmptyShareCartShown,
                        CartFinishEffect.Analytics.ErrorAddToCart,
                        is CartFinishEffect.Analytics.ErrorShareCart,
                        CartFinishEffect.Analytics.OnboardingShareCart,
                        is CartFinishEffect.Analytics.ShareCartClosed,
                        is CartFinishEffect.Analytics.ShareLinkToSendCartPressed -> {
                            // The share-cart branches mix sources: the cart id comes from the
                            // state snapshot, while totals, quantity and SKUs come from the cart
                            // cache. The two can differ if the cache changes before the state
                            // does.
                            when (action) {
                                is CartFinishEffect.Analytics.ShareCartShown -> {
                                    // The stock payload is built from this state snapshot, while
                                    // the remaining figures are read from the cache.
                                    val cartState = latestState.cartState
                                    // A missing cart id is sent as an empty string here. Other
                                    // branches send null or "null" instead.
                                    val cartId = cartState.cart?.id ?: ""
                                    // `toString()` on a possibly null total gives "null" when the
                                    // cache has no cart. Otherwise it gives the decimal's string
                                    // form.
                                    val baseTotalCost = cartCache.getCart()?.baseTotalCost.toString()
                                    // Quantity is the number of goods entries in the cache, not
                                    // the sum of their amounts. It is zero when the cache has no
                                    // goods list.
                                    val quantity = cartCache.getGoods()?.size ?: 0
                                    // Total minus the discount value, each treated as zero when
                                    // absent. For example, totalCost 900 and discountValue 100
                                    // give 800.
                                    val originalPurchaseSum = (cartCache.getCart()?.totalCost ?: BigDecimal.ZERO)
                                        .subtract(cartCache.getCart()?.discountValue ?: BigDecimal.ZERO)
                                    val totalSum = cartCache.getCart()?.totalCost ?: BigDecimal.ZERO
                                    // Lists the ids of cached goods that are not out of stock. It
                                    // stays null, not empty, when the cache has no goods.
                                    val skuList = cartCache.getGoods()?.filterNot { isOutOfStock(it) }
                                        ?.map { it.id }
                                    // `buildOutOfStockPayload` is called again for each field.
                                    // Each call takes one of the four values (empty and in-stock
                                    // id lists and their counts) from the same cart state.
                                    val outOfStockEmptyCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockEmptyCount
                                    val outOfStockInstockCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstockCount
                                    val outOfStockEmpty = cartState.buildOutOfStockPayload().itemIdOutOfStockEmpty
                                    val outOfStockInstock =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstock
                                    // The arguments are positional. The in-stock list comes before
                                    // the empty list, and the in-stock count before the empty
                                    // count, so the order must match the tracker's parameter
                                    // order.
                                    shareCartShown(
                                        action.isAvailable,
                                        cartId,
                                        originalPurchaseSum,
                                        baseTotalCost,
                                        totalSum,
                                        quantity,
                                        skuList,
                                        outOfStockInstock,
                                        outOfStockEmpty,
                                        outOfStockInstockCount,
                                        outOfStockEmptyCount
                                    )

                                }

                                // Same figures as the shown event but without the availability
                                // flag. The in-stock id list is built inline in the call.
                                CartFinishEffect.Analytics.ShareCartPressed -> {
                                    val cartState = latestState.cartState
                                    val cartId = cartState.cart?.id ?: ""
                                    val baseTotalCost = cartCache.getCart()?.baseTotalCost.toString()
                                    val quantity = cartCache.getGoods()?.size ?: 0
                                    val originalPurchaseSum = (cartCache.getCart()?.totalCost ?: BigDecimal.ZERO)
                                        .subtract(cartCache.getCart()?.discountValue ?: BigDecimal.ZERO)
                                    val totalSum = cartCache.getCart()?.totalCost ?: BigDecimal.ZERO
                                    val skuList = cartCache.getGoods()?.filterNot { isOutOfStock(it) }
                                        ?.map { it.id }
                                    val outOfStockEmptyCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockEmptyCount
                                    val outOfStockInstockCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstockCount
                                    val outOfStockEmpty = cartState.buildOutOfStockPayload().itemIdOutOfStockEmpty
                                    // This call takes the same positional order as
                                    // `shareCartShown`, minus the leading availability flag.
                                    shareCartPressed(
                                        cartId,
                                        originalPurchaseSum,
                                        baseTotalCost,
                                        totalSum,
                                        quantity,
                                        skuList,
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstock,
                                        outOfStockEmpty,
                                        outOfStockInstockCount,
                                        outOfStockEmptyCount
                                    )
                                }

                                // Sent with no arguments; nothing is read from state or cache.
                                CartFinishEffect.Analytics.EmptyShareCartShown -> {
                                    emptyShareCartShown()
                                }

                                // Sent with no arguments; nothing is read from state or cache.
                                CartFinishEffect.Analytics.ErrorAddToCart -> {
                                    errorAddToCart()
                                }

                                is CartFinishEffect.Analytics.ErrorShareCart -> {
                                    // The cart id falls back from the state snapshot to the cache
                                    // and may still be null. The error fields are passed through
                                    // from the effect unchanged.
                                    errorShareCart(
                                        cartId = latestState.cartState.cart?.id
                                            ?: cartCache.getCart()?.id,
                                        source = action.source,
                                        errorType = action.errorType,
                                        errorDescription = action.errorDescription,
                                        errorMessage = action.errorMessage
                                    )
                                }

                                // A missing cart id in the snapshot is sent as an empty string.
                                CartFinishEffect.Analytics.OnboardingShareCart -> {
                                    onboardingShareCartShown(
                                        cartId = latestState.cartState.cart?.id ?: ""
                                    )
                                }

                                is CartFinishEffect.Analytics.ShareCartClosed -> {
                                    // `isQrShown` is true only when the sheet is in the `Success`
                                    // state and its QR code is neither null nor empty. Any other
                                    // sheet state gives false.
                                    val shareCartBottomSheetState =
                                        latestState.shareCartBottomSheetState as? ShareCartBottomSheetState.Success
                                    shareCartClosed(
                                        isQrShown = shareCartBottomSheetState?.qrCode != null && shareCartBottomSheetState.qrCode!!.isNotEmpty(),
                                    )
                                }

                                is CartFinishEffect.Analytics.ShareLinkToSendCartPressed -> {
                                    // The QR check matches the closed branch. This event then
                                    // sends the cart figures, with the QR flag in place of a cart
                                    // id.
                                    val shareCartBottomSheetState =
                                        latestState.shareCartBottomSheetState as? ShareCartBottomSheetState.Success
                                    val cartState = latestState.cartState
                                    // The `!!` comes after a null check on the same property
                                    // within the same expression.
                                    val isQrShown =
                                        shareCartBottomSheetState?.qrCode != null && shareCartBottomSheetState.qrCode!!.isNotEmpty()
                                    // Totals, quantity and SKUs are computed the same way as in
                                    // the other share-cart events.
                                    val baseTotalCost = cartCache.getCart()?.baseTotalCost.toString()
                                    val quantity = cartCache.getGoods()?.size ?: 0
                                    val originalPurchaseSum = (cartCache.getCart()?.totalCost ?: BigDecimal.ZERO)
                                        .subtract(cartCache.getCart()?.discountValue ?: BigDecimal.ZERO)
                                    val totalSum = cartCache.getCart()?.totalCost ?: BigDecimal.ZERO
                                    val skuList = cartCache.getGoods()?.filterNot { isOutOfStock(it) }
                                        ?.map { it.id }
                                    val outOfStockEmptyCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockEmptyCount
                                    val outOfStockInstockCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstockCount
                                    val outOfStockEmpty = cartState.buildOutOfStockPayload().itemIdOutOfStockEmpty
                                    shareLinkToSendCartPressed(
                                        isQrShown,
                                        originalPurchaseSum,
                                        baseTotalCost,
                                        totalSum,
                                        quantity,
                                        skuList,
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstock,
                                        outOfStockEmpty,
                                        outOfStockInstockCount,
                                        outOfStockEmptyCount
                                    )
                                }

                                else -> Unit
                            }
                        }

                        is CartFinishEffect.Analytics.SendItemsToCartAdded,
                        CartFinishEffect.Analytics.SendItemsToCartClosed,
                        CartFinishEffect.Analytics.SendItemsToCartShown -> {
                            when (action) {
                                is CartFinishEffect.Analytics.SendItemsToCartAdded -> {
                                    // The link source and share id come from the data carried by
                                    // the effect, not from the state snapshot that the closed and
                                    // shown branches read.
                                    val shareCartData = action.shareCartData
                                    val linkSource = shareCartData.linkSource
                                    val shareId = shareCartData.shareId
                                    // The cache figures and stock payload match those of the
                                    // share-cart events.
                                    val baseTotalCost = cartCache.getCart()?.baseTotalCost.toString()
                                    val quantity = cartCache.getGoods()?.size ?: 0
                                    val originalPurchaseSum = (cartCache.getCart()?.totalCost ?: BigDecimal.ZERO)
                                        .subtract(cartCache.getCart()?.discountValue ?: BigDecimal.ZERO)
                                    val totalSum = cartCache.getCart()?.totalCost ?: BigDecimal.ZERO
                                    val skuList = cartCache.getGoods()?.filterNot { isOutOfStock(it) }
                                        ?.map { it.id }
                                    val cartState = latestState.cartState
                                    val outOfStockEmptyCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockEmptyCount
                                    val outOfStockInstockCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstockCount
                                    val outOfStockEmpty = cartState.buildOutOfStockPayload().itemIdOutOfStockEmpty
                                    // Link source and share id come first, followed by the same
                                    // positional figures used by the share-cart calls.
                                    sendItemsToCartAdded(
                                        linkSource,
                                        shareId,
                                        originalPurchaseSum,
                                        baseTotalCost,
                                        totalSum,
                                        quantity,
                                        skuList,
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstock,
                                        outOfStockEmpty,
                                        outOfStockInstockCount,
                                        outOfStockEmptyCount
                                    )
                                }

                                // A missing link source or share id in the snapshot is sent as an
                                // empty string.
                                CartFinishEffect.Analytics.SendItemsToCartClosed -> {
                                    sendItemsToCartClosed(
                                        atiId = latestState.shareCartData.linkSource ?: "",
                                        shareId = latestState.shareCartData.shareId ?: "",
                                    )
                                }

                                CartFinishEffect.Analytics.SendItemsToCartShown -> {
                                    // Share data comes from the snapshot here, so values missing
                                    // in state reach the tracker as they are, with no empty-string
                                    // default.
                                    val shareCartData = latestState.shareCartData
                                    val cartState = latestState.cartState
                                    val linkSource = shareCartData.linkSource
                                    val shareId = shareCartData.shareId
                                    val baseTotalCost = cartCache.getCart()?.baseTotalCost.toString()
                                    val quantity = cartCache.getGoods()?.size ?: 0
                                    val originalPurchaseSum = (cartCache.getCart()?.totalCost ?: BigDecimal.ZERO)
                                        .subtract(cartCache.getCart()?.discountValue ?: BigDecimal.ZERO)
                                    val totalSum = cartCache.getCart()?.totalCost ?: BigDecimal.ZERO
                                    val skuList = cartCache.getGoods()?.filterNot { isOutOfStock(it) }
                                        ?.map { it.id }
                                    val outOfStockEmptyCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockEmptyCount
                                    val outOfStockInstockCount =
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstockCount
                                    val outOfStockEmpty = cartState.buildOutOfStockPayload().itemIdOutOfStockEmpty
                                    sendItemsToCartShown(
                                        linkSource,
                                        shareId,
                                        originalPurchaseSum,
                                        baseTotalCost,
                                        totalSum,
                                        quantity,
                                        skuList,
                                        cartState.buildOutOfStockPayload().itemIdOutOfStockInstock,
                                        outOfStockEmpty,
                                        outOfStockInstockCount,
                                        outOfStockEmptyCount
                                    )
                                }

                                else -> Unit
                            }
                        }
                        is CartFinishEffect.Analytics.OrderUpdateItemsError -> {
                            // An order-update error produces two events in this order, both built
                            // only from fields on the effect. No state or cache is read.
                            cartAnalytics.editingErrorPressed(
                                action.orderId,
                                action.buyerId,
                                action.errorMessage,
                                action.receivingMethod
                            )
                            // The second event also takes the error description and cart id. Its
                            // argument order differs from the first call.
                            cartAnalytics.onErrorCartEditingPressed(
                                action.errorMessage,
                                action.errorDescription,
                                action.receivingMethod,
                                action.cartId,
                                action.buyerId,
                                action.orderId
                            )
                        }
                        // This branch reads from the cart cache and from the stock payload of the
                        // snapshot.
                        CartFinishEffect.Analytics.EraseCartPressed -> {
                            val baseTotalCost = cartCache.getCart()?.baseTotalCost.toString()
                            val quantity = cartCache.getGoods()?.size ?: 0
                            // Computed the same way as `originalPurchaseSum` elsewhere (total
                            // minus discount value), but passed here under the price-discount
                            // position.
                            val priceDiscountSum = (cartCache.getCart()?.totalCost ?: BigDecimal.ZERO) -
                                (cartCache.getCart()?.discountValue ?: BigDecimal.ZERO)
                            val totalSum = cartCache.getCart()?.totalCost ?: BigDecimal.ZERO
                            val skuList = cartCache.getGoods()?.filterNot { isOutOfStock(it) }
                                ?.map { it.id }
                            val cartState = latestState.cartState
                            // As in the other branches, the payload is rebuilt for each field.
                            val outOfStockEmptyCount = cartState.buildOutOfStockPayload().itemIdOutOfStockEmptyCount
                            val outOfStockInstockCount =
                                cartState.buildOutOfStockPayload().itemIdOutOfStockInstockCount
                            val outOfStockEmpty = cartState.buildOutOfStockPayload().itemIdOutOfStockEmpty
                            val outOfStockInstock = cartState.buildOutOfStockPayload().itemIdOutOfStockInstock
                            // The positional order differs from the share-cart calls. Quantity and
                            // both counts come first, then base total, the two id lists, the sum
                            // and total, and finally the SKUs.
                            cartAnalytics.eraseCartPressed(
                                quantity,
                                outOfStockInstockCount,
                                outOfStockEmptyCount,
                                baseTotalCost,
                                outOfStockInstock,
                                outOfStockEmpty,
                                priceDiscountSum,
                                totalSum,
                                skuList
                            )
                        }
                        is CartFinishEffect.Analytics.AddToCart -> {
                            // Item id, source and quantity come from the effect. Only the cart id
                            // and goods are looked up.
                            val itemId = action.itemId
                            val source = action.source
                            val count = action.quantity
                            // The cart id falls back from the state snapshot to the cache and may
                            // be null.
                            val cartId = latestState.cartState.cart?.id ?: cartCache.getCart()?.id
                            val cartGoods = cartCache.getGoods() ?: emptyList()

                            // Only the first cached good with a matching id is reported. If none
                            // matches, for example when the cache has not caught up, no
                            // add-to-cart event is sent.
                            cartGoods
                                .firstOrNull { it.id == itemId }
                                ?.let { item ->
                                    val addToCartAnalytics = buildAddToCartAnalytics(
                                        goods = item,
                                        allGoodsInCart = cartGoods,
                                        cartId = cartId,
                                        isOrderUpdating = cartCache.getCart()?.isOrderUpdating == true,
                                        addingQuantity = count,
                                        source = source
                                    )
                                    // The event goes to the cart-item tracker, not to
                                    // `cartAnalytics`. It is built from the matched item and the
                                    // whole cached goods list.
                                    cartItemAnalytics.addToCart(addToCartAnalytics)
                                }
                        }
                        is CartFinishEffect.Analytics.ReceiveMethod.MissionTabPressed -> {
                        }
                        is CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailablePopupShown -> {
                        }
                        is CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailableSkipPressed -> {
                        }
                        is CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailableChangePressed -> {
                        }
                    }
                }.let { }
                // The middleware works only through side effects, so each effect maps to a flow
                // that completes without emitting.
                emptyFlow<Unit>()
            }
    }
}
