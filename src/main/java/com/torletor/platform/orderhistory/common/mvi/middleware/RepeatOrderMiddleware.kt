/*
 * Runs the repeat-order action for an MVI screen: it filters repeat-order effects out of the
 * effect stream, reads the current state once, sends the repeat request and turns the result into
 * effects. On success it reloads the cart cache and updates the leave-at-door settings and pending
 * message. It then sends add-to-cart or error analytics, resets the cart mode and lets the adapter
 * emit the success effect. On failure it logs the throwable and emits the adapter's error effect.
 * The Adapter supplies every screen-specific piece: the filter, the order id, the logging, the
 * effects and the source positions.
 */
package com.torletor.platform.orderhistory.common.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.OrderRepeatRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.cart.entity.isBasketExceptionPositionLimit
import com.torletor.platform.cart.entity.isCartLeaveOrderAtDoorException
import com.torletor.platform.cart.entity.OrderRepeatDomainResponse
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.SourcePositionItem
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware shaped as a function from the effect and state flows to a flow of RepeatOrder
 * effects, so it can be combined with other middlewares of the same shape.
 */
class RepeatOrderMiddleware<Effect, State, RepeatOrder : Effect>(
    private val repository: OrderRepository,
    private val cartCache: CartCache,
    private val logger: LentaLogger,
    private val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
    private val orderRepeatRepository: OrderRepeatRepository,
    private val adapter: Adapter<Effect, State, RepeatOrder>,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val cartItemAnalytics: CartItemAnalytics,
    private val cartModeRepository: CartModeRepository,
) : (Flow<Effect>, Flow<State>) -> Flow<RepeatOrder> {

    /**
     * transformLatest cancels a repeat still in progress when a newer repeat-order effect arrives,
     * so only the latest press completes.
     */
    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<RepeatOrder> =
        effects
            .let(adapter.effectFilter)
            .transformLatest {
                emitAll(
                    flow {
                        // Takes a single snapshot of the state when the effect is handled; later
                        // state changes do not affect this request.
                        val state = states.first()
                        val orderId = adapter.orderId(state)
                        // One HealthInfo instance is shared by the request and, on failure, the
                        // error effect.
                        val healthInfo = generateHealthInfo()
                        adapter.logRepeatOrderPressed(orderId)
                        // The response's first cart, cart items, goods items and
                        // quantityDiscountGoodsIds feed successRepeatOrder.
                        val networkResult = repository
                            .repeatOrder(
                                orderId = orderId,
                                session = false,
                                cartReturn = CartReturn(
                                    updateCart = true,
                                    checkExcepts = true,
                                    loadLastOrders = false,
                                    loadGoods = false,
                                    loadQuantityDiscounts = true,
                                    degrading = false,
                                    props = true,
                                ),
                                healthInfo = healthInfo
                            )
                        when (networkResult) {
                            is NetworkResult.Success -> {
                                successRepeatOrder(
                                    result = networkResult.data,
                                    healthInfo = healthInfo,
                                    state = state,
                                    orderId = orderId
                                )
                            }
                            is NetworkResult.Error -> {
                                // The log entry is written only when a throwable is present, but
                                // the error effect is emitted in every error case.
                                networkResult.originalThrowable?.let {
                                    logger.logError(
                                        it,
                                        errorType = ErrorType.FULL_SCREEN_ERROR,
                                        errorOwningTeam = ErrorOwningTeam.CH
                                    )
                                }
                                emitAll(adapter.errorEffect(networkResult.error, healthInfo))
                            }
                        }
                    }
                )
            }

    /**
     * Declared on FlowCollector so adapter.successEffect can emit into the same flow that invoke
     * returns.
     */
    private suspend fun FlowCollector<RepeatOrder>.successRepeatOrder(
        result: OrderRepeatDomainResponse,
        healthInfo: HealthInfo,
        state: State,
        orderId: String
    ) {
        // The old cart id is read before the cache update, which passes cart = null; it is the
        // fallback cartID for analytics when the response has no cart.
        val currentCartId = cartCache.getCart()?.id
        cartCache.update(
            cart = null,
            cartItemList = result.cartItemList,
            goodsItemList = result.goodsItemList
        )
        // Only the first cart of the response is inspected for notices, delivery and ids.
        val cart = result.cartList.firstOrNull()
        val cartNotices = cart?.cartNotices?.cartNoticeList
        // A position-limit notice decides between error analytics and add-to-cart analytics and
        // sets isRepeatPositionLimit.
        val cartError = cartNotices?.firstOrNull { it.isBasketExceptionPositionLimit() }
        val leaveOrderAtDoorCartNotice = cartNotices?.firstOrNull { it.isCartLeaveOrderAtDoorException() }
        val isLeaveOrderAtDoorEnabled = cart?.delivery?.leaveOrderAtDoor == true
        // Any leave-at-door notice switches the user's stored leave-at-door option off.
        if (leaveOrderAtDoorCartNotice != null) {
            leaveOrderAtDoorSettings.saveLeaveOrderAtDoor(false)
        }
        // The "leave at door disabled" notice is shown only once until the option is enabled again
        val leaveOrderAtDoorMessage = when {
            // Example: on the first repeat with the notice the flag is false, so the description
            // becomes the message and the flag is set; a second repeat with the same notice gives
            // a null message.
            leaveOrderAtDoorCartNotice != null && !leaveOrderAtDoorSettings.isDisabledNoticeShowed() -> {
                leaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(true)
                leaveOrderAtDoorCartNotice.description
            }
            else -> null
        }
        // Runs after the when, so a cart with leave-at-door enabled clears the flag and a later
        // disabling notice is shown again.
        if (isLeaveOrderAtDoorEnabled) {
            leaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(false)
        }
        // Stored even when null, which replaces any earlier pending message.
        orderRepeatRepository.setPendingLeaveOrderAtDoorMessage(leaveOrderAtDoorMessage)

        // Returns at once when cartError is null; otherwise it shows the server's error snackbar
        // and sends error analytics.
        handleBasketLimitError(result, cart, cartError, state, orderId)

        if (cartError == null) {
            // A null list from the adapter skips add-to-cart analytics entirely.
            adapter.sourcePositionList(state, orderId)?.also { sourceItemList ->
                val goodsItems = result.goodsItemList.associateBy { it.id }
                // With duplicate goodsItemIds, associate keeps the last quantity.
                val cartItemQuantity = result.cartItemList.associate { it.goodsItemId to it.quantity }
                val cartId = cart?.id ?: currentCartId
                val cartIsFrozen = cart?.isOrderUpdating == true
                sourceItemList.forEach { item ->
                    val goodsItem = goodsItems[item.itemId] ?: return@forEach
                    // The returned cart quantity is preferred; goodsItem.inCartCount is the
                    // fallback. A count of zero or less sends no event.
                    val count = cartItemQuantity[item.itemId] ?: goodsItem.inCartCount
                    if (count > 0) {
                        val isDistributionCenter = result.quantityDiscountGoodsIds.contains(goodsItem.id)
                        // productQuantity for weight goods is netWeight times count, e.g. 0.5 × 3
                        // gives "1.5"; for other goods it is the count itself, e.g. "3".
                        cartItemAnalytics.addToCart(
                            itemData = CartItemAnalyticsData.AddCartItem.EMPTY.copy(
                                source = AddRemoveSource.REPEAT_ORDER,
                                list = AddRemoveSource.REPEAT_ORDER,
                                brandID = goodsItem.goodsCategoryId,
                                brandTitle = goodsItem.categoryName,
                                categoryID = goodsItem.goodsCategoryId,
                                categoryTitle = goodsItem.subcategoryName,
                                itemName = goodsItem.name,
                                itemSAP = goodsItem.id,
                                itemPrice = goodsItem.itemPrice(),
                                itemStandardPrice = goodsItem.prices.itemFullPrice(),
                                itemRating = goodsItem.rating?.rate ?: 0f,
                                index = item.position,
                                labelRus = goodsItem.chips,
                                onPromotion = goodsItem.isPromo == true,
                                cartIsFrozen = cartIsFrozen,
                                isBoughtEarlier = goodsItem.isBoughtEarlier(),
                                imageLabelText = goodsItem.imageLabelText,
                                specialPrice = goodsItem.itemPriceHyper(),
                                productQuantity = if (goodsItem.isWeight == true) goodsItem.netWeight?.multiply(count.toBigDecimal()).toString() else count.toString(),
                                modelType = goodsItem.modelType,
                                ruleId = goodsItem.ruleId,
                                featuresAnalytics = goodsItem.featuresAnalytics(),
                                cartID = cartId,
                                isDistributionCenter = isDistributionCenter,
                            )
                        )
                    }
                }
            }
        } else {
            // On the position-limit path, the message saved above is read back and, when non-null,
            // shown at once as a snackbar; on the other path it stays pending.
            orderRepeatRepository.consumePendingLeaveOrderAtDoorMessage()?.let { message ->
                globalSnackbarNotificator.showSnackbar(
                    data = CartGlobalSnackbar.OrderEditWithInfoMessageFromServer(message)
                )
            }
        }

        // Every successful repeat switches the cart mode to the plain cart with showMassResume
        // off.
        cartModeRepository.update(CartMode.Cart(showMassResume = false))

        // isTract is always false and isRepeatOrderComplete always true here; isCartFrozen is true
        // only if some notice of the first cart is the pickup alcohol schedule exception.
        adapter.successEffect(
            collector = this,
            isTract = false,
            isRepeatOrderComplete = true,
            isCartFrozen = cart?.cartNotices?.cartNoticeList?.any { it.isBasketOrderTimerangeException() }
                ?: false,
            isRepeatPositionLimit = cartError != null
        )
    }

    /**
     * Extension on a nullable receiver, so a null notice counts as no match.
     */
    private fun CartNotice?.isBasketOrderTimerangeException(): Boolean {
        if (this == null) return false
        return exceptionClass == PICKUP_ORDER_ALCOHOL_SCHEDULE_EXCEPTION_CLASS
    }

    /**
     * Only reached from successRepeatOrder, where orderId is never null.
     */
    private suspend fun handleBasketLimitError(
        result: OrderRepeatDomainResponse,
        cart: Cart?,
        error: CartNotice?,
        state: State,
        orderId: String?
    ) {
        if (error == null) return

        val description = error.description
        val exceptionClass = error.exceptionClass
        val cartId = cart?.id
        // The comparison ignores case: "Pickup" or "PICKUP" give "PICKUP"; any other value, or a
        // missing cart, gives "DELIVERY".
        val deliveryType = if (cart?.deliveryType?.lowercase() == "pickup") "PICKUP" else "DELIVERY"
        val deliveryAddress = cart?.deliveryStoreTitle
        globalSnackbarNotificator.showSnackbar(
            data = CartGlobalSnackbar.RepeatOrderWithErrorMessageFromServer(description)
        )

        adapter.sourcePositionList(state, orderId)?.also { sourceItemList ->
            val cartItemsCount = sourceItemList.size.toString()
            sourceItemList.forEach { sourceItem ->
                val goodsItem = result.goodsItemList.firstOrNull { it.id == sourceItem.itemId }
                val isDistributionCenter = goodsItem?.isPurchased ?: false
                cartItemAnalytics.errorAddToCart(
                    CartItemAnalyticsData.ErrorAddCartItem(
                        errorMessage = description,
                        errorType = exceptionClass,
                        source = AddRemoveSource.ORDERS_HISTORY,
                        itemSAP = sourceItem.itemId,
                        index = sourceItem.position,
                        isDistributionCenter = isDistributionCenter,
                        cartQuantity = cartItemsCount,
                        deliveryType = deliveryType,
                        deliveryAddress = deliveryAddress,
                        cartID = cartId,
                    )
                )
            }
        }
    }

    /**
     * Keeps the middleware independent of any particular screen's Effect and State types. The
     * constructor lambdas cover filtering, logging, the order id and the error flow; the abstract
     * members cover the success effect and analytics positions.
     */
    abstract class Adapter<Effect, State, RepeatOrder : Effect>(
        val effectFilter: Flow<Effect>.() -> Flow<RepeatOrder>,
        val logRepeatOrderPressed: (orderId: String) -> Unit,
        val orderId: State.() -> String,
        val errorEffect: (error: OrderRepeatError, healthInfo: HealthInfo) -> Flow<RepeatOrder>,
    ) {
        abstract suspend fun successEffect(
            collector: FlowCollector<RepeatOrder>,
            isTract: Boolean,
            isRepeatOrderComplete: Boolean,
            isCartFrozen: Boolean,
            isRepeatPositionLimit: Boolean
        )

        /**
         * Returning null disables analytics on both the success path and the position-limit path.
         */
        abstract fun sourcePositionList(state: State, orderId: String? = null): List<SourcePositionItem>?
    }

    companion object {
        /**
         * Matched by exact string equality against CartNotice.exceptionClass, so case and
         * backslashes must match the server's value.
         */
        private const val PICKUP_ORDER_ALCOHOL_SCHEDULE_EXCEPTION_CLASS = "Lentochka\\Cart\\Validators\\Exception\\PickupOrderAlcoholScheduleException"
    }
}
