/*
 * Detail tap on the categories block: it sends the LoyaltyDetailPressed analytics event first,
 * then navigates to achievements.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore

class TopSectionLambda11(private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {

    override fun invoke() {
        onEvent.invoke(CardHomeStore.Effect.Analytics.LoyaltyDetailPressed)
        onEvent.invoke(CardHomeStore.Effect.Navigation.Achievements)
    }
}
