/*
 * Reports analytics events for the add-email block and its bottom sheet as order-status effects
 * arrive. For each effect, the code takes the first value of the state flow and builds cart
 * parameters from it through AllowPushClosedParamsMapper. Two flags persist between effects and
 * limit duplicate reports: the shown event fires once per order id, and the email-screen event
 * fires once per opening of the bottom sheet. A LoadOrder.Start effect clears both flags. Any
 * event is dropped when the cart parameters are null or the order id is blank.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.CartCache
import com.torletor.platform.orderstatus.AllowPushClosedAnalyticsParams
import com.torletor.platform.orderstatus.analytics.AllowPushClosedParamsMapper
import com.torletor.platform.orderstatus.mvi.OrderStatusAction
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.profile.analytics.ProfileAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * The middleware is called as a function of the effect and state flows. Its two flags live on the
 * instance, so they carry over from one effect to the next for as long as the instance exists.
 */
internal class AddEmailAnalyticsMiddleware(
    private val profileAnalytics: ProfileAnalytics,
    private val cartCache: CartCache,
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusAction?> {

    /**
     * Holds the order id whose block-shown event was last reported. It is null before the first
     * report and after a load starts.
     */
    private var requestShownOrderId: String? = null
    /**
     * Set to true once the open event for the current bottom-sheet showing has been reported. It
     * is cleared when the sheet hides.
     */
    private var viewAddEmailSent: Boolean = false

    // Falls back to the order type from the state when the order has no delivery type yet
    private fun cartParamsFor(state: OrderStatusState): AllowPushClosedAnalyticsParams? {
        // For example, an order with no delivery type and typeOrder PICKUP yields "pickup". When
        // state.order itself is null, the same fallback applies.
        val deliveryType = state.order?.deliveryType ?: run {
            when (state.typeOrder) {
                OrderStatusState.TypeOrder.DELIVERY -> "delivery"
                OrderStatusState.TypeOrder.PICKUP -> "pickup"
            }
        }

        // A null result from the mapper makes every caller skip its event.
        return AllowPushClosedParamsMapper.map(state, cartCache, deliveryType)
    }

    override operator fun invoke(
        effects: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusAction?> =
        effects.onEach { effect ->
            when {
                // Clearing both flags lets a newly loaded order report its shown and screen events
                // again.
                effect is OrderStatusEffect.LoadOrder.Start -> {
                    requestShownOrderId = null
                    viewAddEmailSent = false
                }

                effect == OrderStatusEffect.AddEmail.RequestShown -> {
                    val state = states.first()
                    // A repeated RequestShown for the same order id stops here, before the
                    // parameters are even built.
                    if (requestShownOrderId == state.orderId) return@onEach
                    val params = cartParamsFor(state) ?: return@onEach
                    val orderId = state.orderId
                    if (orderId.isBlank()) return@onEach
                    // The id is recorded only after the parameter and blank-id checks pass, so a
                    // skipped attempt does not block a later one.
                    requestShownOrderId = orderId
                    profileAnalytics.addEmailBlockShown(
                        buyerId = params.buyerId,
                        cartId = params.cartId,
                        hubName = params.hubName,
                        mission = params.mission,
                        receivingMethod = params.receivingMethod,
                        email = state.addEmailState.email,
                    )
                }

                effect == OrderStatusEffect.AddEmail.RequestButtonPressed -> {
                    val state = states.first()
                    val params = cartParamsFor(state) ?: return@onEach
                    val orderId = state.orderId
                    if (orderId.isBlank()) return@onEach
                    // areReceiptEnabled is true only when the state already holds a non-blank
                    // email. For example, an empty email gives false.
                    profileAnalytics.addEmailBlockPressed(
                        buyerId = params.buyerId,
                        cartId = params.cartId,
                        hubName = params.hubName,
                        mission = params.mission,
                        receivingMethod = params.receivingMethod,
                        email = state.addEmailState.email,
                        areReceiptEnabled = state.addEmailState.email.isNotBlank(),
                    )
                }

                effect is OrderStatusEffect.AddEmail.BottomSheetState -> {
                    val state = states.first()
                    // A show while the flag is set returns early. The flag is set only after the
                    // parameter and blank-id checks pass, so a dropped show can still be reported
                    // later.
                    if (effect.isShow) {
                        if (viewAddEmailSent) return@onEach
                        val params = cartParamsFor(state) ?: return@onEach
                        val orderId = state.orderId
                        if (orderId.isBlank()) return@onEach
                        viewAddEmailSent = true
                        profileAnalytics.openUserEmailScreen(
                            buyerId = params.buyerId,
                            cartId = params.cartId,
                            hubName = params.hubName,
                            mission = params.mission,
                            receivingMethod = params.receivingMethod,
                            email = state.addEmailState.email,
                            areReceiptEnabled = state.addEmailState.email.isNotBlank(),
                        )
                    } else {
                        // The flag is reset on every hide, including a hide that had no reported
                        // show.
                        viewAddEmailSent = false
                    }
                }

                effect == OrderStatusEffect.AddEmail.Save -> {
                    val state = states.first()
                    val params = cartParamsFor(state) ?: return@onEach
                    val orderId = state.orderId
                    if (orderId.isBlank()) return@onEach
                    // isEnabled uses the same non-blank email test as the other events.
                    profileAnalytics.savePressed(
                        buyerId = params.buyerId,
                        cartId = params.cartId,
                        hubName = params.hubName,
                        mission = params.mission,
                        receivingMethod = params.receivingMethod,
                        email = state.addEmailState.email,
                        isEnabled = state.addEmailState.email.isNotBlank(),
                    )
                }

                effect is OrderStatusEffect.AddEmail.SaveSuccess -> {
                    val state = states.first()
                    val params = cartParamsFor(state) ?: return@onEach
                    val orderId = state.orderId
                    if (orderId.isBlank()) return@onEach
                    // The email comes from the current state, not from the effect.
                    profileAnalytics.emailReceiptsEnableSuccess(
                        buyerId = params.buyerId,
                        cartId = params.cartId,
                        hubName = params.hubName,
                        mission = params.mission,
                        receivingMethod = params.receivingMethod,
                        email = state.addEmailState.email,
                    )
                }

                effect is OrderStatusEffect.AddEmail.SaveError -> {
                    val state = states.first()
                    val params = cartParamsFor(state) ?: return@onEach
                    val orderId = state.orderId
                    if (orderId.isBlank()) return@onEach
                    val hasUserEmail = state.addEmailState.email.isNotBlank()
                    // The error code is the message of an ApiErrorNew and falls back to an empty
                    // string for any other error type or a null message.
                    val error = effect.error
                    profileAnalytics.emailReceiptsEnableError(
                        hasOrderNumber = hasUserEmail,
                        buyerId = params.buyerId,
                        cartId = params.cartId,
                        hubName = params.hubName,
                        mission = params.mission,
                        receivingMethod = params.receivingMethod,
                        orderId = orderId,
                        errorCode = (error as? ApiErrorNew)?.message.orEmpty(),
                    )
                }
            }
        }.emptyFlatMap()
}
