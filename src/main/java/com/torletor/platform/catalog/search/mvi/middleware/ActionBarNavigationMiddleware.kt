/*
 * Turns the stamps bottom sheet's visibility effects into router commands that hide or show the
 * main action bar, and returns no effects of its own. The state flow is ignored; each incoming
 * effect is handled inside flatMapLatest only for its navigation side effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class ActionBarNavigationMiddleware(
    private val router: Router
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return effects
            .filterIsInstance<GoodsSearchEffect>()
            .flatMapLatest { effect ->
                if (effect is GoodsSearchEffect.StampsBottomSheet.UpdateState) {
                    // Showing the sheet hides the action bar and hiding it shows the bar again, so
                    // the bar and the sheet are never visible together.
                    if (effect.isShow) {
                        router.navigate(MainCommand.HideActionBar)
                    } else {
                        router.navigate(MainCommand.ShowActionBar)
                    }
                }
                // Every effect, matched or not, maps to an empty flow, so the returned flow never
                // emits and navigation is this middleware's only output.
                emptyFlow()
            }
    }
}
