/*
 * Draws the whole bonus history screen inside the app theme and background: a tab app bar on top,
 * then the content of the selected tab. All input from the app bar and from both tabs goes through
 * the single onInput callback. The screen itself keeps only the scroll states of the two lists.
 */
package com.torletor.platform.bonushistory.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.platform.bonushistory.ui.appbar.BonusHistoryAppBar
import com.torletor.platform.bonushistory.ui.tabs.BonusesTabContent
import com.torletor.platform.bonushistory.ui.tabs.StampsTabContent
import com.torletor.platform.bonushistory.viewstate.BonusHistoryViewState
import com.torletor.uikit.UIKitTheme

@Composable
fun BonusHistoryScreenContent(
    state: BonusHistoryViewState,
    onInput: (effect: BonusHistoryEffect.Input) -> Unit
) {
    UIKitTheme {
        DefaultApplicationBackground {
            // Each tab keeps its own scroll position.
            val bonusesListState = rememberLazyListState()
            // Both states are remembered above the when. If one were remembered inside its branch,
            // leaving that tab would drop its state, and coming back would reset the list to the
            // top.
            val stampsListState = rememberLazyListState()

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The Column stacks the app bar above the tab content, and the TopStart Box pins
                // it to the top-left of the full screen.
                Column (
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The app bar gets the same tabs view state that picks the branch below, so
                    // the highlighted tab and the shown content come from one value.
                    BonusHistoryAppBar(
                        state = state.tabsViewState,
                        onInput = onInput,
                    )
                    // Only the selected tab is composed. Switching from BONUS to STAMPS removes
                    // the bonuses content from composition but keeps its list state.
                    when(state.tabsViewState.selectedTab) {
                        BonusHistoryTab.BONUS -> {
                            BonusesTabContent(
                                listState = bonusesListState,
                                state = state.bonusesTabContentViewState,
                                onInput = onInput
                            )
                        }
                        BonusHistoryTab.STAMPS -> {
                            StampsTabContent(
                                listState = stampsListState,
                                viewState = state.stampsTabContentViewState,
                                onInput = onInput
                            )
                        }
                    }
                }
            }
        }
    }
}
