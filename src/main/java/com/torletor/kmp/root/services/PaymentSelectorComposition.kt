/*
 * Builds a factory that turns a selector config and host into PaymentMethodsDependencies. It
 * combines repositories, callbacks bound to the host and a catalog access object. All callbacks
 * share one methods owner, which is read from the module when the factory runs.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.cart.common.payment.mvi.PaymentMethodsDependencies
import com.torletor.kmp.cart.common.payment.mvi.PaymentMethodsSelectorConfig
import com.torletor.kmp.cart.common.payment.mvi.PaymentMethodsSelectorHost
import com.torletor.kmp.cart.common.payment.repository.PaymentMethodsCatalogAccess

/**
 * The module is read through current() each time the returned lambda runs, not when
 * selectorDependencies is called.
 */
internal fun selectorDependencies(
    module: AppPaymentModule): (PaymentMethodsSelectorConfig, PaymentMethodsSelectorHost) -> PaymentMethodsDependencies = { config, host ->
    val repositories = module.current().repositories
    val methods = module.current().methods
    PaymentMethodsDependencies(
        SelectorPaymentRepository(),
        SelectorBindingAddRepository(),
        SelectorBindingTaldavelRepository(),
        SelectorHostCallback4(host, methods),
        createPaymentMethodsStore(methods),
        SelectorHostCallback5(host, methods),
        SelectorHostCallback6(host, methods),
        SelectorFailureText(host, methods)::invoke,
        SelectorHostCallback8(host, methods),
        RequestContextFactory(),
        SelectorHostCallback10(host, methods),
        SelectorHostCallback11(host, methods),
        SelectorHostCallback12(host, methods),
        PaymentMethodsCatalogAccess(config, methods, module.current().operations, repositories.payment, repositories.orderPaymentChange, null))
}
