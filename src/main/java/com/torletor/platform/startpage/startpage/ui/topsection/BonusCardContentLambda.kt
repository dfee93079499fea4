/*
 * Wraps a BonusCardContent call as a composable function value. It captures the bonus card state,
 * the two visibility flags and both effect callbacks so they can be supplied later.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

private class BonusCardContentLambda(val bonusCards: BonusCardsViewState, val showCard: Boolean, val showError: Boolean, val onCardClick: Function1<StartPageEffect, Unit>, val onEffect: Function1<StartPageEffect, Unit>) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, changed: Int) {
    // Both flags are forwarded as captured, and the two callbacks are kept apart, so they may be
    // different functions.
    BonusCardContent(bonusCards = bonusCards, showCard = showCard, showError = showError, onCardClick = onCardClick, onEffect = onEffect)
}
}
