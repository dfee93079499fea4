/*
 * Runs one checkout attempt for the middleware: it snapshots the first state, reports click
 * analytics, emits a loading effect, then goes through an SDK binding path, hands off entirely to
 * a separate binding flow, or places an order and looks it up. After the lookup it either opens a
 * payment web view and stops, or finishes checkout, resets door settings and emits the finish
 * effect. The adapter supplies every state-dependent value and effect. The repositories and caches
 * hold the cart and payment data that this function reads and updates.
 */
package com.torletor.platform.cart.common.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.middleware.MakeCheckoutAdapter
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.entity.payment.isSbp
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.services.api.addresses.currentDeliveryType
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

@Suppress("LongMethod")
internal suspend fun <Effect : Any, State : Any, MakeCheckout : Effect, SideEffect : Effect> MakeCheckoutMiddleware<
    Effect,
    State,
    MakeCheckout,
    SideEffect,
    >.invoke(states: Flow<State>, collector: FlowCollector<Effect>) {
    // Only this single snapshot is used, so state changes made while later calls suspend are not
    // seen here.
    val currentState = states.first()
    val healthInfo = generateHealthInfo()
    val deliveryType = currentDeliveryType(addressesService)

    // This is read outside the try below, so a missing id ends the whole call instead of only
    // being logged.
    val cartId = checkoutStateRepository.cartId ?: throw IllegalArgumentException("Empty cartId")

    // With no cached cart this becomes the string "null", not a null value.
    val userId = cartCache.getCart()?.userId.toString()
    val isEarly = adapter.getCanAcceptEarly(currentState) && deliveryType.isDelivery()
    val deliveryString = deliveryType.name

    // Analytics failures such as a missing cart or missing payment analytics are logged and
    // swallowed, so checkout continues.
    try {
        val cart = cartCache.getCart() ?: throw IllegalArgumentException("Empty cart")
        val delivery = cart.delivery
        val paymentMethod = checkoutStateRepository.paymentType?.paymentTypeId?.let {
            getPaymentMethodAnalytics(it)
        } ?: throw IllegalArgumentException("Payment method analytics")
        // With totalCost 1000, discountValue 100, delivery price 200 and no assembly price, paySum
        // is 1000 - 100 + 200 + 0 = 1100.
        cartAnalytics.clickCheckout(
            cartId = cartId,
            paySum = cart.totalCost
                .minus(cart.discountValue)
                .plus(delivery.price)
                .plus(delivery.assemblyPrice ?: BigDecimal.ZERO),
            delivery = delivery.price,
            itemsCount = cartCache.getGoods()?.size ?: 0,
            totalWeight = cart.totalWeight,
            paymentMethod = paymentMethod,
        )
    } catch (exception: Exception) {
        adapter.oldLogError(
            exception = exception,
            deliveryType = deliveryString,
            cartId = cartId,
            userId = userId,
            currentState = currentState,
        )
    }
    adapter.getShowLoadingEffect()?.let {
        collector.emit(it)
    }
    val paymentType = adapter.getPaymentType(currentState)
    val paymentTypeId = paymentType?.getPaymentTypeId()
        ?: throw IllegalArgumentException("Empty PaymentTypeId")
    // Only PaymentType.Exists yields a binding id; any other type gives null, which the checks
    // below treat as unbound.
    val bindingId = (paymentType as? PaymentType.Exists)?.getBindingId()
    val lastDigits = adapter.getDeliveryInterval(currentState)

    // "802" is TaldaVel: without a saved binding it is bound through the SDK when the SDK is ready
    val isTaldaVelAvailable = paymentTypeId == "802" &&
        bindingId.isNullOrEmpty() &&
        paymentAvailableRepository.isReadyForSPaySdk()

    // This path suspends until the first payments result arrives, and it does not return, so
    // control still reaches the checks and order placement below.
    if (isTaldaVelAvailable) {
        getPaymentBinding("exampleapp://spay", currentState, cartId, userId, deliveryType)
        sberbankPaymentsRepository.getSPayPaymentsResult().first()
        collector.bindingSdkPaymentResult(
            collector = collector,
            healthInfo = healthInfo,
            paymentTypeId = paymentTypeId,
            cartId = cartId,
            userId = userId,
            deliveryString = deliveryType.name,
            isEarly = isEarly,
            currentState = currentState,
            deliveryType = deliveryType,
        )
    }

    // True only when the toggle is on and the adapter is a MakeCheckoutAdapter.
    val yandexPayNotBound = togglesRepository.expYandexPayAvailable() &&
        adapter is MakeCheckoutAdapter

    // "980" is Yandex Pay
    val isYandexPayAvailable =
        paymentTypeId == "980" &&
            bindingId.isNullOrEmpty() &&
            yandexPayNotBound

    if (isYandexPayAvailable) {
        runYandexPayBindingFlow(
            collector,
            currentState,
            healthInfo,
            cartId,
            userId,
            deliveryType,
            paymentTypeId,
            isEarly,
        )
        // The binding flow owns the rest of this case, so no order is placed here.
        return
    }

    // A null lookup id ends the call quietly, with no finish effects.
    val lookupId = orderAdd(
        collector = collector,
        healthInfo = healthInfo,
        paymentTypeId = paymentTypeId,
        bindingId = bindingId,
        lastDigits = lastDigits,
        isEarly = isEarly,
        deliveryString = deliveryString,
        cartId = cartId,
        userId = userId,
        currentState = currentState,
    ) ?: return

    val orders = responseLookup(lookupId, healthInfo, collector)
        ?: throw IllegalArgumentException("No OrderList")
    // first() throws on an empty list.
    val order = orders.first()
    val orderId = order.id ?: throw IllegalArgumentException("No Lookup Id")

    val paySum = order.paySum ?: throw IllegalArgumentException("No payment sum")
    val paymentUrl = order.paymentUrl
    val order2delivery = order.deliveryIsNewInterval
    // These caches are cleared before the branch, so the web view path and the finish path both
    // see them cleared.
    commentCache.saveComment(null)
    promoCodeCache.setNeedToClearPromocode(true)

    // The web view opens only for a type other than 802, 910 or 980 with a URL and a success
    // status code; every other case finishes checkout here.
    if (paymentTypeId == "802" ||
        paymentTypeId == "910" ||
        paymentUrl.isNullOrEmpty() ||
        paymentTypeId == "980" ||
        order.paymentStatusCode !in PAYMENT_STATUS_SUCCESS_CODES
    ) {
        if (paymentTypeId == "802" && bindingId.isNullOrEmpty() && !paymentUrl.isNullOrEmpty()) {
            if (!paymentAvailableRepository.isReadyForSPaySdk()) {
                // This effect goes to sideEffectFlow rather than the collector.
                sideEffectFlow.emit(adapter.newTaldaVelEffect(paymentUrl, orderId))
            }
        }
    } else {
        val effect = adapter.getNewCardWebViewEffect(
            title = webPaymentTitleProvider(),
            id = orderId,
            url = paymentUrl,
            currentState = currentState,
        )
        collector.emit(effect)
        // Returning skips finishCheckout and the resets below.
        return
    }

    finishCheckout(collector, healthInfo, deliveryType.name, cartId, userId, currentState, deliveryType)
    adapter.resetDoorbellSettings()?.let { collector.emit(it) }
    adapter.resetLeaveOrderAtDoorSettings()?.let { collector.emit(it) }

    collector.emit(adapter.getFinishCheckoutEffect(paySum, orderId, order2delivery))

    // The SBP effect comes after the finish effect, and only for an unbound payment with a URL.
    if (isSbp(paymentTypeId) && bindingId.isNullOrEmpty() && !paymentUrl.isNullOrEmpty()) {
        collector.emit(adapter.newSbpEffect(paymentUrl))
    }
}
