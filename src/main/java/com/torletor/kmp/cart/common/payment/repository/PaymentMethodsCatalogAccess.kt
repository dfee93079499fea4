/*
 * Bundles a selector config, a data owner, operations, two payment repositories and an optional
 * order repository into one immutable value.
 */
package com.torletor.kmp.cart.common.payment.repository

import com.torletor.kmp.cart.common.payment.mvi.PaymentMethodsSelectorConfig
import com.torletor.kmp.cart.domain.repository.OrderRepository
import com.torletor.kmp.cart.service.payment.DefaultPaymentRepository
import com.torletor.kmp.cart.service.payment.methods.DefaultPaymentMethodsDataOwner
import com.torletor.kmp.cart.service.payment.methods.DefaultPaymentMethodsOperations

/**
 * The two repository fields share one type; unboundOrderRepository defaults to null when omitted.
 */
data class PaymentMethodsCatalogAccess(
    val opening: PaymentMethodsSelectorConfig,
    val owner: DefaultPaymentMethodsDataOwner,
    val operations: DefaultPaymentMethodsOperations,
    val payment: DefaultPaymentRepository,
    val orderPaymentChange: DefaultPaymentRepository,
    val unboundOrderRepository: OrderRepository? = null,
)
