/*
 * Reacts only to tab-bar elevation visibility effects, passing each visible flag to the repository
 * as a side effect and feeding no effects back into the stream.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Публикует событие видимости тени таб-бара в репозиторий [TabBarElevationManagementRepository].
 */
internal class TabBarElevationMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository
) : Middleware<CommentsAllLocalEffect, CommentsAllLocalState> {

    /**
     * The repository call runs in the transform itself, once per matching action. For example,
     * visible = true calls elevationEnabled(enabled = true).
     */
    override fun invoke(
        actions: Flow<CommentsAllLocalEffect>,
        states: Flow<CommentsAllLocalState>
    ): Flow<CommentsAllLocalEffect> =
        actions
            .filterIsInstance<CommentsAllLocalEffect.ChangeTabBarElevationVisibility>()
            .flatMapLatest { action ->
                tabBarElevationManagementRepository.elevationEnabled(enabled = action.visible)
                // The empty inner flow makes this middleware emit nothing, so the visibility
                // change takes effect only through the repository.
                emptyFlow()
            }
}
