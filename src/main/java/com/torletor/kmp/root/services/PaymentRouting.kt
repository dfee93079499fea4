/*
 * Assembles payment routing options by reading all seven gateway routing toggles at call time.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.cart.service.payment.PaymentRoutingOptions
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get

/**
 * Nothing is cached, so each call reflects the current toggle values. AppPaymentModule calls this
 * again whenever it needs a fresh answer.
 */
internal fun paymentRouting(toggles: Toggle): PaymentRoutingOptions =
    PaymentRoutingOptions(
        orderModify = toggles.get(PaymentRoutingToggles.orderModify),
        orderPaymentTypeChange = toggles.get(PaymentRoutingToggles.orderPaymentTypeChange),
        bindingAdd = toggles.get(PaymentRoutingToggles.bindingAdd),
        bindingTaldavel = toggles.get(PaymentRoutingToggles.bindingTaldavel),
        paymentSearch = toggles.get(PaymentRoutingToggles.paymentSearch),
        bindingRemove = toggles.get(PaymentRoutingToggles.bindingRemove),
        saveDefault = toggles.get(PaymentRoutingToggles.saveDefault)
    )
