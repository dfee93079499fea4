/*
 * Click handler for the first loyalty card. It sends two analytics effects and then a navigation
 * effect to the fullscreen barcode, all through one state callback and always in that order.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import com.lansatec.cardnumberone.api.CardListItemLegacy
import com.lansatec.cardnumberone.api.CardViewType
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class LoyaltySectionLambda1(
    private val state: (StartPageEffect) -> Unit,
    private val firstCard: CardListItemLegacy,
) : () -> Unit {
    override fun invoke() {
        state(StartPageEffect.Analytic.Card1Pressed)
        state(StartPageEffect.Analytic.LoyaltyCardZoom)
        // The barcode screen gets the card's barcode and number, and a flag that is true only when
        // cardViewType is PRO.
        state(
            StartPageEffect.Navigation.ToFullscreenBarcode(
                firstCard.barcode,
                firstCard.cardNumber,
                firstCard.cardViewType == CardViewType.PRO
            )
        )
    }
}
