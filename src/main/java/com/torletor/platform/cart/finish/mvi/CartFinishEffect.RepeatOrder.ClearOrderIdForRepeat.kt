package com.torletor.platform.cart.finish.mvi

/**
 * Singleton with no payload, so emitting it twice produces equal effects.
 */
object `CartFinishEffect$RepeatOrder$ClearOrderIdForRepeat` : CartFinishEffect {
    override fun equals(other: Any?): Boolean = other is `CartFinishEffect$RepeatOrder$ClearOrderIdForRepeat`

    override fun hashCode(): Int = -233232032

    override fun toString(): String = "ClearOrderIdForRepeat"
}
