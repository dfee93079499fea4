/*
 * Captures bonus card state, an error header state and an event callback, and renders
 * ErrorWithCachedCard with all three on every invocation.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.ErrorHeaderViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

private class ErrorWithCachedCardLambda(val bonusCards: BonusCardsViewState, val errorHeader: ErrorHeaderViewState, val onEvent: ((StartPageEffect) -> Unit)) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, changed: Int) {
    // onEvent receives StartPageEffect values, the same type the other wrappers here pass under
    // the name onEffect.
    ErrorWithCachedCard(bonusCards = bonusCards, errorHeader = errorHeader, onEvent = onEvent)
}
}
