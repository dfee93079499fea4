/*
 * Bundles the dependencies of the payment-method selector factory;
 * createPaymentMethodsSelectorFactory passes its four arguments straight into the constructor.
 */
package com.torletor.kmp.cart

import com.torletor.kmp.cart.common.payment.mvi.PaymentMethodsDependencies
import com.torletor.kmp.cart.common.payment.mvi.PaymentMethodsSelectorConfig
import com.torletor.kmp.cart.common.payment.mvi.PaymentMethodsSelectorHost
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

/** Зависимости фабрики выбора способов оплаты. */
class PaymentMethodsSelectorFactoryArgs(
    selectorComposition: (PaymentMethodsSelectorConfig, PaymentMethodsSelectorHost) -> PaymentMethodsDependencies,
    logicFactory: PaymentMethodsLogicFactory,
    paymentSelectorFactory: () -> CoroutineScope,
    logger: LentaLogger,
) {
    init {
        val dispatchers = StandardAppDispatchers
    }

    /**
     * The logger is the only constructor argument this class exposes as a property.
     */
    val logger = logger
}

/**
 * Arguments go in the constructor's order, so selectorByCart becomes selectorComposition,
 * methodsLogicFactory becomes logicFactory and parentScope becomes paymentSelectorFactory.
 */
fun createPaymentMethodsSelectorFactory(
    selectorByCart: (PaymentMethodsSelectorConfig, PaymentMethodsSelectorHost) -> PaymentMethodsDependencies,
    methodsLogicFactory: PaymentMethodsLogicFactory,
    parentScope: () -> CoroutineScope,
    logger: LentaLogger,
): PaymentMethodsSelectorFactoryArgs =
    PaymentMethodsSelectorFactoryArgs(selectorByCart, methodsLogicFactory, parentScope, logger)
