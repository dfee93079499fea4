package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer

import com.torletor.platform.startpage.startpage.ErrorHeaderViewState
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.topsection.ErrorWithCachedCard

class StartPageScreenContentLambda20(
    val viewState: StartPageViewState,
    val errorHeaderViewState: ErrorHeaderViewState,
    val onEffect: Function1<StartPageEffect, Unit>,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i: Int) {
        // Low two bits equal to 2 mean no parameter changed, so the group is skipped; bit 0 set
        // forces execution.
        if (composer.shouldExecute(parametersChanged = (i and 3) != 2, flags = i and 1)) {
            ErrorWithCachedCard(viewState.loyaltyViewState.bonusCardsViewState, errorHeaderViewState, onEffect, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
