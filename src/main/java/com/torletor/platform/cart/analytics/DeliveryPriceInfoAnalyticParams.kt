package com.torletor.platform.cart.analytics

import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import java.math.BigDecimal

/**
 * Values sent with the delivery price info screen event. stepNumber is 1-based, and assemblyCost
 * may be null.
 */
data class DeliveryPriceInfoAnalyticParams(
    val countSteps: Int, //кол-во уровней / шагов
    val stepNumber: Int, // порядковый номер уровня / шага, где стоит пользователь
    val minCartFlag: Boolean, // признак что пользователь набрал минимальную корзину
    val newUserFlag: Boolean, // признак, что пользователь не имеет не отменённых заказов с доставкой
    val assemblyCost: BigDecimal?, // стоимость сборки
    val deliveryPrice: BigDecimal, // стоимость доставки
    val deliveryIntervalType: CheckoutDeliveryIntervalType, // тип интервала доставки
    val cartSize: Int, // количество товаров в корзине
)
