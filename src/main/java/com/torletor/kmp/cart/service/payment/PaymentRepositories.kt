/*
 * Groups payment repositories. payment, checkout, banksCatalog and orderPaymentChange are kept as
 * properties, while the binding, search and removal repositories and the nullable bnplPayments are
 * constructor parameters only.
 */
package com.torletor.kmp.cart.service.payment

internal class PaymentRepositories(
    val payment: DefaultPaymentRepository,
    val checkout: DefaultPaymentRepository,
    bindingRepository: DefaultPaymentRepository,
    taldavelBindingRepository: DefaultPaymentRepository,
    searchRepository: DefaultPaymentRepository,
    bindingRemoveRepository: DefaultPaymentRepository,
    val banksCatalog: DefaultPaymentRepository,
    val orderPaymentChange: DefaultPaymentRepository,
    bnplPayments: GatewaySubscriptionPayments?,
)
