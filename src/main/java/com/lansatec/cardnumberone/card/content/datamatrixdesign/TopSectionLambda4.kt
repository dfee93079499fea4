/*
 * Points balance tap: it records the PointsBalancePressed event, then opens bonus history with
 * false as its flag.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore

class TopSectionLambda4(private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onEvent.invoke(CardHomeStore.Effect.Analytics.PointsBalancePressed)
        onEvent.invoke(CardHomeStore.Effect.Navigation.OpenBonusHistory(false))
    }
}
