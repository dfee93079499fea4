/*
 * Products tap in the balances block; it navigates to the chips products screen with false.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore

class TopSectionLambda5(private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {
    override fun invoke(): Unit = onEvent.invoke(CardHomeStore.Effect.Navigation.ToProductsForChipsV2(false))
}
