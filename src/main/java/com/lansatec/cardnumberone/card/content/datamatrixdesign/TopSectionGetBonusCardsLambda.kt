/*
 * Retry handler that asks the store to load bonus cards again by sending GetBonusCards with true.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore

class TopSectionGetBonusCardsLambda(private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {
    override fun invoke(): Unit = onEvent.invoke(CardHomeStore.Effect.Barcode.GetBonusCards(true))
}
