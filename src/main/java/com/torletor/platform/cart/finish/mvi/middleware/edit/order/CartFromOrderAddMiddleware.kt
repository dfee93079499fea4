/*
 * Turns each cart-from-order-add start request, while the cart is in edit-order mode, into a
 * sequence of cart effects. It repeats the order through the order repository. On failure it
 * reports analytics and emits error and health effects. On success it updates the leave-at-door
 * settings, the stamps repository and the cart cache, then emits success, onboarding and cart
 * lookup effects. Because of transformLatest, a newer start effect cancels the request still in
 * progress. When the error says editing is not allowed, it then returns to the order and emits a
 * finished effect.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.OnboardEditCartRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.isOrderEditNotAllowedError
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.cart.entity.isCartLeaveOrderAtDoorException
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.filterInEditOrderMode
import com.torletor.platform.cart.finish.mvi.middleware.resolveEditOrderDeliveryType
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStepEditingOrderRepository
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Works as a function from the effect and state streams to new effects. It keeps no mutable state
 * of its own; everything it changes lives in the injected repositories and settings.
 */
internal class CartFromOrderAddMiddleware(
    private val orderRepository: OrderRepository,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
    private val stampsRepository: StampsRepository,
    private val onboardEditCartRepository: OnboardEditCartRepository,
    private val onBoardingDeliveryEditingOrderRepository: OnBoardingStepEditingOrderRepository,
    private val addressesService: AddressesService,
    private val cancelOrderEditAndReturnCase: CancelOrderEditAndReturnCase,
    private val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
    private val logger: LentaLogger,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * The opt-in is required by transformLatest.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> = effects
        .filterIsInstance<CartFinishEffect.EditOrder.Requests.CartFromOrderAdd.Start>()
        .filterInEditOrderMode(states)
        .transformLatest { effect ->

            val info = generateHealthInfo()
            // Takes one snapshot of the state per request. State changes made while the request
            // runs are not seen by this block.
            val state = states.first()
            // The cast throws a ClassCastException if the snapshot's mode is not EditOrder when it
            // is read.
            val order = state.cartMode as CartMode.EditOrder
            // The inner flow is emitted in full and in order. If a newer start effect arrives,
            // transformLatest cancels it at any suspension point.
            emitAll(

                flow {
                    // Captured from the snapshot and used by both the error analytics and the
                    // onboarding checks.
                    val currentDeliveryType: DeliveryType = state.deliveryType
                    // The seven positional flags choose what the repeat call returns, so their
                    // order must match the CartReturn constructor.
                    val cartReturn = CartReturn(true, false, false, false, true, false, true)
                    val orderRepeatResult = orderRepository.repeatOrder(
                        orderId = order.orderId,
                        runCheckCredentialErak = true,
                        returnData = cartReturn,
                        healthInfo = info
                    )

                    // Only the error branch can set this to true. A success always leaves it
                    // false, so the return step below is skipped.
                    var needToReturnFromOrderEdit = false

                    when (orderRepeatResult) {
                        is NetworkResult.Error -> {
                            val error = orderRepeatResult.error
                            val serverException = orderRepeatResult.originalThrowable as? ServerException
                            val error1 = error as? ApiErrorNew
                            // Prefers the ApiErrorNew text and falls back to the error inside a
                            // ServerException. Both title and description can end up null.
                            val givenErrorMessage = error1?.description ?: serverException?.error?.description
                            val givenErrorTitle = error1?.message ?: serverException?.error?.message
                            // Uses the cart from the state first, then the cached one. If neither
                            // exists, analytics receives empty cart and user ids.
                            val cart = state.cartState.cart ?: cartCache.getCart()

                            // Uses the ServerException-aware check when the original throwable is
                            // a ServerException, and the plain check otherwise.
                            needToReturnFromOrderEdit =
                                serverException?.let { error.isOrderEditNotAllowedError(it) } ?: error.isOrderEditNotAllowedError()
                            // Errors that lead back to the order are reported as snack bar errors.
                            // All others are reported as full-screen errors.
                            cartAnalytics.onErrorCartEditing(
                                givenErrorTitle.orEmpty(),
                                givenErrorMessage,
                                currentDeliveryType.name,
                                cart?.id.orEmpty(),
                                cart?.let { it.userId.toString() }.orEmpty(),
                                order.orderId,
                                if (needToReturnFromOrderEdit) ErrorType.SNACK_BAR_ERROR
                                else ErrorType.FULL_SCREEN_ERROR,
                            )
                            // The order is fixed: first the onboarding is completed, then the
                            // request-specific error, then the general edit-order error with the
                            // server exception, and last the health error tied to this request's
                            // trace id.
                            emitAll(
                                flowOf(
                                    CartFinishEffect.EditOrderOnBoardingEffect.Complete,
                                    CartFinishEffect.EditOrder.Requests.CartFromOrderAdd.ErrorNew(
                                        requestsFlow = effect.requestsFlow,
                                        throwable = error
                                    ),
                                    CartFinishEffect.EditOrder.Requests.ErrorNew(effect, error, serverException),
                                    CartFinishEffect.EditOrderHealth.Error.CartFromOrderAdd(
                                        kind = errorKindHealth(error),
                                        traceId = info.traceId
                                    ),
                                )
                            )
                        }

                        is NetworkResult.Success -> {
                            val orderRepeatData = orderRepeatResult.data
                            val orderRepeatCart = orderRepeatData.cartList.firstOrNull()
                            val leaveOrderAtDoorException =
                                orderRepeatCart?.cartNotices?.cartNoticeList?.firstOrNull {
                                    it.isCartLeaveOrderAtDoorException()
                                }
                            val leaveOrderAtDoorValue = orderRepeatCart?.delivery?.leaveOrderAtDoor

                            var cartInfoSnackBarShowMessage: String? = null

                            // Any leave-at-door notice on the first returned cart turns the saved
                            // leave-at-door preference off.
                            if (leaveOrderAtDoorException != null) {
                                leaveOrderAtDoorSettings.saveLeaveOrderAtDoor(false)
                            }

                            // The notice text is shown at most once, until the flag is reset below
                            // when the server reports leave-at-door as true again.
                            if (
                                leaveOrderAtDoorException != null &&
                                !leaveOrderAtDoorSettings.isDisabledNoticeShowed()
                            ) {
                                leaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(true)
                                cartInfoSnackBarShowMessage = leaveOrderAtDoorException.description
                            }

                            // Clears the shown flag so that a later leave-at-door notice can be
                            // shown once more.
                            if (leaveOrderAtDoorValue == true) {
                                leaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(false)
                            }

                            if (cartInfoSnackBarShowMessage != null) {
                                emit(CartFinishEffect.InfoSnackBarShow(cartInfoSnackBarShowMessage))
                            }

                            // applying cart item quantities to goods that have no inCartCount yet
                            val goodsItemsToAddToCart = if (orderRepeatData.cartItemList.isNotEmpty()) {
                                // Maps each goods id to its quantity. If a goods id appears more
                                // than once, the last quantity wins.
                                val cartItemMap = orderRepeatData.cartItemList
                                    .associate { it.goodsItemId to it.quantity }

                                orderRepeatData.goodsItemList.map {
                                    val inCardCount = cartItemMap[it.id]
                                    // Example: a goods item with inCartCount 0 and a cart item
                                    // quantity of 3 becomes inCartCount 3. An item that already
                                    // has inCartCount 2 is kept as it is, even when the cart
                                    // quantity is 5. An item with no cart entry is also left
                                    // unchanged.
                                    if (it.inCartCount == 0 && inCardCount != null && inCardCount > 0) {
                                        it.copy(inCartCount = inCardCount)
                                    } else {
                                        it
                                    }
                                }
                            } else {
                                orderRepeatData.goodsItemList
                            }

                            stampsRepository.saveCartResult(goodsItemsToAddToCart, 0)
                            // A success needs a non-empty cartList. Here first() throws if the
                            // list is empty, while the notice lookup above tolerates an empty
                            // list.
                            cartCache.update(
                                cart = orderRepeatData.cartList.first(),
                                cartItems = orderRepeatData.cartItemList,
                                goods = goodsItemsToAddToCart
                            )

                            // Both success effects carry the same requests flow and health info,
                            // so the add step and the lookup step finish together.
                            emit(
                                CartFinishEffect.EditOrder.Requests.CartFromOrderAdd.Success(
                                    requestsFlow = effect.requestsFlow,
                                    healthInfo = info
                                )
                            )

                            emit(
                                CartFinishEffect.EditOrder.Requests.CartLookup.Success(
                                    requestsFlow = effect.requestsFlow,
                                    healthInfo = info
                                )
                            )

                            // The pickup onboarding needs both editing experiments, the
                            // repository's flag and a pickup or shop delivery type.
                            val needShowCncOnboard =
                                state.expEditingCnc &&
                                    state.expEditingCncOnboarding &&
                                    onboardEditCartRepository.isNeedToShowOnboard() &&
                                    currentDeliveryType.isPickupOrShop()
                            // The delivery onboarding needs its own experiment, the repository's
                            // flag and a delivery type.
                            val needShowDeliveryOnboard =
                                state.expOnBoardingEditingOrder &&
                                    onBoardingDeliveryEditingOrderRepository.isNeedToShowOnBoarding() &&
                                    currentDeliveryType.isDelivery()
                            // A single ShowOnboard effect is emitted even when both conditions
                            // hold.
                            if (needShowCncOnboard || needShowDeliveryOnboard) {
                                emit(CartFinishEffect.EditingOnboard.ShowOnboard)
                            }


                            orderRepeatResult.data.let {
                                // The lookup is built from the cached cart and the adjusted goods,
                                // with empty recommendation and showcase lists.
                                val cartLookup = CartLookup(
                                    cart = it.cartList.first(),
                                    goods = goodsItemsToAddToCart,
                                    goodsRecommendationList = listOf(),
                                    cartShowcase = listOf(),
                                )

                                // The delivery type resolved for order editing wins. The address
                                // service's current type is used only when that is null.
                                val deliveryType =
                                    state.resolveEditOrderDeliveryType() ?: addressesService.currentDeliveryType()

                                emit(
                                    CartFinishEffect.Cart.CartLookupLoad.Success(
                                        cartLookup = cartLookup,
                                        deliveryType = deliveryType,
                                        healthInfo = info
                                    )
                                )
                            }
                        }
                    }

                    // Runs only after every error effect has been emitted.
                    if (needToReturnFromOrderEdit) {
                        try {
                            cancelOrderEditAndReturnCase.returnToOrder(
                                orderId = order.orderId,
                                shouldShowSnackbar = true
                            )
                        } catch (e: Throwable) {
                            // Cancellation is rethrown so that transformLatest and scope
                            // cancellation still stop this flow. Every other failure is only
                            // logged.
                            if (e is CancellationException) throw e
                            logger.logError(
                                throwable = e,
                                owningTeam = ErrorOwningTeam.CH
                            )
                        }

                        // Emitted whether or not returnToOrder succeeded.
                        emit(CartFinishEffect.EditOrder.ReturnFromEditOrderFinished)
                    }
                }
            )
        }
}
