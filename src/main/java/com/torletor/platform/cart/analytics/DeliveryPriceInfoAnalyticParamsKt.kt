package com.torletor.platform.cart.analytics

import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType

/**
 * создать параметры для отправки  аналитики экрана "Информация о стоимости доставки"
 * @param cart (обязательно) текущая корзина
 * @param type (обязательно) информация об опции доставки (показан чекбокс или нет)
 * @param cartSize (обязательно) общее кол-во товаров в корзине
 * @param newUserFlag (обязательно) признак, что пользователь не имеет не отменённых заказов с доставкой
 */
fun createDeliveryPriceInfoAnalyticsParams(
    cart: Cart,
    type: CheckoutDeliveryIntervalType,
    cartSize: Int,
    newUserFlag: Boolean,
): DeliveryPriceInfoAnalyticParams {
    // A null price list is treated as empty, which gives countSteps 0 and stepNumber 1.
    val deliveryPricesList = cart.delivery.deliveryPrices.orEmpty()

    // без текущего шага считаем, что пользователь на первом
    val currentStepPosition =
        (
            if (deliveryPricesList.any { it.isCurrent }) {
                // The index is shifted to 1-based below, so a current step at index 2 gives
                // stepNumber 3.
                deliveryPricesList.indexOfFirst { it.isCurrent }
            } else {
                0
            }
        ) + 1

    // True when any step is marked current, whichever step it is.
    val minCartFlag =
        deliveryPricesList.any { it.isCurrent }

    return DeliveryPriceInfoAnalyticParams(
        countSteps = deliveryPricesList.count(),
        stepNumber = currentStepPosition,
        minCartFlag = minCartFlag,
        newUserFlag = newUserFlag,
        assemblyCost = cart.delivery.assemblyPrice,
        deliveryPrice = cart.deliveryPrice,
        deliveryIntervalType = type,
        cartSize = cartSize,
    )
}
