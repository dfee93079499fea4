/*
 * Carries out tab-bar effects as side effects. Hide sends a hide command to the router, while Show
 * sends a show command and then turns elevation off through the repository. Nothing is emitted, so
 * the returned flow only drives these calls while it is collected.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

internal class TabBarMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    private val router: Router,
) : (Flow<CommentsAllLocalEffect>, Flow<*>) -> Flow<CommentsAllLocalEffect> {

    override fun invoke(
        effects: Flow<CommentsAllLocalEffect>,
        actions: Flow<*>,
    ): Flow<CommentsAllLocalEffect> =
        effects.filterIsInstance<CommentsAllLocalEffect.TabBar>().transformLatest {
            when (it) {
                CommentsAllLocalEffect.TabBar.Hide -> router.navigate(GoodsNavigationCommand.HideTabBar)
                CommentsAllLocalEffect.TabBar.Show -> {
                    router.navigate(GoodsNavigationCommand.ShowTabBar)
                    // Runs only for Show and only after the show command; Hide leaves elevation
                    // untouched.
                    tabBarElevationManagementRepository.elevationEnabled(false)
                }
            }
            // Side effects only; nothing is emitted downstream.
            emitAll(emptyFlow())
        }
}
