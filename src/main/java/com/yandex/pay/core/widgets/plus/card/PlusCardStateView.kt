/*
 * Wraps a PlusCardInfo as the state that SmallPlusCardView binds; DEFAULT_STATE builds on
 * PlusCardInfo.DEFAULT_STATE and is bound when the view is created.
 */
package com.yandex.pay.core.widgets.plus.card

data class PlusCardStateView(
    val info: PlusCardInfo,
) {
    // The card is never selected
    override fun hashCode(): Int = false.hashCode() * 31 + info.hashCode()

    override fun toString(): String = "PlusCardStateView(isSelected=false, info=$info)"

    companion object {
        @JvmField
        val DEFAULT_STATE = PlusCardStateView(PlusCardInfo.DEFAULT_STATE)
    }
}
