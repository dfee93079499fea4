/*
 * Tap on the next-month selection hint: it reports SelectCategoriesPressed with true, then
 * navigates to categories; run only sequences the second call.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore

class TopSectionLambda2(private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {
    override fun invoke(): Unit = onEvent
        .invoke(CardHomeStore.Effect.Analytics.SelectCategoriesPressed(true))
        .run { onEvent.invoke(CardHomeStore.Effect.Navigation.Categories()) }
}
