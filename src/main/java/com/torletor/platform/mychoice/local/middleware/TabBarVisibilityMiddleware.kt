/*
 * Turns TabBarVisibility effects into router commands that show or hide the tab bar, and sends no
 * actions back; the state stream is unused.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class TabBarVisibilityMiddleware(private val router: Router) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    override fun invoke(actions: Flow<Any>, state: Flow<Any>): Flow<Any> =
        actions
            .filterIsInstance<MyChoiceLocalEffect.TabBarVisibility>()
            .flatMapLatest {
                // Each matching effect sends exactly one navigation command: visible true sends
                // ShowTabBar, and visible false sends HideTabBar.
                router.navigate(
                    if (it.visible) {
                        GoodsNavigationCommand.ShowTabBar
                    } else {
                        GoodsNavigationCommand.HideTabBar
                    }
                )
                // Side effect only; nothing is emitted downstream
                emptyFlow()
            }
}
