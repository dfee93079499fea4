/*
 * Tap on the badge list; it sends the navigation effect for the payment types screen.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore

class TopSectionLambda7(private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {
    override fun invoke(): Unit = onEvent.invoke(CardHomeStore.Effect.Navigation.LentaPaymentTypes)
}
