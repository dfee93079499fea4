/*
 * Retry handler for the balances block; it requests loyalty data with true and false as fixed
 * flags and the current all-blocks-in-error flag between them.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState

class TopSectionLambda3(private val state: CardHomeViewState, private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {
    override fun invoke(): Unit = onEvent.invoke(
        CardHomeStore.Effect.ProfileLoyalty.GetLoyalty(true, state.allBlocksIsInErrorState, false)
    )
}
