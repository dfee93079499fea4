/*
 * Renders LoyaltySection with a captured view state, an effect callback and a positioning callback
 * when invoked as a composable function value.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.LayoutCoordinates
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

private class LoyaltySectionLambda(val state: StartPageViewState, val onEffect: Function1<StartPageEffect, Unit>, val onPositioned: Function1<LayoutCoordinates?, Unit>) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, changed: Int) {
    // This onPositioned accepts a nullable LayoutCoordinates, unlike the non-null callback held by
    // LayoutCoordinatesLambda.
    LoyaltySection(state = state, onEffect = onEffect, onPositioned = onPositioned)
}
}
