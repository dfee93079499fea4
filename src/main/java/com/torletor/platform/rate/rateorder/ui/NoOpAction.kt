/*
 * Callback that does nothing, for places that require a no-argument handler.
 */
package com.torletor.platform.rate.rateorder.ui

internal class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
