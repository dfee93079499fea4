package com.torletor.kmp.cart

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

/** Фабрика логики выбора способов оплаты: хранит её общие зависимости. */
class PaymentMethodsLogicFactory(
    val dispatchers: StandardAppDispatchers,
    val analytics: Analytics,
    val logger: LentaLogger,
)

fun createPaymentMethodsLogicFactory(
    dispatchers: StandardAppDispatchers,
    analytics: Analytics,
    logger: LentaLogger,
): PaymentMethodsLogicFactory = PaymentMethodsLogicFactory(dispatchers, analytics, logger)
