package com.torletor.platform.cart.entity.order

import com.torletor.platform.cart.entity.payment.PaymentSystem

import java.io.Serializable

/**
 * Сущность карты
 * @param maskedPan - маска карты
 * @param paymentSystem - тип платёжки
 */
data class CreditCard(
    val maskedPan: String,
    val paymentSystem: PaymentSystem?
) : Serializable
