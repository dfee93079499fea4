/*
 * Constructor-only class keeping Analytics and a LentaLogger as private properties, also taking an
 * untyped features argument.
 */
package com.torletor.kmp.webpayment

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger

class DefaultWebPaymentBindingFactory(
    private val analytics: Analytics,
    private val logger: LentaLogger,
    features: Any,
)
