/*
 * A handler that does nothing, for slots that require a callback.
 */
package com.torletor.platform.rate.rateorder.ui

internal class RateOrderNoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
