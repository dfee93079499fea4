/*
 * Repeats a past order and turns the server's answer into screen effects, cache updates, settings
 * writes, snackbars and add-to-cart analytics. Each filtered repeat effect takes one state
 * snapshot, reads the order id through the adapter and calls the order repository. On success the
 * cart cache is refreshed, leave-at-door settings and a pending message are stored, and
 * basket-limit errors or per-item additions are reported. The adapter then emits the success
 * effect. On failure the error is logged and the adapter's error flow is emitted.
 */
package com.torletor.platform.cart.common.mvi.middleware

import com.lansatec.core.error.errors.BaseError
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
import com.torletor.platform.cart.entity.OrderRepeatDomainResponse
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.SourcePositionItem
import com.torletor.platform.cart.entity.isBasketExceptionPositionLimit
import com.torletor.platform.cart.entity.isCartLeaveOrderAtDoorException
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Middleware that is generic over a screen's effect and state types, so that several screens can
 * share one repeat flow. The screen-specific parts are the Adapter, which filters effects, reads
 * ids and builds result effects, and the analytics source passed in.
 */
@Suppress("LongParameterList")
internal class RepeatOrderMiddleware<Effect, State, RepeatOrder : Effect>(
    private val repository: OrderRepository,
    private val cartCache: CartCache,
    private val logger: LentaLogger,
    private val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
    private val orderRepeatRepository: OrderRepeatRepository,
    private val adapter: Adapter<Effect, State, RepeatOrder>,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val cartItemAnalytics: CartItemAnalytics,
    private val source: AddRemoveSource,
    private val cartModeRepository: CartModeRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * flatMapLatest cancels a repeat that is still running when a newer repeat effect arrives, so
     * only the latest request goes on to emit effects.
     */
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> = adapter.effectFilter(effects)
        .flatMapLatest {
            flow {
                // Takes only the current state at the moment of the effect. Later state changes
                // during the network call are not seen.
                val state = states.first()
                val orderId = adapter.orderId(state)
                val info = generateHealthInfo()
                val isOrderGoods = adapter.effectFilter is OrderGoodsEffect
                adapter.logRepeatOrderPressed(orderId)
                val result = repository
                    .repeatOrder(
                        orderId = orderId,
                        runCheckCredentialErak = false,
                        returnData = CartReturn(true, true, false, false, true, false, true),
                        healthInfo = info
                    )
                when (result) {
                    is NetworkResult.Success ->
                        successRepeatOrder(
                            response = result.data as OrderRepeatDomainResponse,
                            info = info,
                            state = state,
                            orderId = orderId
                        )

                    is NetworkResult.Error -> {
                        // Logging happens only when an original throwable exists, but the error
                        // effect below is emitted in both cases.
                        result.originalThrowable?.let { error ->
                            logger.logError(
                                throwable = error,
                                type = ErrorType.FULL_SCREEN_ERROR,
                                owningTeam = ErrorOwningTeam.CH
                            )
                        }
                        emitAll(
                            adapter.errorEffect(
                                result.error,
                                info
                            )
                        )
                    }
                }
            }
        }

    /**
     * Runs on the collector of the outer flow, so the adapter's success effect is emitted into the
     * same stream as the request. Steps run in this order: cache, leave-at-door settings,
     * basket-limit handling or add analytics, snackbar, cart mode, then the success effect.
     */
    private suspend fun FlowCollector<Effect>.successRepeatOrder(
        response: OrderRepeatDomainResponse,
        info: HealthInfo,
        state: State,
        orderId: String
    ) {
        // Read before the cache update below, because the cart id is needed later as a fallback
        // when the response carries no cart.
        val currentCartId = cartCache.getCart()?.id
        cartCache.update(
            cart = null,
            cartItems = response.cartItemList,
            goods = response.goodsItemList
        )
        // Only the first cart in the response is used. If the list is empty, every notice and
        // delivery lookup below is null.
        val newCart = response.cartList.firstOrNull()
        val notices = newCart?.cartNotices
        val basketLimitNotice = notices?.cartNoticeList?.find { it.isBasketExceptionPositionLimit() }
        val leaveOrderAtDoorNotice = notices?.cartNoticeList?.find { it.isCartLeaveOrderAtDoorException() }
        val leaveOrderAtDoor = newCart?.delivery?.leaveOrderAtDoor

        // A leave-at-door notice turns the user's leave-at-door setting off. The call at 126 runs
        // afterwards, so when the new cart still has leaveOrderAtDoor true, it resets the shown
        // flag to false after it was set true here.
        if (leaveOrderAtDoorNotice != null) {
            leaveOrderAtDoorSettings.saveLeaveOrderAtDoor(false)
        }
        val pendingLeaveOrderAtDoorMessage = leaveOrderAtDoorNotice?.let {
            leaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(true)
            leaveOrderAtDoorNotice.description
        }
        if (leaveOrderAtDoor == true) {
            leaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(false)
        }
        // Always written, so a null message clears any earlier pending one when the response has
        // no leave-at-door notice.
        orderRepeatRepository.setPendingLeaveOrderAtDoorMessage(pendingLeaveOrderAtDoorMessage)

        handleBasketLimitError(
            response = response,
            newCart = newCart,
            basketErrorNotice = basketLimitNotice,
            state = state,
            orderId = orderId
        )
        // Add-to-cart analytics are sent only when no basket-limit notice was found. With a limit
        // notice, handleBasketLimitError sends error analytics instead.
        if (basketLimitNotice == null) {
            val sourcePositionList = adapter.sourcePositionList(state, orderId)
            sourcePositionList?.let {
                // associateBy keeps the last entry for a duplicate key. Cart items are keyed by
                // their goods id, so both maps can be looked up with the same id.
                val goodsItemsMap = response.goodsItemList.associateBy { it.id }
                val cartItemsMap = response.cartItemList.associateBy { it.goodsItemId }
                val cartId = newCart?.id ?: currentCartId
                val isOrderUpdating = newCart?.isOrderUpdating ?: false
                it.forEach { sourcePositionItem ->
                    val goodsItem = goodsItemsMap[sourcePositionItem.itemId]
                    goodsItem?.let {
                        // The quantity from the cart item wins over the goods item's inCartCount.
                        // Example: cart item quantity 2 and inCartCount 5 gives 2, and with no
                        // cart item it gives 5.
                        val quantity = cartItemsMap[goodsItem.id]?.quantity ?: goodsItem.inCartCount
                        if (quantity > 0) { // NOTE: Фильтруем товары, которые нельзя добавить.
                            val cartItemData = CartItemAnalyticsData.AddCartItem.EMPTY.copy(
                                addRemoveSource = source,
                                itemId = goodsItem.id,
                                itemName = goodsItem.name,
                                category = goodsItem.categoryName,
                                subcategory = goodsItem.subcategoryName,
                                subcategoryId = goodsItem.goodsCategoryId,
                                categoryId = goodsItem.goodsCategoryId,
                                sourcePosition = sourcePositionItem.position,
                                itemPrice = itemPrice(goodsItem),
                                itemFullPrice = itemFullPrice(goodsItem.prices),
                                itemRating = goodsItem.rating?.rate ?: 0f,
                                stamps = goodsItem.chips,
                                fixed = goodsItem.isPromo == true,
                                editing = isOrderUpdating,
                                boughtEarlier = isBoughtEarlier(goodsItem),
                                discount = goodsItem.imageLabelText,
                                itemPriceHyper = itemPriceHyper(goodsItem),
                                amountOfAdded = goodsItem.run {
                                    // For weighted goods the amount is net weight times quantity,
                                    // for example 0.5 and 3 give "1.5". A null netWeight gives the
                                    // string "null", because toString is called on a nullable
                                    // value.
                                    if (isWeight == true) {
                                        netWeight?.times(quantity.toBigDecimal()).toString()
                                    } else {
                                        quantity.toString()
                                    }
                                },
                                modelType = goodsItem.modelType,
                                ruleId = goodsItem.ruleId,
                                features = featuresAnalytics(goodsItem),
                                addSource = source,
                                cartId = cartId,
                                quantityDiscount = response.quantityDiscountGoodsIds.contains(goodsItem.id)
                            )
                            cartItemAnalytics.addToCart(cartItemData)
                        }
                    }
                }
            }
        }
        // The pending leave-at-door message is consumed and shown right away only when a
        // basket-limit notice exists. Otherwise it stays stored in the repository.
        if (basketLimitNotice != null) {
            orderRepeatRepository.consumePendingLeaveOrderAtDoorMessage()?.let { snackBarMessage ->
                globalSnackbarNotificator.showSnackbar(
                    snackbar = CartGlobalSnackbar.OrderEditWithInfoMessageFromServer(
                        message = snackBarMessage,
                    ),
                )
            }
        }
        // Every successful repeat switches the cart mode to Cart(false).
        cartModeRepository.update(CartMode.Cart(false))

        // Matches the notice's exceptionClass exactly against one fixed class-name string. A null
        // notice list counts as no match.
        val isAlcoholScheduleException = notices?.cartNoticeList?.any {
            it.exceptionClass == "Lentochka\\Cart\\Validators\\Exception\\PickupOrderAlcoholScheduleException"
        } ?: false

        // hasCartNotices reflects only the basket-limit notice, not the leave-at-door or alcohol
        // notices.
        adapter.successEffect(
            collector = this,
            healthInfo = info,
            needRetryPolling = false,
            isCartUpdated = true,
            isAlcoholScheduleException = isAlcoholScheduleException,
            hasCartNotices = basketLimitNotice != null,
        )
    }

    /**
     * Does nothing without a basket-limit notice. Otherwise it shows the server's description in a
     * snackbar and sends one error analytics event per source position.
     */
    private suspend fun handleBasketLimitError(
        response: OrderRepeatDomainResponse,
        newCart: Cart?,
        basketErrorNotice: CartNotice?,
        state: State,
        orderId: String
    ) {
        if (basketErrorNotice == null) return
        val exceptionType = basketErrorNotice.description
        val code = basketErrorNotice.exceptionClass
        val cartId = newCart?.id
        // The comparison ignores case, so "PickUp" gives "PICKUP". A null cart, null type or any
        // other type gives "DELIVERY".
        val storeState =
            if (newCart?.deliveryType?.lowercase(Locale.ROOT) == "pickup") "PICKUP"
            else "DELIVERY"
        val storeTitle = newCart?.deliveryStoreTitle
        globalSnackbarNotificator.showSnackbar(
            snackbar = CartGlobalSnackbar.RepeatOrderWithErrorMessageFromServer(
                message = exceptionType
            )
        )
        // A null list from the adapter skips the analytics, but the snackbar above has already
        // been shown.
        val sourcePositionList = adapter.sourcePositionList(state, orderId)
        sourcePositionList?.let {
            // The same value goes to every item, the count of source positions. Example: four
            // positions send "4" for each of the four events.
            val quantity = sourcePositionList.size.toString()
            sourcePositionList.forEach {
                // If no goods item matches the position, boughtEarlier falls back to false.
                val goodsItem = response.goodsItemList.find { goodsItem -> goodsItem.id == it.itemId }
                cartItemAnalytics.errorAddToCart(
                    CartItemAnalyticsData.ErrorAddCartItem(
                        errorMessage = exceptionType,
                        errorType = code,
                        addRemoveSource = source,
                        itemId = it.itemId,
                        sourcePosition = it.position,
                        // Оплачен сейчас или раньше
                        boughtEarlier = goodsItem?.isPurchased ?: false,
                        amountOfAdded = quantity,
                        orderType = storeState,
                        hubName = storeTitle,
                        cartId = cartId,
                    )
                )
            }
        }
    }

    /**
     * Supplies the screen-specific parts: effectFilter selects the repeat effects, orderId reads
     * the order from state, and errorEffect maps a failure to effects.
     */
    abstract class Adapter<Effect, State, RepeatOrder : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<RepeatOrder>,
        val logRepeatOrderPressed: (String) -> Unit,
        val orderId: (State) -> String,
        val errorEffect: (error: BaseError, healthInfo: HealthInfo) -> Flow<Effect>
    ) {
        /**
         * Emits the success effect(s) into the given collector, which is the middleware's own
         * flow, so emission stays ordered after the cache and settings writes.
         */
        @Suppress("LongParameterList")
        abstract suspend fun successEffect(
            collector: FlowCollector<Effect>,
            healthInfo: HealthInfo,
            needRetryPolling: Boolean,
            isCartUpdated: Boolean,
            isAlcoholScheduleException: Boolean,
            hasCartNotices: Boolean
        )

        /**
         * Returns the items and positions used for analytics. Null turns off both the add
         * analytics and the error analytics.
         */
        abstract fun sourcePositionList(state: State, orderId: String): ArrayList<SourcePositionItem>?
    }
}
