/*
 * Declares a single-method callback, implementable as a Kotlin lambda, that receives operational
 * events.
 */
package com.torletor.platform.pushtoken.android.observability

fun interface PushTokenOperationalTelemetry {
    fun emit(event: PushTokenOperationalEvent)
}
