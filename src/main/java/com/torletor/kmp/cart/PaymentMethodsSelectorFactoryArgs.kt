package com.torletor.kmp.cart

import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.root.app.AppContainerPaymentSelectorFactory
import com.torletor.kmp.root.services.PaymentSelectorCompositionLambda

/** Зависимости фабрики выбора способов оплаты. */
class PaymentMethodsSelectorFactoryArgs(
    selectorComposition: PaymentSelectorCompositionLambda,
    logicFactory: CreatePaymentMethodsLogicFactoryLambda,
    paymentSelectorFactory: AppContainerPaymentSelectorFactory,
    logger: LentaLogger,
) {
    init {
        val dispatchers = StandardAppDispatchers
    }

    /**
     * Only logger is kept as a property. The other constructor arguments are not stored.
     */
    val logger = logger
}
