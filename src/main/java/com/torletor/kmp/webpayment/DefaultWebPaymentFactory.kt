/*
 * Constructor-only class holding Analytics, a LentaLogger and provider functions for payment,
 * checkout repository, attempt owner and parent coroutine scope; each provider yields its value
 * only when invoked.
 */
package com.torletor.kmp.webpayment

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.cart.domain.checkout.CheckoutAttemptOwner
import com.torletor.kmp.cart.domain.repository.CheckoutPaymentRepository
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

class DefaultWebPaymentFactory(
    private val analytics: Analytics,
    private val logger: LentaLogger,
    private val payment: () -> Any,
    private val checkout: () -> CheckoutPaymentRepository,
    private val attemptOwner: () -> CheckoutAttemptOwner,
    private val parentScope: () -> CoroutineScope,
)
