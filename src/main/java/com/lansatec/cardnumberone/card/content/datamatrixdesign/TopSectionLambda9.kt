/*
 * Barcode tap: after the BarcodePressed analytics event, it opens the full-screen barcode with the
 * tapped card's barcode, its number and whether its view type is PRO; let only sequences the two
 * calls.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardListItemDatamatrix
import com.lansatec.cardnumberone.api.CardViewType

class TopSectionLambda9(private val onEvent: (CardHomeStore.Effect) -> Unit) : Function1<CardListItemDatamatrix, Unit> {
    override fun invoke(card: CardListItemDatamatrix): Unit = onEvent
        .invoke(CardHomeStore.Effect.Analytics.BarcodePressed)
        .let {
            onEvent
                .invoke(CardHomeStore.Effect.Navigation.FullscreenBarcode(card.barcode, card.cardNumber, card.cardViewType == CardViewType.PRO))
        }
}
