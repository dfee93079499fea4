/*
 * Creates a fresh mutable float state starting at 0f on every call.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.mutableFloatStateOf

internal class RateOrderFloatState0 : Function0<Any?> {
    override fun invoke(): Any? {
        return mutableFloatStateOf(0f)
    }
}
