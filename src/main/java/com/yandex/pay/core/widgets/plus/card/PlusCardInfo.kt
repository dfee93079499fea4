/*
 * Describes a card by an Id and an error state. Each of these equals any other instance of its own
 * type, so any two PlusCardInfo values are equal. hashCode and toString add a fixed card drawable
 * and null fields, and DEFAULT_STATE is the shared starting value.
 */
package com.yandex.pay.core.widgets.plus.card

import com.icemobile.lenta.prod.R

data class PlusCardInfo(
    val cardId: Id,
    val state: PlusCardInfoStateError,
) {

    // 923521 == 31^4
    override fun hashCode(): Int =
        state.hashCode() * 923521 + R.drawable.ypay_ic_plus_card.hashCode()

    override fun toString(): String =
        "PlusCardInfo(cardId=$cardId, state=$state, cardAmount=null, cashback=null, logoUrl=null, " +
            "cardNetworkImageRes=${R.drawable.ypay_ic_plus_card})"

    class Id {
        override fun equals(other: Any?): Boolean = this === other || other is Id

        /**
         * A constant keeps hashCode consistent with equals, which treats every Id as equal.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "Id(value=)"
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = PlusCardInfo(Id(), PlusCardInfoStateError())
    }
}
