/*
 * Defines a callable function-reference object that, when invoked, logs the
 * user_return_by_sbp_success_url analytics event through the middleware held as its receiver.
 */
package com.torletor.kmp.cart

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.cart.common.payment.middleware.SbpReturnAnalyticsMiddleware
import kotlin.jvm.internal.FunctionReferenceImpl

class SbpReturnAnalyticsAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), () -> Any? {
    override fun invoke() {
        // The receiver must be an SbpReturnAnalyticsMiddleware; any other value, null included,
        // makes this cast throw.
        val middleware = this.receiver as SbpReturnAnalyticsMiddleware
        middleware.analytics.log(AnalyticsEvent("user_return_by_sbp_success_url"))
    }
}
