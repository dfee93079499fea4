/*
 * Toggles the action bar through the Router when the stamps bottom sheet changes: it hides the bar
 * when the sheet is shown and shows it when the sheet is hidden. Other effects are filtered out
 * and the states flow is never read. The returned flow never emits, so this middleware acts only
 * by navigating.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class ActionBarNavigationMiddleware(
    private val router: Router
) : (Flow<*>, Flow<*>) -> Flow<Any> {
    /**
     * flatMapLatest is an experimental coroutines API and needs this opt-in.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<*>,
        states: Flow<*>
    ): Flow<Any> = actions
        .filterIsInstance<ActionDetailEffect>()
        .flatMapLatest { effect ->
            if (effect is ActionDetailEffect.StampsBottomSheet.UpdateState) {
                if (effect.isShow) {
                    router.navigate(MainCommand.HideActionBar)
                } else {
                    router.navigate(MainCommand.ShowActionBar)
                }
            }
            // An empty flow satisfies flatMapLatest without adding any new effects.
            emptyFlow()
        }
}
