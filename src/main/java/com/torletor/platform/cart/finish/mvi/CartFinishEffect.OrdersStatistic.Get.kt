package com.torletor.platform.cart.finish.mvi

object `CartFinishEffect$OrdersStatistic$Get` : CartFinishEffect {
    /**
     * Matches any instance of this type, not only this object reference.
     */
    override fun equals(other: Any?): Boolean = other is `CartFinishEffect$OrdersStatistic$Get`

    /**
     * A fixed value keeps hashing consistent with the type-based equals.
     */
    override fun hashCode(): Int = -2033894010

    override fun toString(): String = "Get"
}
