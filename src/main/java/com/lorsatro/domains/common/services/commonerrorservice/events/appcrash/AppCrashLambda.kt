/*
 * Fills an analytics parameter map from an AppCrash, which passes it to logEvent as the params
 * builder.
 */
package com.lorsatro.domains.common.services.commonerrorservice.events.appcrash

class AppCrashLambda(
    private val crash: AppCrash
) : (HashMap<String, Any?>) -> kotlin.Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        // Null fields become null entries, and existing keys of the same name are overwritten.
        p1.putAll(
            mapOf(
                "buyer_id" to crash.buyer_id,
                "cart_id" to crash.cart_id,
                "error_message" to crash.error_message,
                "receiving_method" to crash.receiving_method
            )
        )
    }
}
