/*
 * Turns stamps bottom-sheet state updates into action bar visibility commands. It keeps only
 * GoodsSimilarEffect actions, navigates the router as a side effect and emits nothing back.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class ActionBarNavigationMiddleware(
    private val router: Router,
) : (Flow<*>, Flow<*>) -> Flow<*> by ({ actions, t ->
    actions.filterIsInstance<GoodsSimilarEffect>()
        .flatMapLatest { effect ->
            when (effect) {
                is GoodsSimilarEffect.StampsBottomSheet.UpdateState -> {
                    // Showing the sheet hides the action bar, and closing it brings the bar back.
                    if (effect.isShow) {
                        router.navigate(MainCommand.HideActionBar)
                    } else {
                        router.navigate(MainCommand.ShowActionBar)
                    }
                }

                else -> Unit
            }
            // An empty flow means this middleware adds no actions to the store.
            emptyFlow<Nothing>()
        }
}
)
